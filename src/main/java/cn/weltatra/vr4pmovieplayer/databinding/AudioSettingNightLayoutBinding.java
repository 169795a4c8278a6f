/*
 * Binds audio_setting_night_layout, whose tree holds one RadioGroup, eleven RadioButtons named
 * SpeedX06 through SpeedX40, a volume row with two icons and a SeekBar, and a Switch. inflate
 * builds the tree and passes it to bind. bind resolves twenty children in a fixed order and gives
 * up at the first one missing, then passes everything to the private constructor. The root
 * LinearLayout fills two fields, rootView and MoreSetting, so no lookup is made for MoreSetting.
 * Every public field is set once and never reassigned.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class AudioSettingNightLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView: bind passes linearLayout3 for both, so changes made
     * through MoreSetting, such as visibility or padding, affect the whole root.
     */
    @NonNull
    public final LinearLayout MoreSetting;

    @NonNull
    public final TextView MoreSettingHead;

    /**
     * Parent group of the SpeedX buttons; bind only checks that each button is found somewhere in
     * the root's tree, not that it sits inside this group.
     */
    @NonNull
    public final RadioGroup MovidPlaySpeed;

    @NonNull
    public final LinearLayout SettingPlaySpeedLayout;

    @NonNull
    public final TextView SettingPlaySpeedLayoutInfo;

    /**
     * The eleven SpeedX fields follow the order in which bind looks them up, and the constructor's
     * radioButton through radioButton11 parameters follow that order too.
     */
    @NonNull
    public final RadioButton SpeedX06;

    @NonNull
    public final RadioButton SpeedX08;

    @NonNull
    public final RadioButton SpeedX10;

    @NonNull
    public final RadioButton SpeedX12;

    @NonNull
    public final RadioButton SpeedX14;

    @NonNull
    public final RadioButton SpeedX16;

    @NonNull
    public final RadioButton SpeedX20;

    @NonNull
    public final RadioButton SpeedX25;

    @NonNull
    public final RadioButton SpeedX30;

    @NonNull
    public final RadioButton SpeedX35;

    @NonNull
    public final RadioButton SpeedX40;

    /**
     * Container for the volume row; its two icons and the SeekBar are separate fields, each found
     * by its own id search from the root.
     */
    @NonNull
    public final LinearLayout changeSoundVolume;

    @NonNull
    public final ImageView changeSoundVolumeIcon0;

    @NonNull
    public final ImageView changeSoundVolumeIcon1;

    @NonNull
    public final SeekBar changeSoundVolumeSeekBar;

    /**
     * Last view resolved in bind, so it is checked only after all nineteen earlier lookups have
     * succeeded.
     */
    @NonNull
    public final Switch showABRepeatUI;

    /**
     * Twenty-two parameters in field order; the first two receive the same root view. Swapping any
     * two arguments of the same type would still compile and would bind the wrong widget.
     */
    private AudioSettingNightLayoutBinding(LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, RadioGroup radioGroup, LinearLayout linearLayout4, TextView textView2, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9, RadioButton radioButton10, RadioButton radioButton11, LinearLayout linearLayout5, ImageView imageView, ImageView imageView2, SeekBar seekBar, Switch switchR) {
        this.rootView = linearLayout2;
        this.MoreSetting = linearLayout3;
        this.MoreSettingHead = textView;
        this.MovidPlaySpeed = radioGroup;
        this.SettingPlaySpeedLayout = linearLayout4;
        this.SettingPlaySpeedLayoutInfo = textView2;
        this.SpeedX06 = radioButton;
        this.SpeedX08 = radioButton2;
        this.SpeedX10 = radioButton3;
        this.SpeedX12 = radioButton4;
        this.SpeedX14 = radioButton5;
        this.SpeedX16 = radioButton6;
        this.SpeedX20 = radioButton7;
        this.SpeedX25 = radioButton8;
        this.SpeedX30 = radioButton9;
        this.SpeedX35 = radioButton10;
        this.SpeedX40 = radioButton11;
        this.changeSoundVolume = linearLayout5;
        this.changeSoundVolumeIcon0 = imageView;
        this.changeSoundVolumeIcon1 = imageView2;
        this.changeSoundVolumeSeekBar = seekBar;
        this.showABRepeatUI = switchR;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AudioSettingNightLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attachment, the caller must add getRoot() to a container itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AudioSettingNightLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // false keeps inflate returning the new view instead of viewGroup, so bind searches the
        // inflated layout.
        View inflate = layoutInflater.inflate(R.layout.audio_setting_night_layout, viewGroup, false);
        // Setting z with a null viewGroup fails at this call, so z needs a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AudioSettingNightLayoutBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before the missing-view check is ever reached.
        LinearLayout linearLayout3 = (LinearLayout) view;
        // i always holds the id currently being looked up; when a result is null the nested ifs
        // unwind to the throw with i still naming it.
        int i = R.id.MoreSettingHead;
        TextView textView = (TextView) view.findViewById(R.id.MoreSettingHead);
        if (textView != null) {
            i = R.id.MovidPlaySpeed;
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.MovidPlaySpeed);
            if (radioGroup != null) {
                i = R.id.SettingPlaySpeedLayout;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.SettingPlaySpeedLayout);
                if (linearLayout != null) {
                    i = R.id.SettingPlaySpeedLayoutInfo;
                    TextView textView2 = (TextView) view.findViewById(R.id.SettingPlaySpeedLayoutInfo);
                    if (textView2 != null) {
                        // The speed buttons are checked one after another from SpeedX06 to
                        // SpeedX40; if only SpeedX25 is absent, the first seven succeed and the
                        // error names id/SpeedX25.
                        i = R.id.SpeedX06;
                        RadioButton radioButton = (RadioButton) view.findViewById(R.id.SpeedX06);
                        if (radioButton != null) {
                            i = R.id.SpeedX08;
                            RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.SpeedX08);
                            if (radioButton2 != null) {
                                i = R.id.SpeedX10;
                                RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.SpeedX10);
                                if (radioButton3 != null) {
                                    i = R.id.SpeedX12;
                                    RadioButton radioButton4 = (RadioButton) view.findViewById(R.id.SpeedX12);
                                    if (radioButton4 != null) {
                                        i = R.id.SpeedX14;
                                        RadioButton radioButton5 = (RadioButton) view.findViewById(R.id.SpeedX14);
                                        if (radioButton5 != null) {
                                            i = R.id.SpeedX16;
                                            RadioButton radioButton6 = (RadioButton) view.findViewById(R.id.SpeedX16);
                                            if (radioButton6 != null) {
                                                i = R.id.SpeedX20;
                                                RadioButton radioButton7 = (RadioButton) view.findViewById(R.id.SpeedX20);
                                                if (radioButton7 != null) {
                                                    i = R.id.SpeedX25;
                                                    RadioButton radioButton8 = (RadioButton) view.findViewById(R.id.SpeedX25);
                                                    if (radioButton8 != null) {
                                                        i = R.id.SpeedX30;
                                                        RadioButton radioButton9 = (RadioButton) view.findViewById(R.id.SpeedX30);
                                                        if (radioButton9 != null) {
                                                            i = R.id.SpeedX35;
                                                            RadioButton radioButton10 = (RadioButton) view.findViewById(R.id.SpeedX35);
                                                            if (radioButton10 != null) {
                                                                i = R.id.SpeedX40;
                                                                RadioButton radioButton11 = (RadioButton) view.findViewById(R.id.SpeedX40);
                                                                if (radioButton11 != null) {
                                                                    // After the speed section the volume row is
                                                                    // resolved: container, then both icons, then the
                                                                    // SeekBar.
                                                                    i = R.id.changeSoundVolume;
                                                                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.changeSoundVolume);
                                                                    if (linearLayout2 != null) {
                                                                        i = R.id.changeSoundVolumeIcon0;
                                                                        ImageView imageView = (ImageView) view.findViewById(R.id.changeSoundVolumeIcon0);
                                                                        if (imageView != null) {
                                                                            i = R.id.changeSoundVolumeIcon1;
                                                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.changeSoundVolumeIcon1);
                                                                            if (imageView2 != null) {
                                                                                i = R.id.changeSoundVolumeSeekBar;
                                                                                SeekBar seekBar = (SeekBar) view.findViewById(R.id.changeSoundVolumeSeekBar);
                                                                                if (seekBar != null) {
                                                                                    // findViewById searches the root and all its
                                                                                    // descendants, so this Switch may sit at any depth
                                                                                    // in the tree.
                                                                                    i = R.id.showABRepeatUI;
                                                                                    Switch switchR = (Switch) view.findViewById(R.id.showABRepeatUI);
                                                                                    if (switchR != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null, so every @NonNull field holds a real
                                                                                        // view.
                                                                                        return new AudioSettingNightLayoutBinding(linearLayout3, linearLayout3, textView, radioGroup, linearLayout, textView2, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10, radioButton11, linearLayout2, imageView, imageView2, seekBar, switchR);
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
        // getResourceName converts the int held in i into a package:type/entry string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
