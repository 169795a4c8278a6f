/*
 * Holds typed, non-null references to the views of the activity_v4_settingb layout, so callers
 * reach each view through a field instead of repeated findViewById calls. An instance comes either
 * from inflate, which inflates R.layout.activity_v4_settingb and passes the new root to bind, or
 * from bind on a root the caller already has. bind looks up 81 view ids in a fixed sequence and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * when every lookup succeeds does it cast the root to CoordinatorLayout and call the private
 * constructor, which copies each view into a public final field. getRoot hands that same root back
 * through the ViewBinding interface.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * Final, so no subclass can add view fields that bind and the constructor would never fill.
 * ViewBinding asks only for getRoot, and the rest of the class exists to get to a fully populated
 * instance.
 */
public final class ActivityV4SettingbBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the exact View object given to bind,
     * narrowed to CoordinatorLayout. A root of any other class makes bind throw ClassCastException
     * before an instance exists, so this field is never a wrongly typed view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.Text_Setting_Part0_Head. The five TextSetting fields keep the capital first
     * letter of their ids, unlike the camel-case mainSetting fields, so code refers to them as
     * binding.TextSettingPart0Head and similar.
     */
    @NonNull
    public final TextView TextSettingPart0Head;

    @NonNull
    public final TextView TextSettingPart0sHead;

    @NonNull
    public final TextView TextSettingPart1Head;

    @NonNull
    public final TextView TextSettingPart2Head;

    /**
     * Each field here needs a matching constructor parameter, an assignment in the constructor,
     * and a lookup plus argument in bind. Adding a view means touching all four places. If one is
     * left out, either compilation fails or, when a parameter of the same type is shifted, a field
     * silently holds the wrong view.
     */
    @NonNull
    public final TextView TextSettingPart4Head;

    /**
     * Typed LinearLayout because bind stores the findViewById result in a LinearLayout local. If
     * the layout declares some other class under main_activity_linear, the implicit cast in bind
     * throws ClassCastException instead of the NullPointerException used for absent ids.
     */
    @NonNull
    public final LinearLayout mainActivityLinear;

    /**
     * The only ScrollView field. Its type lets callers call ScrollView methods such as scrollTo or
     * smoothScrollTo directly, with no cast.
     */
    @NonNull
    public final ScrollView mainActivityScroll;

    /**
     * First of many LinearLayout fields named with a Layout or Mainlayout suffix on a shared stem.
     * Each comes from its own id, so changing one field's visibility or listeners leaves the other
     * untouched unless the layout nests one inside the other.
     */
    @NonNull
    public final LinearLayout mainSettingAudioplaylockuiLayout;

    @NonNull
    public final LinearLayout mainSettingAudioplaylockuiMainlayout;

    @NonNull
    public final LinearLayout mainSettingBangscreenshowLayout;

    /**
     * Declared as android.widget.Switch. A widget under mainSetting_bangscreenshow_switch that is
     * not a Switch or a subclass of it makes bind fail at this field's lookup with
     * ClassCastException.
     */
    @NonNull
    public final Switch mainSettingBangscreenshowSwitch;

    @NonNull
    public final LinearLayout mainSettingCurvescreenLayout;

    @NonNull
    public final Switch mainSettingCurvescreenSwitch;

    @NonNull
    public final LinearLayout mainSettingCutblackborderLayout;

    @NonNull
    public final Switch mainSettingCutblackborderSwitch;

    /**
     * A LinearLayout, although it shares the Head suffix with the TextView fields above. Code that
     * expects a text-bearing view here needs a child of it, not this field.
     */
    @NonNull
    public final LinearLayout mainSettingDefaultHead;

    /**
     * Typed as plain View, so callers get only View methods. bind accepts any widget class under
     * mainSetting_default_line1 and fails only if the id is absent.
     */
    @NonNull
    public final View mainSettingDefaultLine1;

    @NonNull
    public final View mainSettingDefaultLine2;

    /**
     * One of the Info TextViews. For every stem except orientation, bind looks up Info, Layout and
     * Mainlayout in direct succession, so a missing Info id is reported before its two layouts are
     * even searched.
     */
    @NonNull
    public final TextView mainSettingDefaultaudioInfo;

    @NonNull
    public final LinearLayout mainSettingDefaultaudioLayout;

    @NonNull
    public final LinearLayout mainSettingDefaultaudioMainlayout;

    @NonNull
    public final TextView mainSettingDefaultbrightInfo;

    @NonNull
    public final LinearLayout mainSettingDefaultbrightLayout;

    @NonNull
    public final LinearLayout mainSettingDefaultbrightMainlayout;

    @NonNull
    public final TextView mainSettingDefaultimageInfo;

    @NonNull
    public final LinearLayout mainSettingDefaultimageLayout;

    @NonNull
    public final LinearLayout mainSettingDefaultimageMainlayout;

    @NonNull
    public final TextView mainSettingDefaultvideoInfo;

    @NonNull
    public final LinearLayout mainSettingDefaultvideoLayout;

    @NonNull
    public final LinearLayout mainSettingDefaultvideoMainlayout;

    @NonNull
    public final TextView mainSettingDoublesubtitleInfo;

    @NonNull
    public final LinearLayout mainSettingDoublesubtitleLayout;

    @NonNull
    public final LinearLayout mainSettingDoublesubtitleMainlayout;

    @NonNull
    public final LinearLayout mainSettingExfileopenLayout;

    /**
     * Its layout partner is spelled mainsettingFloatwindowlockplayLayout with a lowercase s,
     * following the id mainsetting_floatwindowlockplay_layout. A search for the mainSetting prefix
     * alone finds this switch but not that layout.
     */
    @NonNull
    public final Switch mainSettingFloatwindowlockplaySwitch;

    @NonNull
    public final LinearLayout mainSettingFullscreenLayout;

    @NonNull
    public final Switch mainSettingFullscreenSwitch;

    @NonNull
    public final TextView mainSettingImagefilterInfo;

    @NonNull
    public final LinearLayout mainSettingImagefilterLayout;

    @NonNull
    public final LinearLayout mainSettingImagefilterMainlayout;

    @NonNull
    public final LinearLayout mainSettingImagetoucheventLayout;

    @NonNull
    public final LinearLayout mainSettingLockshowmoreinfoLayout;

    @NonNull
    public final Switch mainSettingLockshowmoreinfoSwitch;

    /**
     * Unlike the other Info fields, its Layout and Mainlayout partners use the lowercase
     * mainsetting prefix. They are declared and looked up near the end, just before toolbar, not
     * right after this field.
     */
    @NonNull
    public final TextView mainSettingOrientationInfo;

    @NonNull
    public final LinearLayout mainSettingPrintscreenLayout;

    @NonNull
    public final Switch mainSettingPrintscreenSwitch;

    @NonNull
    public final LinearLayout mainSettingSavebrightLayout;

    @NonNull
    public final Switch mainSettingSavebrightSwitch;

    @NonNull
    public final TextView mainSettingScreentypeInfo;

    @NonNull
    public final LinearLayout mainSettingScreentypeLayout;

    @NonNull
    public final LinearLayout mainSettingScreentypeMainlayout;

    @NonNull
    public final LinearLayout mainSettingSensorlandscapeLayout;

    @NonNull
    public final Switch mainSettingSensorlandscapeSwitch;

    @NonNull
    public final LinearLayout mainSettingShorttoucheventLayout;

    /**
     * A second LinearLayout on the shorttouchevent stem, bound from the id ending in layout2. bind
     * checks it immediately after mainSetting_shorttouchevent_layout.
     */
    @NonNull
    public final LinearLayout mainSettingShorttoucheventLayout2;

    @NonNull
    public final TextView mainSettingShortvideoFilesizeInfo;

    @NonNull
    public final LinearLayout mainSettingShortvideoFilesizeLayout;

    @NonNull
    public final LinearLayout mainSettingShortvideoFilesizeMainlayout;

    @NonNull
    public final LinearLayout mainSettingShortvideoInclandscapeLayout;

    @NonNull
    public final Switch mainSettingShortvideoInclandscapeSwitch;

    @NonNull
    public final TextView mainSettingShortvideoInfo;

    @NonNull
    public final LinearLayout mainSettingShortvideoLayout;

    @NonNull
    public final LinearLayout mainSettingShortvideoMainlayout;

    /**
     * Together with the Filesize, Inclandscape, Resolution and plain shortvideo fields, these form
     * the largest group sharing one stem. Their bind lookups run consecutively, in the order the
     * fields are declared here.
     */
    @NonNull
    public final TextView mainSettingShortvideoMaxposInfo;

    @NonNull
    public final LinearLayout mainSettingShortvideoMaxposLayout;

    @NonNull
    public final LinearLayout mainSettingShortvideoMaxposMainlayout;

    @NonNull
    public final TextView mainSettingShortvideoResolutionInfo;

    @NonNull
    public final LinearLayout mainSettingShortvideoResolutionLayout;

    @NonNull
    public final LinearLayout mainSettingShortvideoResolutionMainlayout;

    @NonNull
    public final LinearLayout mainSettingShortvideohelpLayout;

    @NonNull
    public final LinearLayout mainSettingShowadd10sbuttonLayout;

    /**
     * A Switch on the showadd10sbutton stem, with the same class constraint as the other Switch
     * fields. Its paired LinearLayout is looked up just before it in bind.
     */
    @NonNull
    public final Switch mainSettingShowadd10sbuttonSwitch;

    @NonNull
    public final LinearLayout mainSettingToucheventLayout;

    @NonNull
    public final LinearLayout mainSettingUsbstorageLayout;

    @NonNull
    public final TextView mainSettingVideospeedInfo;

    @NonNull
    public final LinearLayout mainSettingVideospeedListLayout;

    /**
     * Bound from mainSetting_videospeed_List__mainlayout. The double underscore and capital L in
     * the id reduce to this camel-case name, so the field name cannot be used to spell the R
     * constant back out.
     */
    @NonNull
    public final LinearLayout mainSettingVideospeedListMainlayout;

    @NonNull
    public final LinearLayout mainsettingFloatwindowlockplayLayout;

    /**
     * Lowercase-prefixed like mainsettingFloatwindowlockplayLayout, so it sorts after every
     * mainSetting field. The fields and the bind lookups both follow the field names ordered
     * character by character, with capitals before lowercase.
     */
    @NonNull
    public final LinearLayout mainsettingOrientationLayout;

    @NonNull
    public final LinearLayout mainsettingOrientationMainlayout;

    /**
     * androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. It can go straight to
     * AppCompatActivity.setSupportActionBar, and a platform Toolbar under R.id.toolbar would fail
     * the cast inside bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so every instance comes from bind, which has already rejected any null lookup. The
     * parameter order must match the argument order in bind's final call. Because long runs of
     * neighbouring parameters share a type, swapping two of them still compiles and wires the
     * wrong views.
     */
    private ActivityV4SettingbBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView TextSettingPart0Head, @NonNull TextView TextSettingPart0sHead,
            @NonNull TextView TextSettingPart1Head, @NonNull TextView TextSettingPart2Head,
            @NonNull TextView TextSettingPart4Head, @NonNull LinearLayout mainActivityLinear,
            @NonNull ScrollView mainActivityScroll,
            @NonNull LinearLayout mainSettingAudioplaylockuiLayout,
            @NonNull LinearLayout mainSettingAudioplaylockuiMainlayout,
            @NonNull LinearLayout mainSettingBangscreenshowLayout,
            @NonNull Switch mainSettingBangscreenshowSwitch,
            @NonNull LinearLayout mainSettingCurvescreenLayout,
            @NonNull Switch mainSettingCurvescreenSwitch,
            @NonNull LinearLayout mainSettingCutblackborderLayout,
            @NonNull Switch mainSettingCutblackborderSwitch,
            @NonNull LinearLayout mainSettingDefaultHead, @NonNull View mainSettingDefaultLine1,
            @NonNull View mainSettingDefaultLine2, @NonNull TextView mainSettingDefaultaudioInfo,
            @NonNull LinearLayout mainSettingDefaultaudioLayout,
            @NonNull LinearLayout mainSettingDefaultaudioMainlayout,
            @NonNull TextView mainSettingDefaultbrightInfo,
            @NonNull LinearLayout mainSettingDefaultbrightLayout,
            @NonNull LinearLayout mainSettingDefaultbrightMainlayout,
            @NonNull TextView mainSettingDefaultimageInfo,
            @NonNull LinearLayout mainSettingDefaultimageLayout,
            @NonNull LinearLayout mainSettingDefaultimageMainlayout,
            @NonNull TextView mainSettingDefaultvideoInfo,
            @NonNull LinearLayout mainSettingDefaultvideoLayout,
            @NonNull LinearLayout mainSettingDefaultvideoMainlayout,
            @NonNull TextView mainSettingDoublesubtitleInfo,
            @NonNull LinearLayout mainSettingDoublesubtitleLayout,
            @NonNull LinearLayout mainSettingDoublesubtitleMainlayout,
            @NonNull LinearLayout mainSettingExfileopenLayout,
            @NonNull Switch mainSettingFloatwindowlockplaySwitch,
            @NonNull LinearLayout mainSettingFullscreenLayout,
            @NonNull Switch mainSettingFullscreenSwitch,
            @NonNull TextView mainSettingImagefilterInfo,
            @NonNull LinearLayout mainSettingImagefilterLayout,
            @NonNull LinearLayout mainSettingImagefilterMainlayout,
            @NonNull LinearLayout mainSettingImagetoucheventLayout,
            @NonNull LinearLayout mainSettingLockshowmoreinfoLayout,
            @NonNull Switch mainSettingLockshowmoreinfoSwitch,
            @NonNull TextView mainSettingOrientationInfo,
            @NonNull LinearLayout mainSettingPrintscreenLayout,
            @NonNull Switch mainSettingPrintscreenSwitch,
            @NonNull LinearLayout mainSettingSavebrightLayout,
            @NonNull Switch mainSettingSavebrightSwitch,
            @NonNull TextView mainSettingScreentypeInfo,
            @NonNull LinearLayout mainSettingScreentypeLayout,
            @NonNull LinearLayout mainSettingScreentypeMainlayout,
            @NonNull LinearLayout mainSettingSensorlandscapeLayout,
            @NonNull Switch mainSettingSensorlandscapeSwitch,
            @NonNull LinearLayout mainSettingShorttoucheventLayout,
            @NonNull LinearLayout mainSettingShorttoucheventLayout2,
            @NonNull TextView mainSettingShortvideoFilesizeInfo,
            @NonNull LinearLayout mainSettingShortvideoFilesizeLayout,
            @NonNull LinearLayout mainSettingShortvideoFilesizeMainlayout,
            @NonNull LinearLayout mainSettingShortvideoInclandscapeLayout,
            @NonNull Switch mainSettingShortvideoInclandscapeSwitch,
            @NonNull TextView mainSettingShortvideoInfo,
            @NonNull LinearLayout mainSettingShortvideoLayout,
            @NonNull LinearLayout mainSettingShortvideoMainlayout,
            @NonNull TextView mainSettingShortvideoMaxposInfo,
            @NonNull LinearLayout mainSettingShortvideoMaxposLayout,
            @NonNull LinearLayout mainSettingShortvideoMaxposMainlayout,
            @NonNull TextView mainSettingShortvideoResolutionInfo,
            @NonNull LinearLayout mainSettingShortvideoResolutionLayout,
            @NonNull LinearLayout mainSettingShortvideoResolutionMainlayout,
            @NonNull LinearLayout mainSettingShortvideohelpLayout,
            @NonNull LinearLayout mainSettingShowadd10sbuttonLayout,
            @NonNull Switch mainSettingShowadd10sbuttonSwitch,
            @NonNull LinearLayout mainSettingToucheventLayout,
            @NonNull LinearLayout mainSettingUsbstorageLayout,
            @NonNull TextView mainSettingVideospeedInfo,
            @NonNull LinearLayout mainSettingVideospeedListLayout,
            @NonNull LinearLayout mainSettingVideospeedListMainlayout,
            @NonNull LinearLayout mainsettingFloatwindowlockplayLayout,
            @NonNull LinearLayout mainsettingOrientationLayout,
            @NonNull LinearLayout mainsettingOrientationMainlayout, @NonNull Toolbar toolbar) {
        // Plain assignments with no checks. The @NonNull promises on the fields hold only because
        // bind returns early for any absent view before reaching the constructor.
        this.rootView = rootView;
        this.TextSettingPart0Head = TextSettingPart0Head;
        this.TextSettingPart0sHead = TextSettingPart0sHead;
        this.TextSettingPart1Head = TextSettingPart1Head;
        this.TextSettingPart2Head = TextSettingPart2Head;
        this.TextSettingPart4Head = TextSettingPart4Head;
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
        this.toolbar = toolbar;
    }

    /**
     * Returns the root given to bind, not a copy. The covariant CoordinatorLayout return type lets
     * callers use CoordinatorLayout methods on it without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for a root with no container yet, such as one passed to setContentView.
     * Without a parent, the inflater builds no LayoutParams from the root's layout_ attributes, so
     * whatever container later receives the root supplies its own.
     */
    @NonNull
    public static ActivityV4SettingbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. With a non-null parent and false,
     * the root gets LayoutParams from that parent but is not added to it, leaving the caller to
     * add it later.
     */
    @NonNull
    public static ActivityV4SettingbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller wants attaching. With
        // true, inflate would return parent instead of the layout's root, and bind needs the real
        // root both to search beneath and to cast to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_v4_settingb, parent, false);
        // Attaching is done by hand after inflation. attachToParent true with a null parent throws
        // NullPointerException at this call, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added. A lookup failure therefore propagates with root
        // already inside parent, and the caller must remove it if the exception is caught.
        return bind(root);
    }

    /**
     * Works on any View whose subtree holds all 81 required ids and which is itself a
     * CoordinatorLayout. It does no inflation, so it can bind a root inflated elsewhere, and each
     * call creates a new binding object over the same views.
     */
    @NonNull
    public static ActivityV4SettingbBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, the code after the block knows which
        // id failed. Declared outside the labeled block so it is still in scope there.
        int id;
        // A labeled block used as a forward jump. Each failed lookup breaks to the code after the
        // block, and the only normal exit is the return at its end, so reaching the code past the
        // block always means some id was not found.
        missingId: {
            // findViewById checks rootView itself and then its descendants, returning one matching
            // view. If the tree holds two views with the same id, only one is bound, and nothing
            // here reports the duplicate.
            id = R.id.Text_Setting_Part0_Head;
            TextView TextSettingPart0Head = rootView.findViewById(id);
            // Lookups run in a fixed order, and that order decides which id the error names. For
            // example, if both Text_Setting_Part1_Head and toolbar are absent, the check for
            // Text_Setting_Part1_Head breaks out first, so the message names it and toolbar is
            // never searched.
            if (TextSettingPart0Head == null) {
                break missingId;
            }

            id = R.id.Text_Setting_Part0s_Head;
            TextView TextSettingPart0sHead = rootView.findViewById(id);
            if (TextSettingPart0sHead == null) {
                break missingId;
            }

            id = R.id.Text_Setting_Part1_Head;
            TextView TextSettingPart1Head = rootView.findViewById(id);
            if (TextSettingPart1Head == null) {
                break missingId;
            }

            id = R.id.Text_Setting_Part2_Head;
            TextView TextSettingPart2Head = rootView.findViewById(id);
            if (TextSettingPart2Head == null) {
                break missingId;
            }

            id = R.id.Text_Setting_Part4_Head;
            TextView TextSettingPart4Head = rootView.findViewById(id);
            if (TextSettingPart4Head == null) {
                break missingId;
            }

            // From here the lookups follow the field declaration order, main_activity ids before
            // every mainSetting id. A new lookup placed out of that order still works, but it
            // shifts which of several absent ids gets reported.
            id = R.id.main_activity_linear;
            LinearLayout mainActivityLinear = rootView.findViewById(id);
            if (mainActivityLinear == null) {
                break missingId;
            }

            id = R.id.main_activity_scroll;
            // The local's ScrollView type adds an implicit cast to findViewById's generic result.
            // A view of another class under main_activity_scroll fails here with
            // ClassCastException, which escapes the block and names no id.
            ScrollView mainActivityScroll = rootView.findViewById(id);
            if (mainActivityScroll == null) {
                break missingId;
            }

            id = R.id.mainSetting_audioplaylockui_layout;
            LinearLayout mainSettingAudioplaylockuiLayout = rootView.findViewById(id);
            if (mainSettingAudioplaylockuiLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_audioplaylockui_mainlayout;
            LinearLayout mainSettingAudioplaylockuiMainlayout = rootView.findViewById(id);
            if (mainSettingAudioplaylockuiMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_bangscreenshow_layout;
            LinearLayout mainSettingBangscreenshowLayout = rootView.findViewById(id);
            if (mainSettingBangscreenshowLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_bangscreenshow_switch;
            // Same cast rule as the other typed locals. A non-Switch view under this id throws
            // ClassCastException before the null check runs, because the cast happens on
            // assignment.
            Switch mainSettingBangscreenshowSwitch = rootView.findViewById(id);
            if (mainSettingBangscreenshowSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_curvescreen_layout;
            LinearLayout mainSettingCurvescreenLayout = rootView.findViewById(id);
            if (mainSettingCurvescreenLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_curvescreen_switch;
            Switch mainSettingCurvescreenSwitch = rootView.findViewById(id);
            if (mainSettingCurvescreenSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_cutblackborder_layout;
            LinearLayout mainSettingCutblackborderLayout = rootView.findViewById(id);
            if (mainSettingCutblackborderLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_cutblackborder_switch;
            Switch mainSettingCutblackborderSwitch = rootView.findViewById(id);
            if (mainSettingCutblackborderSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_default_head;
            LinearLayout mainSettingDefaultHead = rootView.findViewById(id);
            if (mainSettingDefaultHead == null) {
                break missingId;
            }

            id = R.id.mainSetting_default_line1;
            // The local is plain View, so the cast cannot fail and only absence of
            // mainSetting_default_line1 stops binding. The same holds for line2 below.
            View mainSettingDefaultLine1 = rootView.findViewById(id);
            if (mainSettingDefaultLine1 == null) {
                break missingId;
            }

            id = R.id.mainSetting_default_line2;
            View mainSettingDefaultLine2 = rootView.findViewById(id);
            if (mainSettingDefaultLine2 == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultaudio_info;
            // Start of a run of Info/Layout/Mainlayout triples. Within each triple the Info
            // TextView is checked first, so with two of the three absent, the message names
            // whichever comes earliest in that order.
            TextView mainSettingDefaultaudioInfo = rootView.findViewById(id);
            if (mainSettingDefaultaudioInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultaudio_layout;
            LinearLayout mainSettingDefaultaudioLayout = rootView.findViewById(id);
            if (mainSettingDefaultaudioLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultaudio_mainlayout;
            LinearLayout mainSettingDefaultaudioMainlayout = rootView.findViewById(id);
            if (mainSettingDefaultaudioMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultbright_info;
            TextView mainSettingDefaultbrightInfo = rootView.findViewById(id);
            if (mainSettingDefaultbrightInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultbright_layout;
            LinearLayout mainSettingDefaultbrightLayout = rootView.findViewById(id);
            if (mainSettingDefaultbrightLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultbright_mainlayout;
            LinearLayout mainSettingDefaultbrightMainlayout = rootView.findViewById(id);
            if (mainSettingDefaultbrightMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultimage_info;
            TextView mainSettingDefaultimageInfo = rootView.findViewById(id);
            if (mainSettingDefaultimageInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultimage_layout;
            LinearLayout mainSettingDefaultimageLayout = rootView.findViewById(id);
            if (mainSettingDefaultimageLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultimage_mainlayout;
            LinearLayout mainSettingDefaultimageMainlayout = rootView.findViewById(id);
            if (mainSettingDefaultimageMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultvideo_info;
            TextView mainSettingDefaultvideoInfo = rootView.findViewById(id);
            if (mainSettingDefaultvideoInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultvideo_layout;
            LinearLayout mainSettingDefaultvideoLayout = rootView.findViewById(id);
            if (mainSettingDefaultvideoLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_defaultvideo_mainlayout;
            LinearLayout mainSettingDefaultvideoMainlayout = rootView.findViewById(id);
            if (mainSettingDefaultvideoMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_doublesubtitle_info;
            TextView mainSettingDoublesubtitleInfo = rootView.findViewById(id);
            if (mainSettingDoublesubtitleInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_doublesubtitle_layout;
            LinearLayout mainSettingDoublesubtitleLayout = rootView.findViewById(id);
            if (mainSettingDoublesubtitleLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_doublesubtitle_mainlayout;
            LinearLayout mainSettingDoublesubtitleMainlayout = rootView.findViewById(id);
            if (mainSettingDoublesubtitleMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_exfileopen_layout;
            LinearLayout mainSettingExfileopenLayout = rootView.findViewById(id);
            if (mainSettingExfileopenLayout == null) {
                break missingId;
            }

            // The Floatwindowlockplay switch is checked here, among the mainSetting ids. Its
            // layout partner, with the lowercase mainsetting prefix, is checked only after every
            // mainSetting id, more than forty lookups later.
            id = R.id.mainSetting_floatwindowlockplay_switch;
            Switch mainSettingFloatwindowlockplaySwitch = rootView.findViewById(id);
            if (mainSettingFloatwindowlockplaySwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_fullscreen_layout;
            LinearLayout mainSettingFullscreenLayout = rootView.findViewById(id);
            if (mainSettingFullscreenLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_fullscreen_switch;
            Switch mainSettingFullscreenSwitch = rootView.findViewById(id);
            if (mainSettingFullscreenSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_imagefilter_info;
            TextView mainSettingImagefilterInfo = rootView.findViewById(id);
            if (mainSettingImagefilterInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_imagefilter_layout;
            LinearLayout mainSettingImagefilterLayout = rootView.findViewById(id);
            if (mainSettingImagefilterLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_imagefilter_mainlayout;
            LinearLayout mainSettingImagefilterMainlayout = rootView.findViewById(id);
            if (mainSettingImagefilterMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_imagetouchevent_layout;
            LinearLayout mainSettingImagetoucheventLayout = rootView.findViewById(id);
            if (mainSettingImagetoucheventLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_lockshowmoreinfo_layout;
            LinearLayout mainSettingLockshowmoreinfoLayout = rootView.findViewById(id);
            if (mainSettingLockshowmoreinfoLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_lockshowmoreinfo_switch;
            Switch mainSettingLockshowmoreinfoSwitch = rootView.findViewById(id);
            if (mainSettingLockshowmoreinfoSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_orientation_info;
            // The orientation Info TextView is checked here, but its two layouts come only at the
            // end. If all three are absent, the message names mainSetting_orientation_info.
            TextView mainSettingOrientationInfo = rootView.findViewById(id);
            if (mainSettingOrientationInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_printscreen_layout;
            LinearLayout mainSettingPrintscreenLayout = rootView.findViewById(id);
            if (mainSettingPrintscreenLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_printscreen_switch;
            Switch mainSettingPrintscreenSwitch = rootView.findViewById(id);
            if (mainSettingPrintscreenSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_savebright_layout;
            LinearLayout mainSettingSavebrightLayout = rootView.findViewById(id);
            if (mainSettingSavebrightLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_savebright_switch;
            Switch mainSettingSavebrightSwitch = rootView.findViewById(id);
            if (mainSettingSavebrightSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_screentype_info;
            TextView mainSettingScreentypeInfo = rootView.findViewById(id);
            if (mainSettingScreentypeInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_screentype_layout;
            LinearLayout mainSettingScreentypeLayout = rootView.findViewById(id);
            if (mainSettingScreentypeLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_screentype_mainlayout;
            LinearLayout mainSettingScreentypeMainlayout = rootView.findViewById(id);
            if (mainSettingScreentypeMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_sensorlandscape_layout;
            LinearLayout mainSettingSensorlandscapeLayout = rootView.findViewById(id);
            if (mainSettingSensorlandscapeLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_sensorlandscape_switch;
            Switch mainSettingSensorlandscapeSwitch = rootView.findViewById(id);
            if (mainSettingSensorlandscapeSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_shorttouchevent_layout;
            LinearLayout mainSettingShorttoucheventLayout = rootView.findViewById(id);
            if (mainSettingShorttoucheventLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shorttouchevent_layout2;
            // The layout2 id is looked up as a separate required view. Removing it from the layout
            // fails binding even when mainSetting_shorttouchevent_layout is present.
            LinearLayout mainSettingShorttoucheventLayout2 = rootView.findViewById(id);
            if (mainSettingShorttoucheventLayout2 == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_filesize_info;
            TextView mainSettingShortvideoFilesizeInfo = rootView.findViewById(id);
            if (mainSettingShortvideoFilesizeInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_filesize_layout;
            LinearLayout mainSettingShortvideoFilesizeLayout = rootView.findViewById(id);
            if (mainSettingShortvideoFilesizeLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_filesize_mainlayout;
            LinearLayout mainSettingShortvideoFilesizeMainlayout = rootView.findViewById(id);
            if (mainSettingShortvideoFilesizeMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_inclandscape_layout;
            LinearLayout mainSettingShortvideoInclandscapeLayout = rootView.findViewById(id);
            if (mainSettingShortvideoInclandscapeLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_inclandscape_switch;
            Switch mainSettingShortvideoInclandscapeSwitch = rootView.findViewById(id);
            if (mainSettingShortvideoInclandscapeSwitch == null) {
                break missingId;
            }

            // Alphabetically, the shortvideo ids fall between inclandscape and maxpos, so the
            // plain mainSetting_shortvideo_info lookup comes after the filesize and inclandscape
            // ones rather than at the head of the group.
            id = R.id.mainSetting_shortvideo_info;
            TextView mainSettingShortvideoInfo = rootView.findViewById(id);
            if (mainSettingShortvideoInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_layout;
            LinearLayout mainSettingShortvideoLayout = rootView.findViewById(id);
            if (mainSettingShortvideoLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_mainlayout;
            LinearLayout mainSettingShortvideoMainlayout = rootView.findViewById(id);
            if (mainSettingShortvideoMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_maxpos_info;
            TextView mainSettingShortvideoMaxposInfo = rootView.findViewById(id);
            if (mainSettingShortvideoMaxposInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_maxpos_layout;
            LinearLayout mainSettingShortvideoMaxposLayout = rootView.findViewById(id);
            if (mainSettingShortvideoMaxposLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_maxpos_mainlayout;
            LinearLayout mainSettingShortvideoMaxposMainlayout = rootView.findViewById(id);
            if (mainSettingShortvideoMaxposMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_resolution_info;
            TextView mainSettingShortvideoResolutionInfo = rootView.findViewById(id);
            if (mainSettingShortvideoResolutionInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_resolution_layout;
            LinearLayout mainSettingShortvideoResolutionLayout = rootView.findViewById(id);
            if (mainSettingShortvideoResolutionLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideo_resolution_mainlayout;
            LinearLayout mainSettingShortvideoResolutionMainlayout = rootView.findViewById(id);
            if (mainSettingShortvideoResolutionMainlayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_shortvideohelp_layout;
            LinearLayout mainSettingShortvideohelpLayout = rootView.findViewById(id);
            if (mainSettingShortvideohelpLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_showadd10sbutton_layout;
            LinearLayout mainSettingShowadd10sbuttonLayout = rootView.findViewById(id);
            if (mainSettingShowadd10sbuttonLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_showadd10sbutton_switch;
            Switch mainSettingShowadd10sbuttonSwitch = rootView.findViewById(id);
            if (mainSettingShowadd10sbuttonSwitch == null) {
                break missingId;
            }

            id = R.id.mainSetting_touchevent_layout;
            LinearLayout mainSettingToucheventLayout = rootView.findViewById(id);
            if (mainSettingToucheventLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_usbstorage_layout;
            LinearLayout mainSettingUsbstorageLayout = rootView.findViewById(id);
            if (mainSettingUsbstorageLayout == null) {
                break missingId;
            }

            id = R.id.mainSetting_videospeed_info;
            TextView mainSettingVideospeedInfo = rootView.findViewById(id);
            if (mainSettingVideospeedInfo == null) {
                break missingId;
            }

            id = R.id.mainSetting_videospeed_List_layout;
            LinearLayout mainSettingVideospeedListLayout = rootView.findViewById(id);
            if (mainSettingVideospeedListLayout == null) {
                break missingId;
            }

            // The R constant keeps the id's double underscore exactly as written in the layout.
            // The local and field names drop it, so renaming the id means editing this constant
            // reference.
            id = R.id.mainSetting_videospeed_List__mainlayout;
            LinearLayout mainSettingVideospeedListMainlayout = rootView.findViewById(id);
            if (mainSettingVideospeedListMainlayout == null) {
                break missingId;
            }

            // First of the three lowercase-prefixed ids. They come after every mainSetting id
            // because lowercase s sorts after capital S in the ordering the fields follow.
            id = R.id.mainsetting_floatwindowlockplay_layout;
            LinearLayout mainsettingFloatwindowlockplayLayout = rootView.findViewById(id);
            if (mainsettingFloatwindowlockplayLayout == null) {
                break missingId;
            }

            id = R.id.mainsetting_orientation_layout;
            LinearLayout mainsettingOrientationLayout = rootView.findViewById(id);
            if (mainsettingOrientationLayout == null) {
                break missingId;
            }

            id = R.id.mainsetting_orientation_mainlayout;
            LinearLayout mainsettingOrientationMainlayout = rootView.findViewById(id);
            if (mainsettingOrientationMainlayout == null) {
                break missingId;
            }

            // Last lookup, so an absent toolbar is reported only when all 80 earlier ids resolved.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast here is the sole check on the
            // root's own class, so a root that is not a CoordinatorLayout throws
            // ClassCastException after all 81 child searches have already run.
            return new ActivityV4SettingbBinding((CoordinatorLayout) rootView, TextSettingPart0Head,
                    TextSettingPart0sHead, TextSettingPart1Head, TextSettingPart2Head,
                    TextSettingPart4Head, mainActivityLinear, mainActivityScroll,
                    mainSettingAudioplaylockuiLayout, mainSettingAudioplaylockuiMainlayout,
                    mainSettingBangscreenshowLayout, mainSettingBangscreenshowSwitch,
                    mainSettingCurvescreenLayout, mainSettingCurvescreenSwitch,
                    mainSettingCutblackborderLayout, mainSettingCutblackborderSwitch,
                    mainSettingDefaultHead, mainSettingDefaultLine1, mainSettingDefaultLine2,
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
                    mainSettingSensorlandscapeSwitch, mainSettingShorttoucheventLayout,
                    mainSettingShorttoucheventLayout2, mainSettingShortvideoFilesizeInfo,
                    mainSettingShortvideoFilesizeLayout, mainSettingShortvideoFilesizeMainlayout,
                    mainSettingShortvideoInclandscapeLayout, mainSettingShortvideoInclandscapeSwitch,
                    mainSettingShortvideoInfo, mainSettingShortvideoLayout,
                    mainSettingShortvideoMainlayout, mainSettingShortvideoMaxposInfo,
                    mainSettingShortvideoMaxposLayout, mainSettingShortvideoMaxposMainlayout,
                    mainSettingShortvideoResolutionInfo, mainSettingShortvideoResolutionLayout,
                    mainSettingShortvideoResolutionMainlayout, mainSettingShortvideohelpLayout,
                    mainSettingShowadd10sbuttonLayout, mainSettingShowadd10sbuttonSwitch,
                    mainSettingToucheventLayout, mainSettingUsbstorageLayout,
                    mainSettingVideospeedInfo, mainSettingVideospeedListLayout,
                    mainSettingVideospeedListMainlayout, mainsettingFloatwindowlockplayLayout,
                    mainsettingOrientationLayout, mainsettingOrientationMainlayout, toolbar);
        }
        // Reached only through a break, with id still holding the constant that failed.
        // getResourceName turns it into the package:type/entry form, for example a name ending in
        // id/toolbar when the toolbar lookup failed. For an id absent from the Resources it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent view surfaces as a NullPointerException whose message is the fixed prefix
        // plus the resource name, so callers cannot tell the failure apart from other null
        // dereferences except by that message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
