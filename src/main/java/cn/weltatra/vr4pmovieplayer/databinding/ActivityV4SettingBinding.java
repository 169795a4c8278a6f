/*
 * Finds views in the R.layout.activity_v4_setting hierarchy and keeps typed references to them, so
 * a settings screen can use its text views, switches, linear layouts, scroll view and toolbar
 * without calling findViewById each time. Both inflate overloads lead into bind: the one-argument
 * form calls the three-argument form, which inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind can also run alone on a view that already holds this layout.
 * It searches for each id in a fixed order, creates the object through the private constructor
 * only when every lookup succeeds, and otherwise throws naming the first id it could not find.
 * Every field is final and is set once, so a binding's references never change after it is built.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * Implements ViewBinding, and getRoot is the method that interface requires. The 82 public fields
 * and the private root are all final and are filled only by the private constructor, so a binding
 * never changes after bind builds it.
 */
public final class ActivityV4SettingBinding implements ViewBinding {
    /**
     * TextView bound from R.id.Text_Setting_Part0_Head, the first id bind searches. If this view
     * is absent, the exception names this id even when later ids are also missing, because the
     * search stops at the first null.
     */
    public final TextView TextSettingPart0Head;
    /**
     * Bound from R.id.Text_Setting_Part0s_Head, an id that differs from the one above only by the
     * s after Part0. Each is searched on its own, and both must exist for bind to return.
     */
    public final TextView TextSettingPart0sHead;
    /**
     * Bound from R.id.Text_Setting_Part1_Head. Like every TextView field, it is cast in bind, so a
     * view of some other class carrying this id throws ClassCastException rather than the
     * NullPointerException used for absent views.
     */
    public final TextView TextSettingPart1Head;
    public final TextView TextSettingPart2Head;
    public final TextView TextSettingPart4Head;
    /**
     * LinearLayout bound from R.id.main_activity_linear. It is the first lookup after the Text_
     * ids because the lookups follow the ASCII order of the field names, and in that order capital
     * letters come before lowercase ones.
     */
    public final LinearLayout mainActivityLinear;
    /**
     * ScrollView bound from R.id.main_activity_scroll. The cast accepts a ScrollView or a
     * subclass. An androidx NestedScrollView with this id would fail it, since that class extends
     * FrameLayout and not ScrollView.
     */
    public final ScrollView mainActivityScroll;
    /**
     * Bound from R.id.mainSetting_audioplaylockui_layout. This group has a _layout view and a
     * _mainlayout view but no Switch or _info TextView field, so bind checks only those two ids
     * for it.
     */
    public final LinearLayout mainSettingAudioplaylockuiLayout;
    /**
     * Bound from R.id.mainSetting_audioplaylockui_mainlayout and searched right after the _layout
     * id. The same _layout-then-_mainlayout order repeats for every group that has both views,
     * because Layout sorts before Mainlayout.
     */
    public final LinearLayout mainSettingAudioplaylockuiMainlayout;
    /**
     * Bound from R.id.mainSetting_bangscreenshow_layout. Each Switch field in this class has a
     * LinearLayout partner with the same middle part of the id. That partner is searched just
     * before its switch, except for the floatwindowlockplay pair, whose ids differ in prefix case.
     */
    public final LinearLayout mainSettingBangscreenshowLayout;
    /**
     * android.widget.Switch bound from R.id.mainSetting_bangscreenshow_switch. The view in the
     * layout must be that framework class or a subclass. An androidx SwitchCompat does not extend
     * it and would fail the cast.
     */
    public final Switch mainSettingBangscreenshowSwitch;
    public final LinearLayout mainSettingCurvescreenLayout;
    public final Switch mainSettingCurvescreenSwitch;
    public final LinearLayout mainSettingCutblackborderLayout;
    public final Switch mainSettingCutblackborderSwitch;
    /**
     * LinearLayout bound from R.id.mainSetting_default_head. It has no _info or _mainlayout
     * partner. It is searched before mainSetting_default_line1 because capital H sorts before
     * capital L in the field names.
     */
    public final LinearLayout mainSettingDefaultHead;
    /**
     * Declared as a plain View, so bind stores whatever view carries
     * R.id.mainSetting_default_line1 without a cast. Code that needs a more specific class must
     * cast this field itself.
     */
    public final View mainSettingDefaultLine1;
    /**
     * Like the field above, but for R.id.mainSetting_default_line2: any view class with that id
     * passes bind unchanged.
     */
    public final View mainSettingDefaultLine2;
    /**
     * TextView bound from R.id.mainSetting_defaultaudio_info. In every group that has an _info id,
     * the _info view is searched before its layout views, because Info sorts before Layout,
     * ListLayout and Mainlayout in the field names.
     */
    public final TextView mainSettingDefaultaudioInfo;
    public final LinearLayout mainSettingDefaultaudioLayout;
    public final LinearLayout mainSettingDefaultaudioMainlayout;
    /**
     * Bound from R.id.mainSetting_defaultbright_info. The defaultaudio, defaultbright,
     * defaultimage and defaultvideo groups each add an info TextView, a _layout and a _mainlayout,
     * so bind makes twelve lookups for them.
     */
    public final TextView mainSettingDefaultbrightInfo;
    public final LinearLayout mainSettingDefaultbrightLayout;
    public final LinearLayout mainSettingDefaultbrightMainlayout;
    public final TextView mainSettingDefaultimageInfo;
    public final LinearLayout mainSettingDefaultimageLayout;
    public final LinearLayout mainSettingDefaultimageMainlayout;
    public final TextView mainSettingDefaultvideoInfo;
    public final LinearLayout mainSettingDefaultvideoLayout;
    public final LinearLayout mainSettingDefaultvideoMainlayout;
    public final TextView mainSettingDoublesubtitleInfo;
    public final LinearLayout mainSettingDoublesubtitleLayout;
    public final LinearLayout mainSettingDoublesubtitleMainlayout;
    /**
     * Bound from R.id.mainSetting_exfileopen_layout, a LinearLayout with no Switch, _info or
     * _mainlayout field beside it, so only this one id is checked for it.
     */
    public final LinearLayout mainSettingExfileopenLayout;
    /**
     * Switch bound from R.id.mainSetting_floatwindowlockplay_switch, whose prefix has a capital S.
     * Its LinearLayout partner, mainsettingFloatwindowlockplayLayout, comes from
     * R.id.mainsetting_floatwindowlockplay_layout with a lowercase s. The two ids differ in case,
     * both must be present, and they are searched far apart.
     */
    public final Switch mainSettingFloatwindowlockplaySwitch;
    public final LinearLayout mainSettingFullscreenLayout;
    public final Switch mainSettingFullscreenSwitch;
    public final TextView mainSettingImagefilterInfo;
    public final LinearLayout mainSettingImagefilterLayout;
    public final LinearLayout mainSettingImagefilterMainlayout;
    /**
     * Bound from R.id.mainSetting_imagetouchevent_layout. This id, mainSetting_touchevent_layout
     * and the two mainSetting_shorttouchevent ids each give a LinearLayout with no Switch or _info
     * field beside it.
     */
    public final LinearLayout mainSettingImagetoucheventLayout;
    public final LinearLayout mainSettingLockshowmoreinfoLayout;
    public final Switch mainSettingLockshowmoreinfoSwitch;
    /**
     * TextView bound from R.id.mainSetting_orientation_info, which has the mainSetting_ prefix.
     * The _layout and _mainlayout views whose ids share its orientation part use the lowercase
     * mainsetting_ prefix and are searched near the end of bind.
     */
    public final TextView mainSettingOrientationInfo;
    public final LinearLayout mainSettingPrintscreenLayout;
    public final Switch mainSettingPrintscreenSwitch;
    public final LinearLayout mainSettingSavebrightLayout;
    public final Switch mainSettingSavebrightSwitch;
    /**
     * Bound from R.id.mainSetting_screentype_info. The screentype group follows the usual _info,
     * _layout, _mainlayout pattern, giving three lookups in that order.
     */
    public final TextView mainSettingScreentypeInfo;
    public final LinearLayout mainSettingScreentypeLayout;
    public final LinearLayout mainSettingScreentypeMainlayout;
    public final LinearLayout mainSettingSensorlandscapeLayout;
    public final Switch mainSettingSensorlandscapeSwitch;
    /**
     * TextView bound from R.id.mainSetting_setting_orientation_value, an id separate from
     * mainSetting_orientation_info behind mainSettingOrientationInfo. Both are looked up, and both
     * must exist.
     */
    public final TextView mainSettingSettingOrientationValue;
    public final LinearLayout mainSettingShorttoucheventLayout;
    /**
     * Bound from R.id.mainSetting_shorttouchevent_layout2, which is searched right after the id
     * without the 2 suffix. Each of the two ids must exist on its own.
     */
    public final LinearLayout mainSettingShorttoucheventLayout2;
    /**
     * TextView bound from R.id.mainSetting_shortvideo_filesize_info. The shortvideo ids form
     * several separate groups (filesize, inclandscape, maxpos, resolution and the plain shortvideo
     * one), and each view in them is checked on its own.
     */
    public final TextView mainSettingShortvideoFilesizeInfo;
    public final LinearLayout mainSettingShortvideoFilesizeLayout;
    public final LinearLayout mainSettingShortvideoFilesizeMainlayout;
    public final LinearLayout mainSettingShortvideoInclandscapeLayout;
    /**
     * Switch bound from R.id.mainSetting_shortvideo_inclandscape_switch. It is the only Switch
     * among the shortvideo fields and is searched right after its LinearLayout
     * mainSetting_shortvideo_inclandscape_layout.
     */
    public final Switch mainSettingShortvideoInclandscapeSwitch;
    public final TextView mainSettingShortvideoInfo;
    public final LinearLayout mainSettingShortvideoLayout;
    public final LinearLayout mainSettingShortvideoMainlayout;
    public final TextView mainSettingShortvideoMaxposInfo;
    public final LinearLayout mainSettingShortvideoMaxposLayout;
    public final LinearLayout mainSettingShortvideoMaxposMainlayout;
    public final TextView mainSettingShortvideoResolutionInfo;
    public final LinearLayout mainSettingShortvideoResolutionLayout;
    public final LinearLayout mainSettingShortvideoResolutionMainlayout;
    /**
     * Bound from R.id.mainSetting_shortvideohelp_layout, which has no underscore between
     * shortvideo and help. It is searched after the shortvideo_resolution views because capital R
     * sorts before lowercase h in the field names.
     */
    public final LinearLayout mainSettingShortvideohelpLayout;
    public final LinearLayout mainSettingShowadd10sbuttonLayout;
    public final Switch mainSettingShowadd10sbuttonSwitch;
    public final LinearLayout mainSettingToucheventLayout;
    /**
     * Bound from R.id.mainSetting_usbstorage_layout, a LinearLayout with no Switch, _info or
     * _mainlayout partner.
     */
    public final LinearLayout mainSettingUsbstorageLayout;
    /**
     * TextView bound from R.id.mainSetting_videospeed_info. Its two layouts carry an extra List
     * part in their ids, so they do not follow the plain _layout and _mainlayout pattern.
     */
    public final TextView mainSettingVideospeedInfo;
    /**
     * Bound from R.id.mainSetting_videospeed_List_layout, with a capital L in List. A lookup by id
     * elsewhere must use exactly this casing.
     */
    public final LinearLayout mainSettingVideospeedListLayout;
    /**
     * Bound from R.id.mainSetting_videospeed_List__mainlayout. Unlike every other _mainlayout id,
     * this one has a double underscore before mainlayout, so code that looks up the view by id
     * must use that exact name.
     */
    public final LinearLayout mainSettingVideospeedListMainlayout;
    /**
     * Bound from R.id.mainsetting_floatwindowlockplay_layout, with a lowercase s. It is searched
     * after all the mainSetting_ ids because lowercase s sorts after capital S.
     */
    public final LinearLayout mainsettingFloatwindowlockplayLayout;
    /**
     * Bound from R.id.mainsetting_orientation_layout. It shares the orientation part of its id
     * with mainSettingOrientationInfo and mainSettingSettingOrientationValue, which use the
     * capital-S prefix and are found earlier.
     */
    public final LinearLayout mainsettingOrientationLayout;
    public final LinearLayout mainsettingOrientationMainlayout;
    /**
     * Held privately and reached only through getRoot. bind does not search for it by id; it casts
     * the view passed to bind, so that view must itself be a CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    /**
     * androidx Toolbar bound from R.id.toolbar, the last id bind searches. It is looked up only
     * after every other lookup has succeeded.
     */
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has returned a non-null view; every field of a binding is therefore non-null.
     * Arguments must follow this exact parameter order. Many parameters share a type, so two
     * swapped arguments would still compile but would bind views to the wrong fields.
     */
    private ActivityV4SettingBinding(CoordinatorLayout rootView, TextView textSettingPart0Head,
            TextView textSettingPart0sHead, TextView textSettingPart1Head, TextView textSettingPart2Head,
            TextView textSettingPart4Head, LinearLayout mainActivityLinear, ScrollView mainActivityScroll,
            LinearLayout mainSettingAudioplaylockuiLayout, LinearLayout mainSettingAudioplaylockuiMainlayout,
            LinearLayout mainSettingBangscreenshowLayout, Switch mainSettingBangscreenshowSwitch,
            LinearLayout mainSettingCurvescreenLayout, Switch mainSettingCurvescreenSwitch,
            LinearLayout mainSettingCutblackborderLayout, Switch mainSettingCutblackborderSwitch,
            LinearLayout mainSettingDefaultHead, View mainSettingDefaultLine1, View mainSettingDefaultLine2,
            TextView mainSettingDefaultaudioInfo, LinearLayout mainSettingDefaultaudioLayout,
            LinearLayout mainSettingDefaultaudioMainlayout, TextView mainSettingDefaultbrightInfo,
            LinearLayout mainSettingDefaultbrightLayout, LinearLayout mainSettingDefaultbrightMainlayout,
            TextView mainSettingDefaultimageInfo, LinearLayout mainSettingDefaultimageLayout,
            LinearLayout mainSettingDefaultimageMainlayout, TextView mainSettingDefaultvideoInfo,
            LinearLayout mainSettingDefaultvideoLayout, LinearLayout mainSettingDefaultvideoMainlayout,
            TextView mainSettingDoublesubtitleInfo, LinearLayout mainSettingDoublesubtitleLayout,
            LinearLayout mainSettingDoublesubtitleMainlayout, LinearLayout mainSettingExfileopenLayout,
            Switch mainSettingFloatwindowlockplaySwitch, LinearLayout mainSettingFullscreenLayout,
            Switch mainSettingFullscreenSwitch, TextView mainSettingImagefilterInfo,
            LinearLayout mainSettingImagefilterLayout, LinearLayout mainSettingImagefilterMainlayout,
            LinearLayout mainSettingImagetoucheventLayout, LinearLayout mainSettingLockshowmoreinfoLayout,
            Switch mainSettingLockshowmoreinfoSwitch, TextView mainSettingOrientationInfo,
            LinearLayout mainSettingPrintscreenLayout, Switch mainSettingPrintscreenSwitch,
            LinearLayout mainSettingSavebrightLayout, Switch mainSettingSavebrightSwitch,
            TextView mainSettingScreentypeInfo, LinearLayout mainSettingScreentypeLayout,
            LinearLayout mainSettingScreentypeMainlayout, LinearLayout mainSettingSensorlandscapeLayout,
            Switch mainSettingSensorlandscapeSwitch, TextView mainSettingSettingOrientationValue,
            LinearLayout mainSettingShorttoucheventLayout, LinearLayout mainSettingShorttoucheventLayout2,
            TextView mainSettingShortvideoFilesizeInfo, LinearLayout mainSettingShortvideoFilesizeLayout,
            LinearLayout mainSettingShortvideoFilesizeMainlayout, LinearLayout mainSettingShortvideoInclandscapeLayout,
            Switch mainSettingShortvideoInclandscapeSwitch, TextView mainSettingShortvideoInfo,
            LinearLayout mainSettingShortvideoLayout, LinearLayout mainSettingShortvideoMainlayout,
            TextView mainSettingShortvideoMaxposInfo, LinearLayout mainSettingShortvideoMaxposLayout,
            LinearLayout mainSettingShortvideoMaxposMainlayout, TextView mainSettingShortvideoResolutionInfo,
            LinearLayout mainSettingShortvideoResolutionLayout, LinearLayout mainSettingShortvideoResolutionMainlayout,
            LinearLayout mainSettingShortvideohelpLayout, LinearLayout mainSettingShowadd10sbuttonLayout,
            Switch mainSettingShowadd10sbuttonSwitch, LinearLayout mainSettingToucheventLayout,
            LinearLayout mainSettingUsbstorageLayout, TextView mainSettingVideospeedInfo,
            LinearLayout mainSettingVideospeedListLayout, LinearLayout mainSettingVideospeedListMainlayout,
            LinearLayout mainsettingFloatwindowlockplayLayout, LinearLayout mainsettingOrientationLayout,
            LinearLayout mainsettingOrientationMainlayout, Toolbar toolbar) {
        // Each statement copies one parameter into its final field and nothing reads the fields
        // here, so the order of the assignments has no effect. Java requires every final field to
        // be assigned exactly once in this constructor.
        this.rootView = rootView;
        // The field name starts with a capital T while the parameter starts with a lowercase t.
        // The assignment connects them, so a rename must change both sides.
        this.TextSettingPart0Head = textSettingPart0Head;
        this.TextSettingPart0sHead = textSettingPart0sHead;
        this.TextSettingPart1Head = textSettingPart1Head;
        this.TextSettingPart2Head = textSettingPart2Head;
        this.TextSettingPart4Head = textSettingPart4Head;
        this.mainActivityLinear = mainActivityLinear;
        this.mainActivityScroll = mainActivityScroll;
        this.mainSettingAudioplaylockuiLayout = mainSettingAudioplaylockuiLayout;
        this.mainSettingAudioplaylockuiMainlayout = mainSettingAudioplaylockuiMainlayout;
        this.mainSettingBangscreenshowLayout = mainSettingBangscreenshowLayout;
        this.mainSettingBangscreenshowSwitch = mainSettingBangscreenshowSwitch;
        this.mainSettingCurvescreenLayout = mainSettingCurvescreenLayout;
        this.mainSettingCurvescreenSwitch = mainSettingCurvescreenSwitch;
        this.mainSettingCutblackborderLayout = mainSettingCutblackborderLayout;
        this.mainSettingCutblackborderSwitch = mainSettingCutblackborderSwitch;
        this.mainSettingDefaultHead = mainSettingDefaultHead;
        this.mainSettingDefaultLine1 = mainSettingDefaultLine1;
        this.mainSettingDefaultLine2 = mainSettingDefaultLine2;
        this.mainSettingDefaultaudioInfo = mainSettingDefaultaudioInfo;
        this.mainSettingDefaultaudioLayout = mainSettingDefaultaudioLayout;
        this.mainSettingDefaultaudioMainlayout = mainSettingDefaultaudioMainlayout;
        this.mainSettingDefaultbrightInfo = mainSettingDefaultbrightInfo;
        this.mainSettingDefaultbrightLayout = mainSettingDefaultbrightLayout;
        this.mainSettingDefaultbrightMainlayout = mainSettingDefaultbrightMainlayout;
        this.mainSettingDefaultimageInfo = mainSettingDefaultimageInfo;
        this.mainSettingDefaultimageLayout = mainSettingDefaultimageLayout;
        this.mainSettingDefaultimageMainlayout = mainSettingDefaultimageMainlayout;
        this.mainSettingDefaultvideoInfo = mainSettingDefaultvideoInfo;
        this.mainSettingDefaultvideoLayout = mainSettingDefaultvideoLayout;
        this.mainSettingDefaultvideoMainlayout = mainSettingDefaultvideoMainlayout;
        this.mainSettingDoublesubtitleInfo = mainSettingDoublesubtitleInfo;
        this.mainSettingDoublesubtitleLayout = mainSettingDoublesubtitleLayout;
        this.mainSettingDoublesubtitleMainlayout = mainSettingDoublesubtitleMainlayout;
        this.mainSettingExfileopenLayout = mainSettingExfileopenLayout;
        // The floatwindowlockplay switch is stored here, but its layout is assigned much further
        // down. The assignments follow the same ASCII field-name order as the lookups, where the
        // lowercase mainsetting_ fields come last.
        this.mainSettingFloatwindowlockplaySwitch = mainSettingFloatwindowlockplaySwitch;
        this.mainSettingFullscreenLayout = mainSettingFullscreenLayout;
        this.mainSettingFullscreenSwitch = mainSettingFullscreenSwitch;
        this.mainSettingImagefilterInfo = mainSettingImagefilterInfo;
        this.mainSettingImagefilterLayout = mainSettingImagefilterLayout;
        this.mainSettingImagefilterMainlayout = mainSettingImagefilterMainlayout;
        this.mainSettingImagetoucheventLayout = mainSettingImagetoucheventLayout;
        this.mainSettingLockshowmoreinfoLayout = mainSettingLockshowmoreinfoLayout;
        this.mainSettingLockshowmoreinfoSwitch = mainSettingLockshowmoreinfoSwitch;
        this.mainSettingOrientationInfo = mainSettingOrientationInfo;
        this.mainSettingPrintscreenLayout = mainSettingPrintscreenLayout;
        this.mainSettingPrintscreenSwitch = mainSettingPrintscreenSwitch;
        this.mainSettingSavebrightLayout = mainSettingSavebrightLayout;
        this.mainSettingSavebrightSwitch = mainSettingSavebrightSwitch;
        this.mainSettingScreentypeInfo = mainSettingScreentypeInfo;
        this.mainSettingScreentypeLayout = mainSettingScreentypeLayout;
        this.mainSettingScreentypeMainlayout = mainSettingScreentypeMainlayout;
        this.mainSettingSensorlandscapeLayout = mainSettingSensorlandscapeLayout;
        this.mainSettingSensorlandscapeSwitch = mainSettingSensorlandscapeSwitch;
        this.mainSettingSettingOrientationValue = mainSettingSettingOrientationValue;
        this.mainSettingShorttoucheventLayout = mainSettingShorttoucheventLayout;
        this.mainSettingShorttoucheventLayout2 = mainSettingShorttoucheventLayout2;
        this.mainSettingShortvideoFilesizeInfo = mainSettingShortvideoFilesizeInfo;
        this.mainSettingShortvideoFilesizeLayout = mainSettingShortvideoFilesizeLayout;
        this.mainSettingShortvideoFilesizeMainlayout = mainSettingShortvideoFilesizeMainlayout;
        this.mainSettingShortvideoInclandscapeLayout = mainSettingShortvideoInclandscapeLayout;
        this.mainSettingShortvideoInclandscapeSwitch = mainSettingShortvideoInclandscapeSwitch;
        this.mainSettingShortvideoInfo = mainSettingShortvideoInfo;
        this.mainSettingShortvideoLayout = mainSettingShortvideoLayout;
        this.mainSettingShortvideoMainlayout = mainSettingShortvideoMainlayout;
        this.mainSettingShortvideoMaxposInfo = mainSettingShortvideoMaxposInfo;
        this.mainSettingShortvideoMaxposLayout = mainSettingShortvideoMaxposLayout;
        this.mainSettingShortvideoMaxposMainlayout = mainSettingShortvideoMaxposMainlayout;
        this.mainSettingShortvideoResolutionInfo = mainSettingShortvideoResolutionInfo;
        this.mainSettingShortvideoResolutionLayout = mainSettingShortvideoResolutionLayout;
        this.mainSettingShortvideoResolutionMainlayout = mainSettingShortvideoResolutionMainlayout;
        this.mainSettingShortvideohelpLayout = mainSettingShortvideohelpLayout;
        this.mainSettingShowadd10sbuttonLayout = mainSettingShowadd10sbuttonLayout;
        this.mainSettingShowadd10sbuttonSwitch = mainSettingShowadd10sbuttonSwitch;
        this.mainSettingToucheventLayout = mainSettingToucheventLayout;
        this.mainSettingUsbstorageLayout = mainSettingUsbstorageLayout;
        this.mainSettingVideospeedInfo = mainSettingVideospeedInfo;
        this.mainSettingVideospeedListLayout = mainSettingVideospeedListLayout;
        this.mainSettingVideospeedListMainlayout = mainSettingVideospeedListMainlayout;
        this.mainsettingFloatwindowlockplayLayout = mainsettingFloatwindowlockplayLayout;
        this.mainsettingOrientationLayout = mainsettingOrientationLayout;
        this.mainsettingOrientationMainlayout = mainsettingOrientationMainlayout;
        // The toolbar is the last assignment, matching its place as the last parameter and the
        // last lookup in bind.
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout taken from the view passed to bind. The covariant return type
     * lets callers use CoordinatorLayout methods without a cast. For a binding made by inflate,
     * this is the inflated top view, the one to pass to setContentView or to add to a parent.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the inflater has no parent from
     * which to build layout parameters for the root. The caller places getRoot() itself.
     */
    public static ActivityV4SettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, because the attach branch calls
     * addView on it. When viewGroup is non-null, the inflater receives it so the root's layout
     * parameters are built for that parent even if the root is not attached.
     */
    public static ActivityV4SettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false because LayoutInflater.inflate returns the parent, not the
        // inflated view, when it attaches. Inflating unattached keeps root as the layout's own top
        // view, which bind needs so it can cast root to CoordinatorLayout.
        View root = layoutInflater.inflate(R.layout.activity_v4_setting, viewGroup, false);
        if (attachToParent) {
            // Adding the view by hand after inflation attaches it just as the inflater would,
            // while root still refers to the layout's top view. addView with no index puts it
            // after the parent's existing children.
            viewGroup.addView(root);
        }
        // bind runs after any addView. If a required id is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Searches the hierarchy under view for each required id in turn and returns a binding only
     * when all 82 are found. view must be the layout's CoordinatorLayout root, because it is cast
     * to that type at the end and is not itself found by id. It can be a view inflated elsewhere,
     * as long as that view contains every id.
     */
    public static ActivityV4SettingBinding bind(View view) {
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.Text_Setting_Part0_Head;
        // findViewById checks the view itself and then its descendants, and returns null when
        // nothing matches. If two views share an id, the one the search reaches first is bound.
        // The result is cast at once, so a match of the wrong class throws ClassCastException here
        // before the null check runs.
        TextView textSettingPart0Head = (TextView) view.findViewById(R.id.Text_Setting_Part0_Head);
        // Each lookup sits inside the success branch of the one before it. The first null
        // therefore skips every later lookup, and control falls out of all the blocks to the throw
        // at the end, with id still holding the id that failed.
        if (textSettingPart0Head != null) {
            // id is updated before each findViewById. If this lookup then returns null, the
            // message names this id and not the previous one. Moving the assignment after the call
            // would report the wrong view.
            id = R.id.Text_Setting_Part0s_Head;
            TextView textSettingPart0sHead = (TextView) view.findViewById(R.id.Text_Setting_Part0s_Head);
            if (textSettingPart0sHead != null) {
                id = R.id.Text_Setting_Part1_Head;
                TextView textSettingPart1Head = (TextView) view.findViewById(R.id.Text_Setting_Part1_Head);
                if (textSettingPart1Head != null) {
                    id = R.id.Text_Setting_Part2_Head;
                    TextView textSettingPart2Head = (TextView) view.findViewById(R.id.Text_Setting_Part2_Head);
                    if (textSettingPart2Head != null) {
                        id = R.id.Text_Setting_Part4_Head;
                        TextView textSettingPart4Head = (TextView) view.findViewById(R.id.Text_Setting_Part4_Head);
                        if (textSettingPart4Head != null) {
                            id = R.id.main_activity_linear;
                            // From here to the toolbar lookup, each step repeats the same three
                            // lines: record the id, find and cast the view, test it for null. A
                            // new lookup must follow that pattern to keep the error report
                            // accurate.
                            LinearLayout mainActivityLinear = (LinearLayout) view.findViewById(R.id.main_activity_linear);
                            if (mainActivityLinear != null) {
                                id = R.id.main_activity_scroll;
                                // Cast to ScrollView. A view of another class with
                                // R.id.main_activity_scroll throws ClassCastException here instead
                                // of falling through to the missing-view message.
                                ScrollView mainActivityScroll = (ScrollView) view.findViewById(R.id.main_activity_scroll);
                                if (mainActivityScroll != null) {
                                    id = R.id.mainSetting_audioplaylockui_layout;
                                    // The _layout lookup comes before the _mainlayout lookup of
                                    // the same group. If both are missing, the exception reports
                                    // mainSetting_audioplaylockui_layout.
                                    LinearLayout mainSettingAudioplaylockuiLayout = (LinearLayout) view.findViewById(R.id.mainSetting_audioplaylockui_layout);
                                    if (mainSettingAudioplaylockuiLayout != null) {
                                        id = R.id.mainSetting_audioplaylockui_mainlayout;
                                        LinearLayout mainSettingAudioplaylockuiMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_audioplaylockui_mainlayout);
                                        if (mainSettingAudioplaylockuiMainlayout != null) {
                                            id = R.id.mainSetting_bangscreenshow_layout;
                                            LinearLayout mainSettingBangscreenshowLayout = (LinearLayout) view.findViewById(R.id.mainSetting_bangscreenshow_layout);
                                            if (mainSettingBangscreenshowLayout != null) {
                                                id = R.id.mainSetting_bangscreenshow_switch;
                                                // The cast to the framework Switch class checks the
                                                // view's class, so replacing the widget in the
                                                // layout with a switch that does not extend
                                                // android.widget.Switch breaks bind at this line.
                                                Switch mainSettingBangscreenshowSwitch = (Switch) view.findViewById(R.id.mainSetting_bangscreenshow_switch);
                                                if (mainSettingBangscreenshowSwitch != null) {
                                                    id = R.id.mainSetting_curvescreen_layout;
                                                    LinearLayout mainSettingCurvescreenLayout = (LinearLayout) view.findViewById(R.id.mainSetting_curvescreen_layout);
                                                    if (mainSettingCurvescreenLayout != null) {
                                                        id = R.id.mainSetting_curvescreen_switch;
                                                        // Example: the layout has
                                                        // mainSetting_curvescreen_layout but lacks
                                                        // mainSetting_curvescreen_switch. This line runs
                                                        // with id already set to
                                                        // R.id.mainSetting_curvescreen_switch and gets null.
                                                        // The if below is skipped, every enclosing block
                                                        // ends without a return, and the exception reports
                                                        // the curvescreen switch id.
                                                        Switch mainSettingCurvescreenSwitch = (Switch) view.findViewById(R.id.mainSetting_curvescreen_switch);
                                                        if (mainSettingCurvescreenSwitch != null) {
                                                            id = R.id.mainSetting_cutblackborder_layout;
                                                            LinearLayout mainSettingCutblackborderLayout = (LinearLayout) view.findViewById(R.id.mainSetting_cutblackborder_layout);
                                                            if (mainSettingCutblackborderLayout != null) {
                                                                id = R.id.mainSetting_cutblackborder_switch;
                                                                Switch mainSettingCutblackborderSwitch = (Switch) view.findViewById(R.id.mainSetting_cutblackborder_switch);
                                                                if (mainSettingCutblackborderSwitch != null) {
                                                                    id = R.id.mainSetting_default_head;
                                                                    // The lookup for mainSetting_default_head comes
                                                                    // before the two default_line lookups, following the
                                                                    // field-name order in which capital H sorts before
                                                                    // capital L.
                                                                    LinearLayout mainSettingDefaultHead = (LinearLayout) view.findViewById(R.id.mainSetting_default_head);
                                                                    if (mainSettingDefaultHead != null) {
                                                                        id = R.id.mainSetting_default_line1;
                                                                        // No cast, because the field is a plain View. Only
                                                                        // the presence of R.id.mainSetting_default_line1 is
                                                                        // checked, not its class.
                                                                        View mainSettingDefaultLine1 = view.findViewById(R.id.mainSetting_default_line1);
                                                                        if (mainSettingDefaultLine1 != null) {
                                                                            id = R.id.mainSetting_default_line2;
                                                                            // As with line1, only the presence of
                                                                            // R.id.mainSetting_default_line2 is checked, because
                                                                            // the result is stored as a plain View.
                                                                            View mainSettingDefaultLine2 = view.findViewById(R.id.mainSetting_default_line2);
                                                                            if (mainSettingDefaultLine2 != null) {
                                                                                id = R.id.mainSetting_defaultaudio_info;
                                                                                // Start of the defaultaudio group. Its _info,
                                                                                // _layout and _mainlayout ids are checked one after
                                                                                // another, and the same pattern follows for
                                                                                // defaultbright, defaultimage and defaultvideo.
                                                                                TextView mainSettingDefaultaudioInfo = (TextView) view.findViewById(R.id.mainSetting_defaultaudio_info);
                                                                                if (mainSettingDefaultaudioInfo != null) {
                                                                                    id = R.id.mainSetting_defaultaudio_layout;
                                                                                    LinearLayout mainSettingDefaultaudioLayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultaudio_layout);
                                                                                    if (mainSettingDefaultaudioLayout != null) {
                                                                                        id = R.id.mainSetting_defaultaudio_mainlayout;
                                                                                        LinearLayout mainSettingDefaultaudioMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultaudio_mainlayout);
                                                                                        if (mainSettingDefaultaudioMainlayout != null) {
                                                                                            id = R.id.mainSetting_defaultbright_info;
                                                                                            TextView mainSettingDefaultbrightInfo = (TextView) view.findViewById(R.id.mainSetting_defaultbright_info);
                                                                                            if (mainSettingDefaultbrightInfo != null) {
                                                                                                id = R.id.mainSetting_defaultbright_layout;
                                                                                                LinearLayout mainSettingDefaultbrightLayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultbright_layout);
                                                                                                if (mainSettingDefaultbrightLayout != null) {
                                                                                                // From here the indentation no longer deepens, but
                                                                                                // each if still opens inside the previous one, as
                                                                                                // the long run of closing braces before the throw
                                                                                                // shows. A lookup added in this region must keep
                                                                                                // that nesting so that a null still skips the
                                                                                                // return.
                                                                                                id = R.id.mainSetting_defaultbright_mainlayout;
                                                                                                LinearLayout mainSettingDefaultbrightMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultbright_mainlayout);
                                                                                                if (mainSettingDefaultbrightMainlayout != null) {
                                                                                                id = R.id.mainSetting_defaultimage_info;
                                                                                                TextView mainSettingDefaultimageInfo = (TextView) view.findViewById(R.id.mainSetting_defaultimage_info);
                                                                                                if (mainSettingDefaultimageInfo != null) {
                                                                                                id = R.id.mainSetting_defaultimage_layout;
                                                                                                LinearLayout mainSettingDefaultimageLayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultimage_layout);
                                                                                                if (mainSettingDefaultimageLayout != null) {
                                                                                                id = R.id.mainSetting_defaultimage_mainlayout;
                                                                                                LinearLayout mainSettingDefaultimageMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultimage_mainlayout);
                                                                                                if (mainSettingDefaultimageMainlayout != null) {
                                                                                                id = R.id.mainSetting_defaultvideo_info;
                                                                                                TextView mainSettingDefaultvideoInfo = (TextView) view.findViewById(R.id.mainSetting_defaultvideo_info);
                                                                                                if (mainSettingDefaultvideoInfo != null) {
                                                                                                id = R.id.mainSetting_defaultvideo_layout;
                                                                                                LinearLayout mainSettingDefaultvideoLayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultvideo_layout);
                                                                                                if (mainSettingDefaultvideoLayout != null) {
                                                                                                id = R.id.mainSetting_defaultvideo_mainlayout;
                                                                                                LinearLayout mainSettingDefaultvideoMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_defaultvideo_mainlayout);
                                                                                                if (mainSettingDefaultvideoMainlayout != null) {
                                                                                                id = R.id.mainSetting_doublesubtitle_info;
                                                                                                TextView mainSettingDoublesubtitleInfo = (TextView) view.findViewById(R.id.mainSetting_doublesubtitle_info);
                                                                                                if (mainSettingDoublesubtitleInfo != null) {
                                                                                                id = R.id.mainSetting_doublesubtitle_layout;
                                                                                                LinearLayout mainSettingDoublesubtitleLayout = (LinearLayout) view.findViewById(R.id.mainSetting_doublesubtitle_layout);
                                                                                                if (mainSettingDoublesubtitleLayout != null) {
                                                                                                id = R.id.mainSetting_doublesubtitle_mainlayout;
                                                                                                LinearLayout mainSettingDoublesubtitleMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_doublesubtitle_mainlayout);
                                                                                                if (mainSettingDoublesubtitleMainlayout != null) {
                                                                                                id = R.id.mainSetting_exfileopen_layout;
                                                                                                LinearLayout mainSettingExfileopenLayout = (LinearLayout) view.findViewById(R.id.mainSetting_exfileopen_layout);
                                                                                                if (mainSettingExfileopenLayout != null) {
                                                                                                id = R.id.mainSetting_floatwindowlockplay_switch;
                                                                                                // This lookup uses the capital-S mainSetting_
                                                                                                // spelling for the switch. The layout for the same
                                                                                                // floatwindowlockplay part is searched much later
                                                                                                // under mainsetting_floatwindowlockplay_layout, so a
                                                                                                // layout with only one of the two ids fails at
                                                                                                // whichever one is reached.
                                                                                                Switch mainSettingFloatwindowlockplaySwitch = (Switch) view.findViewById(R.id.mainSetting_floatwindowlockplay_switch);
                                                                                                if (mainSettingFloatwindowlockplaySwitch != null) {
                                                                                                id = R.id.mainSetting_fullscreen_layout;
                                                                                                LinearLayout mainSettingFullscreenLayout = (LinearLayout) view.findViewById(R.id.mainSetting_fullscreen_layout);
                                                                                                if (mainSettingFullscreenLayout != null) {
                                                                                                id = R.id.mainSetting_fullscreen_switch;
                                                                                                Switch mainSettingFullscreenSwitch = (Switch) view.findViewById(R.id.mainSetting_fullscreen_switch);
                                                                                                if (mainSettingFullscreenSwitch != null) {
                                                                                                id = R.id.mainSetting_imagefilter_info;
                                                                                                TextView mainSettingImagefilterInfo = (TextView) view.findViewById(R.id.mainSetting_imagefilter_info);
                                                                                                if (mainSettingImagefilterInfo != null) {
                                                                                                id = R.id.mainSetting_imagefilter_layout;
                                                                                                // The imagefilter group follows the usual info,
                                                                                                // layout, mainlayout order. A missing
                                                                                                // mainSetting_imagefilter_info is reported before
                                                                                                // either of its layouts is searched.
                                                                                                LinearLayout mainSettingImagefilterLayout = (LinearLayout) view.findViewById(R.id.mainSetting_imagefilter_layout);
                                                                                                if (mainSettingImagefilterLayout != null) {
                                                                                                id = R.id.mainSetting_imagefilter_mainlayout;
                                                                                                LinearLayout mainSettingImagefilterMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_imagefilter_mainlayout);
                                                                                                if (mainSettingImagefilterMainlayout != null) {
                                                                                                id = R.id.mainSetting_imagetouchevent_layout;
                                                                                                LinearLayout mainSettingImagetoucheventLayout = (LinearLayout) view.findViewById(R.id.mainSetting_imagetouchevent_layout);
                                                                                                if (mainSettingImagetoucheventLayout != null) {
                                                                                                id = R.id.mainSetting_lockshowmoreinfo_layout;
                                                                                                LinearLayout mainSettingLockshowmoreinfoLayout = (LinearLayout) view.findViewById(R.id.mainSetting_lockshowmoreinfo_layout);
                                                                                                if (mainSettingLockshowmoreinfoLayout != null) {
                                                                                                id = R.id.mainSetting_lockshowmoreinfo_switch;
                                                                                                Switch mainSettingLockshowmoreinfoSwitch = (Switch) view.findViewById(R.id.mainSetting_lockshowmoreinfo_switch);
                                                                                                if (mainSettingLockshowmoreinfoSwitch != null) {
                                                                                                id = R.id.mainSetting_orientation_info;
                                                                                                // This orientation lookup uses the mainSetting_
                                                                                                // prefix. The two orientation layouts are looked up
                                                                                                // only after every mainSetting_ id, near the end.
                                                                                                TextView mainSettingOrientationInfo = (TextView) view.findViewById(R.id.mainSetting_orientation_info);
                                                                                                if (mainSettingOrientationInfo != null) {
                                                                                                id = R.id.mainSetting_printscreen_layout;
                                                                                                LinearLayout mainSettingPrintscreenLayout = (LinearLayout) view.findViewById(R.id.mainSetting_printscreen_layout);
                                                                                                if (mainSettingPrintscreenLayout != null) {
                                                                                                id = R.id.mainSetting_printscreen_switch;
                                                                                                Switch mainSettingPrintscreenSwitch = (Switch) view.findViewById(R.id.mainSetting_printscreen_switch);
                                                                                                if (mainSettingPrintscreenSwitch != null) {
                                                                                                id = R.id.mainSetting_savebright_layout;
                                                                                                LinearLayout mainSettingSavebrightLayout = (LinearLayout) view.findViewById(R.id.mainSetting_savebright_layout);
                                                                                                if (mainSettingSavebrightLayout != null) {
                                                                                                id = R.id.mainSetting_savebright_switch;
                                                                                                Switch mainSettingSavebrightSwitch = (Switch) view.findViewById(R.id.mainSetting_savebright_switch);
                                                                                                if (mainSettingSavebrightSwitch != null) {
                                                                                                id = R.id.mainSetting_screentype_info;
                                                                                                TextView mainSettingScreentypeInfo = (TextView) view.findViewById(R.id.mainSetting_screentype_info);
                                                                                                if (mainSettingScreentypeInfo != null) {
                                                                                                id = R.id.mainSetting_screentype_layout;
                                                                                                LinearLayout mainSettingScreentypeLayout = (LinearLayout) view.findViewById(R.id.mainSetting_screentype_layout);
                                                                                                if (mainSettingScreentypeLayout != null) {
                                                                                                id = R.id.mainSetting_screentype_mainlayout;
                                                                                                // The screentype group ends here. If
                                                                                                // mainSetting_screentype_mainlayout is absent, the
                                                                                                // info and layout views for screentype have already
                                                                                                // been found, but bind still throws and no binding
                                                                                                // is returned.
                                                                                                LinearLayout mainSettingScreentypeMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_screentype_mainlayout);
                                                                                                if (mainSettingScreentypeMainlayout != null) {
                                                                                                id = R.id.mainSetting_sensorlandscape_layout;
                                                                                                LinearLayout mainSettingSensorlandscapeLayout = (LinearLayout) view.findViewById(R.id.mainSetting_sensorlandscape_layout);
                                                                                                if (mainSettingSensorlandscapeLayout != null) {
                                                                                                id = R.id.mainSetting_sensorlandscape_switch;
                                                                                                // The sensorlandscape switch comes straight after
                                                                                                // its layout, the same layout-then-switch order used
                                                                                                // for every switch pair except floatwindowlockplay.
                                                                                                Switch mainSettingSensorlandscapeSwitch = (Switch) view.findViewById(R.id.mainSetting_sensorlandscape_switch);
                                                                                                if (mainSettingSensorlandscapeSwitch != null) {
                                                                                                id = R.id.mainSetting_setting_orientation_value;
                                                                                                // The orientation value TextView is searched among
                                                                                                // the mainSetting_setting ids, after sensorlandscape
                                                                                                // and before shorttouchevent, by the same field-name
                                                                                                // order.
                                                                                                TextView mainSettingSettingOrientationValue = (TextView) view.findViewById(R.id.mainSetting_setting_orientation_value);
                                                                                                if (mainSettingSettingOrientationValue != null) {
                                                                                                id = R.id.mainSetting_shorttouchevent_layout;
                                                                                                LinearLayout mainSettingShorttoucheventLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shorttouchevent_layout);
                                                                                                if (mainSettingShorttoucheventLayout != null) {
                                                                                                id = R.id.mainSetting_shorttouchevent_layout2;
                                                                                                // The id with the 2 suffix is searched right after
                                                                                                // the plain shorttouchevent id, because a longer
                                                                                                // name with the same prefix sorts after the shorter
                                                                                                // one.
                                                                                                LinearLayout mainSettingShorttoucheventLayout2 = (LinearLayout) view.findViewById(R.id.mainSetting_shorttouchevent_layout2);
                                                                                                if (mainSettingShorttoucheventLayout2 != null) {
                                                                                                id = R.id.mainSetting_shortvideo_filesize_info;
                                                                                                // The shortvideo filesize group comes first among
                                                                                                // the shortvideo groups. Its three lookups must all
                                                                                                // succeed before inclandscape is tried.
                                                                                                TextView mainSettingShortvideoFilesizeInfo = (TextView) view.findViewById(R.id.mainSetting_shortvideo_filesize_info);
                                                                                                if (mainSettingShortvideoFilesizeInfo != null) {
                                                                                                id = R.id.mainSetting_shortvideo_filesize_layout;
                                                                                                LinearLayout mainSettingShortvideoFilesizeLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_filesize_layout);
                                                                                                if (mainSettingShortvideoFilesizeLayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_filesize_mainlayout;
                                                                                                LinearLayout mainSettingShortvideoFilesizeMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_filesize_mainlayout);
                                                                                                if (mainSettingShortvideoFilesizeMainlayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_inclandscape_layout;
                                                                                                LinearLayout mainSettingShortvideoInclandscapeLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_inclandscape_layout);
                                                                                                if (mainSettingShortvideoInclandscapeLayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_inclandscape_switch;
                                                                                                // The only Switch lookup inside the shortvideo
                                                                                                // groups. Like the other switches, it fails with
                                                                                                // ClassCastException if the view is not an
                                                                                                // android.widget.Switch.
                                                                                                Switch mainSettingShortvideoInclandscapeSwitch = (Switch) view.findViewById(R.id.mainSetting_shortvideo_inclandscape_switch);
                                                                                                if (mainSettingShortvideoInclandscapeSwitch != null) {
                                                                                                id = R.id.mainSetting_shortvideo_info;
                                                                                                TextView mainSettingShortvideoInfo = (TextView) view.findViewById(R.id.mainSetting_shortvideo_info);
                                                                                                if (mainSettingShortvideoInfo != null) {
                                                                                                id = R.id.mainSetting_shortvideo_layout;
                                                                                                LinearLayout mainSettingShortvideoLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_layout);
                                                                                                if (mainSettingShortvideoLayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_mainlayout;
                                                                                                LinearLayout mainSettingShortvideoMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_mainlayout);
                                                                                                if (mainSettingShortvideoMainlayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_maxpos_info;
                                                                                                TextView mainSettingShortvideoMaxposInfo = (TextView) view.findViewById(R.id.mainSetting_shortvideo_maxpos_info);
                                                                                                if (mainSettingShortvideoMaxposInfo != null) {
                                                                                                id = R.id.mainSetting_shortvideo_maxpos_layout;
                                                                                                LinearLayout mainSettingShortvideoMaxposLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_maxpos_layout);
                                                                                                if (mainSettingShortvideoMaxposLayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_maxpos_mainlayout;
                                                                                                // Last view of the maxpos group. The resolution
                                                                                                // group follows, and then the shortvideohelp layout,
                                                                                                // which sorts after them because its id has a
                                                                                                // lowercase h where the others continue with capital
                                                                                                // letters.
                                                                                                LinearLayout mainSettingShortvideoMaxposMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_maxpos_mainlayout);
                                                                                                if (mainSettingShortvideoMaxposMainlayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_resolution_info;
                                                                                                TextView mainSettingShortvideoResolutionInfo = (TextView) view.findViewById(R.id.mainSetting_shortvideo_resolution_info);
                                                                                                if (mainSettingShortvideoResolutionInfo != null) {
                                                                                                id = R.id.mainSetting_shortvideo_resolution_layout;
                                                                                                LinearLayout mainSettingShortvideoResolutionLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_resolution_layout);
                                                                                                if (mainSettingShortvideoResolutionLayout != null) {
                                                                                                id = R.id.mainSetting_shortvideo_resolution_mainlayout;
                                                                                                LinearLayout mainSettingShortvideoResolutionMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideo_resolution_mainlayout);
                                                                                                if (mainSettingShortvideoResolutionMainlayout != null) {
                                                                                                id = R.id.mainSetting_shortvideohelp_layout;
                                                                                                // The id for the shortvideohelp layout has no
                                                                                                // underscore before help. Spelling it
                                                                                                // mainSetting_shortvideo_help_layout in the layout
                                                                                                // XML would make this lookup return null.
                                                                                                LinearLayout mainSettingShortvideohelpLayout = (LinearLayout) view.findViewById(R.id.mainSetting_shortvideohelp_layout);
                                                                                                if (mainSettingShortvideohelpLayout != null) {
                                                                                                id = R.id.mainSetting_showadd10sbutton_layout;
                                                                                                LinearLayout mainSettingShowadd10sbuttonLayout = (LinearLayout) view.findViewById(R.id.mainSetting_showadd10sbutton_layout);
                                                                                                if (mainSettingShowadd10sbuttonLayout != null) {
                                                                                                id = R.id.mainSetting_showadd10sbutton_switch;
                                                                                                Switch mainSettingShowadd10sbuttonSwitch = (Switch) view.findViewById(R.id.mainSetting_showadd10sbutton_switch);
                                                                                                if (mainSettingShowadd10sbuttonSwitch != null) {
                                                                                                id = R.id.mainSetting_touchevent_layout;
                                                                                                LinearLayout mainSettingToucheventLayout = (LinearLayout) view.findViewById(R.id.mainSetting_touchevent_layout);
                                                                                                if (mainSettingToucheventLayout != null) {
                                                                                                id = R.id.mainSetting_usbstorage_layout;
                                                                                                LinearLayout mainSettingUsbstorageLayout = (LinearLayout) view.findViewById(R.id.mainSetting_usbstorage_layout);
                                                                                                if (mainSettingUsbstorageLayout != null) {
                                                                                                id = R.id.mainSetting_videospeed_info;
                                                                                                TextView mainSettingVideospeedInfo = (TextView) view.findViewById(R.id.mainSetting_videospeed_info);
                                                                                                if (mainSettingVideospeedInfo != null) {
                                                                                                id = R.id.mainSetting_videospeed_List_layout;
                                                                                                // The videospeed layout ids include a capital-L List
                                                                                                // part. The layout XML must use exactly
                                                                                                // mainSetting_videospeed_List_layout for this lookup
                                                                                                // to succeed.
                                                                                                LinearLayout mainSettingVideospeedListLayout = (LinearLayout) view.findViewById(R.id.mainSetting_videospeed_List_layout);
                                                                                                if (mainSettingVideospeedListLayout != null) {
                                                                                                id = R.id.mainSetting_videospeed_List__mainlayout;
                                                                                                // This lookup expects the double underscore in
                                                                                                // mainSetting_videospeed_List__mainlayout. A single
                                                                                                // underscore in the layout XML would give null here
                                                                                                // and end bind with this id in the message.
                                                                                                LinearLayout mainSettingVideospeedListMainlayout = (LinearLayout) view.findViewById(R.id.mainSetting_videospeed_List__mainlayout);
                                                                                                if (mainSettingVideospeedListMainlayout != null) {
                                                                                                id = R.id.mainsetting_floatwindowlockplay_layout;
                                                                                                // The lowercase mainsetting_ ids are searched after
                                                                                                // every mainSetting_ id. This floatwindowlockplay
                                                                                                // layout is therefore looked up long after its
                                                                                                // switch was found.
                                                                                                LinearLayout mainsettingFloatwindowlockplayLayout = (LinearLayout) view.findViewById(R.id.mainsetting_floatwindowlockplay_layout);
                                                                                                if (mainsettingFloatwindowlockplayLayout != null) {
                                                                                                id = R.id.mainsetting_orientation_layout;
                                                                                                // The orientation layout is searched here, long
                                                                                                // after mainSetting_orientation_info, because the
                                                                                                // lowercase prefix sorts after the capital one.
                                                                                                LinearLayout mainsettingOrientationLayout = (LinearLayout) view.findViewById(R.id.mainsetting_orientation_layout);
                                                                                                if (mainsettingOrientationLayout != null) {
                                                                                                id = R.id.mainsetting_orientation_mainlayout;
                                                                                                LinearLayout mainsettingOrientationMainlayout = (LinearLayout) view.findViewById(R.id.mainsetting_orientation_mainlayout);
                                                                                                if (mainsettingOrientationMainlayout != null) {
                                                                                                id = R.id.toolbar;
                                                                                                // Toolbar is the last lookup. A missing R.id.toolbar
                                                                                                // is reported only when every other id is present,
                                                                                                // because any earlier null stops the search first.
                                                                                                Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                // Reached only when all 82 lookups returned
                                                                                                // non-null. The cast to CoordinatorLayout throws
                                                                                                // ClassCastException if the passed view is some
                                                                                                // other class. The arguments must match the
                                                                                                // constructor's parameter order exactly.
                                                                                                return new ActivityV4SettingBinding((CoordinatorLayout) view,
                                                                                                        textSettingPart0Head, textSettingPart0sHead, textSettingPart1Head,
                                                                                                        textSettingPart2Head, textSettingPart4Head, mainActivityLinear,
                                                                                                        mainActivityScroll, mainSettingAudioplaylockuiLayout,
                                                                                                        mainSettingAudioplaylockuiMainlayout, mainSettingBangscreenshowLayout,
                                                                                                        mainSettingBangscreenshowSwitch, mainSettingCurvescreenLayout,
                                                                                                        mainSettingCurvescreenSwitch, mainSettingCutblackborderLayout,
                                                                                                        mainSettingCutblackborderSwitch, mainSettingDefaultHead,
                                                                                                        mainSettingDefaultLine1, mainSettingDefaultLine2,
                                                                                                        mainSettingDefaultaudioInfo, mainSettingDefaultaudioLayout,
                                                                                                        mainSettingDefaultaudioMainlayout, mainSettingDefaultbrightInfo,
                                                                                                        mainSettingDefaultbrightLayout, mainSettingDefaultbrightMainlayout,
                                                                                                        mainSettingDefaultimageInfo, mainSettingDefaultimageLayout,
                                                                                                        mainSettingDefaultimageMainlayout, mainSettingDefaultvideoInfo,
                                                                                                        mainSettingDefaultvideoLayout, mainSettingDefaultvideoMainlayout,
                                                                                                        mainSettingDoublesubtitleInfo, mainSettingDoublesubtitleLayout,
                                                                                                        mainSettingDoublesubtitleMainlayout, mainSettingExfileopenLayout,
                                                                                                        mainSettingFloatwindowlockplaySwitch, mainSettingFullscreenLayout,
                                                                                                        mainSettingFullscreenSwitch, mainSettingImagefilterInfo,
                                                                                                        mainSettingImagefilterLayout, mainSettingImagefilterMainlayout,
                                                                                                        mainSettingImagetoucheventLayout, mainSettingLockshowmoreinfoLayout,
                                                                                                        mainSettingLockshowmoreinfoSwitch, mainSettingOrientationInfo,
                                                                                                        mainSettingPrintscreenLayout, mainSettingPrintscreenSwitch,
                                                                                                        mainSettingSavebrightLayout, mainSettingSavebrightSwitch,
                                                                                                        mainSettingScreentypeInfo, mainSettingScreentypeLayout,
                                                                                                        mainSettingScreentypeMainlayout, mainSettingSensorlandscapeLayout,
                                                                                                        mainSettingSensorlandscapeSwitch, mainSettingSettingOrientationValue,
                                                                                                        mainSettingShorttoucheventLayout, mainSettingShorttoucheventLayout2,
                                                                                                        mainSettingShortvideoFilesizeInfo, mainSettingShortvideoFilesizeLayout,
                                                                                                        mainSettingShortvideoFilesizeMainlayout, mainSettingShortvideoInclandscapeLayout,
                                                                                                        mainSettingShortvideoInclandscapeSwitch, mainSettingShortvideoInfo,
                                                                                                        mainSettingShortvideoLayout, mainSettingShortvideoMainlayout,
                                                                                                        mainSettingShortvideoMaxposInfo, mainSettingShortvideoMaxposLayout,
                                                                                                        mainSettingShortvideoMaxposMainlayout, mainSettingShortvideoResolutionInfo,
                                                                                                        mainSettingShortvideoResolutionLayout, mainSettingShortvideoResolutionMainlayout,
                                                                                                        mainSettingShortvideohelpLayout, mainSettingShowadd10sbuttonLayout,
                                                                                                        mainSettingShowadd10sbuttonSwitch, mainSettingToucheventLayout,
                                                                                                        mainSettingUsbstorageLayout, mainSettingVideospeedInfo,
                                                                                                        mainSettingVideospeedListLayout, mainSettingVideospeedListMainlayout,
                                                                                                        mainsettingFloatwindowlockplayLayout, mainsettingOrientationLayout,
                                                                                                        mainsettingOrientationMainlayout, toolbar);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. id then holds the last id assigned, which is
        // the one that failed. getResourceName turns it into the resource's full name in
        // package:type/entry form for the message, and callers see a NullPointerException for any
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
