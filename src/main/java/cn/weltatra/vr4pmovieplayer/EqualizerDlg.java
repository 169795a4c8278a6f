/*
 * Keeps the audio effect settings in static fields that every dialog and player share. The fields
 * are read from the preferences once and written back after each change. InitEqualizerSetting
 * pushes them into a player's effects. Builder.create inflates the dialog, fills its views through
 * UpdateEffectUI and attaches listeners that update a field, save it and set the live effect at
 * once. While UpdateEffectUI sets views it raises m_bInUpdateUI, so the listeners it fires return
 * early; each refresh rebuilds the band bars from the player's equalizer.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

import cn.weltatra.vr4pmovieplayer.databinding.EqualizeritemBinding;

/**
 * Bottom dialog for the audio effects of a Vr4pMediaPlayer: the on/off switch, the equalizer
 * presets and bands, bass boost, virtualizer and preset reverb. Every change reaches the player's
 * effects at once and is kept in the "VR4PMoviePlayer" preferences, and InitEqualizerSetting
 * applies the kept settings to the effects of each new audio track.
 */
public class EqualizerDlg extends Dialog {
    public EqualizerDlg(Context context) {
        super(context);
    }

    /**
     * Builder.create uses only the context constructor; the dialog's look comes from its window
     * attributes rather than a theme.
     */
    public EqualizerDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EqualizerDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // The settings are shared by every player and read from the preferences once.
    private static boolean m_bHaveLoadSetting = false;
    /**
     * Stays false until the preferences are loaded, so nothing is applied before then.
     */
    private static boolean m_bUseAudioEffect = false;
    /**
     * The equalizer preset in use, or -1 for the user's own band levels.
     */
    private static int m_iEqualizerPreset = -1;
    /**
     * The user's own band levels in millibels, one per band; empty until a band is moved.
     */
    private static short[] m_sEqualizerBandLevel = new short[0];
    /**
     * Kept in the 0 to 1000 range of the seek bar and cast to short when it is passed to the
     * effect.
     */
    private static int m_iBassBoostStrength = 0;
    private static int m_iVirtualizerStrength = 0;
    /**
     * Stored as an index into g_iReverbButtonID, which matches the PresetReverb preset value.
     */
    private static int m_iPresetReverb = PresetReverb.PRESET_NONE;

    /**
     * PresetsGroup00 is the user's own band levels; PresetsGroup01 to PresetsGroup16 are the
     * equalizer's presets 0 to 15, named by the equalizer. Presets the device lacks are hidden.
     */
    private static final int[] g_iPresetButtonID = {
            R.id.PresetsGroup00, R.id.PresetsGroup01, R.id.PresetsGroup02, R.id.PresetsGroup03,
            R.id.PresetsGroup04, R.id.PresetsGroup05, R.id.PresetsGroup06, R.id.PresetsGroup07,
            R.id.PresetsGroup08, R.id.PresetsGroup09, R.id.PresetsGroup10, R.id.PresetsGroup11,
            R.id.PresetsGroup12, R.id.PresetsGroup13, R.id.PresetsGroup14, R.id.PresetsGroup15,
            R.id.PresetsGroup16};
    /**
     * Indexed by the PresetReverb preset: PRESET_NONE (0) to PRESET_PLATE (6).
     */
    private static final int[] g_iReverbButtonID = {
            R.id.PresetReverbNone, R.id.PresetReverbSmallRoom, R.id.PresetReverbMediumRoom,
            R.id.PresetReverbLargeRoom, R.id.PresetReverbMediumHall, R.id.PresetReverbLargeHall,
            R.id.PresetReverbPlate};

    /**
     * Called when the player has built a new audio track: the effects are created or released
     * to match the switch, and the kept settings are applied to them.
     */
    static public void InitEqualizerSetting(Vr4pMediaPlayer player) {
        // A null player returns before the preferences are read, so loading waits until a player
        // exists.
        if (player == null)
            return;

        // Loads only on the first successful call. If the context is null, the defaults stay and
        // loading is tried again on a later call.
        LoadEqualizerSetting(MyTest4XVIP.thisApplicationContext);
        // The switch state is passed to the player first, because ApplyEqualizerSetting reads the
        // effects back through the player's getters and needs the ones that exist after this step.
        player.UpdateAudioEffect(m_bUseAudioEffect);
        ApplyEqualizerSetting(player);
    }

    private static void LoadEqualizerSetting(Context context) {
        // Once loaded, the in-memory fields are the only source of truth. Later calls never read
        // the preferences again, even when a new dialog opens.
        if (m_bHaveLoadSetting || context == null)
            return;

        SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
        if (settings == null)
            return;

        // The flag is set before parsing, so a bad band list is not parsed again on every call.
        m_bHaveLoadSetting = true;
        // Each default is the field's current value, so a missing key leaves that setting
        // unchanged.
        m_bUseAudioEffect = settings.getBoolean("UseAudioEffect", m_bUseAudioEffect);
        m_iEqualizerPreset = settings.getInt("EqualizerPreset", m_iEqualizerPreset);
        m_iBassBoostStrength = settings.getInt("BassBoostStrength", m_iBassBoostStrength);
        m_iVirtualizerStrength = settings.getInt("VirtualizerStrength", m_iVirtualizerStrength);
        m_iPresetReverb = settings.getInt("PresetReverb", m_iPresetReverb);

        // Stored as "-300,0,150,..." in millibels; an unreadable list leaves no custom levels.
        String strBandLevel = settings.getString("EqualizerBandLevel", "");
        // An empty string is what SaveEqualizerSetting writes for an empty array, so it keeps the
        // empty custom level list.
        if (strBandLevel != null && !strBandLevel.equals("")) {
            // The new array replaces the old one only when every entry parses. For example,
            // "-300,abc" or a value beyond the short range throws, and the previous levels stay as
            // they were.
            try {
                String[] strLevels = strBandLevel.split(",");
                short[] sLevels = new short[strLevels.length];
                for (int i = 0; i < strLevels.length; i++) {
                    sLevels[i] = Short.parseShort(strLevels[i].trim());
                }
                m_sEqualizerBandLevel = sLevels;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes all six keys on every call, so any single change saves the whole state.
     */
    private static void SaveEqualizerSetting(Context context) {
        if (context == null)
            return;

        SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
        if (settings == null)
            return;

        // Builds the list that LoadEqualizerSetting reads back. For example, {-300, 0, 150}
        // becomes "-300,0,150", and an empty array becomes "".
        StringBuilder strBandLevel = new StringBuilder();
        for (int i = 0; i < m_sEqualizerBandLevel.length; i++) {
            if (i > 0) strBandLevel.append(',');
            strBandLevel.append(m_sEqualizerBandLevel[i]);
        }

        SharedPreferences.Editor editor = settings.edit();
        if (editor != null) {
            editor.putBoolean("UseAudioEffect", m_bUseAudioEffect);
            editor.putInt("EqualizerPreset", m_iEqualizerPreset);
            editor.putString("EqualizerBandLevel", strBandLevel.toString());
            editor.putInt("BassBoostStrength", m_iBassBoostStrength);
            editor.putInt("VirtualizerStrength", m_iVirtualizerStrength);
            editor.putInt("PresetReverb", m_iPresetReverb);
            // apply() writes to disk in the background and does not report failure.
            editor.apply();
        }
    }

    /**
     * Puts the kept settings into the player's effects and enables them. Effects the player does
     * not have (null) are skipped, and each effect that throws is skipped alone.
     */
    private static void ApplyEqualizerSetting(Vr4pMediaPlayer player) {
        // With effects off, the player's effects are left exactly as they are; nothing is disabled
        // here.
        if (player == null || !m_bUseAudioEffect)
            return;

        Equalizer equalizer = player.GetAudioEqualizer();
        if (equalizer != null) {
            try {
                // A stored preset index the device does not have, such as one saved with a
                // different equalizer, falls through to the custom band levels, just like -1.
                if (m_iEqualizerPreset >= 0 && m_iEqualizerPreset < equalizer.getNumberOfPresets()) {
                    equalizer.usePreset((short) m_iEqualizerPreset);
                } else {
                    // Sets only the bands both sides have. For example, 5 stored levels on a
                    // 10-band equalizer set bands 0 to 4, and an empty array sets none and keeps
                    // the equalizer's current levels.
                    int iBands = Math.min(equalizer.getNumberOfBands(), m_sEqualizerBandLevel.length);
                    for (short band = 0; band < iBands; band++) {
                        equalizer.setBandLevel(band, m_sEqualizerBandLevel[band]);
                    }
                }
                // Enabling comes after the levels, so if a level call throws, this effect is left
                // as it was.
                equalizer.setEnabled(true);
            } catch (Exception e) {
            }
        }

        BassBoost bassBoost = player.GetAudioBassBoost();
        if (bassBoost != null) {
            try {
                // A strength the device cannot set is skipped, but the effect is still enabled.
                if (bassBoost.getStrengthSupported())
                    bassBoost.setStrength((short) m_iBassBoostStrength);
                bassBoost.setEnabled(true);
            } catch (Exception e) {
            }
        }

        Virtualizer virtualizer = player.GetAudioVirtualizer();
        if (virtualizer != null) {
            try {
                if (virtualizer.getStrengthSupported())
                    virtualizer.setStrength((short) m_iVirtualizerStrength);
                virtualizer.setEnabled(true);
            } catch (Exception e) {
            }
        }

        PresetReverb presetReverb = player.GetAudioPresetReverb();
        if (presetReverb != null) {
            try {
                // The stored preset goes to the effect without a range check. A value the effect
                // rejects throws, and the reverb is then not enabled.
                presetReverb.setPreset((short) m_iPresetReverb);
                presetReverb.setEnabled(true);
            } catch (Exception e) {
            }
        }
    }

    // For example -300 millibels shows as "-3dB".
    private static String GetLevelString(int iMilliBel) {
        // Rounds half up on the float value, and %+d always prints a sign. For example, -250
        // becomes "-2dB", 150 becomes "+2dB" and 0 becomes "+0dB".
        return String.format(Locale.US, "%+ddB", Math.round(iMilliBel / 100.0f));
    }

    // The equalizer gives milliHertz: 60000 shows as "60Hz", 3600000 as "3.6kHz".
    private static String GetFreqString(int iMilliHertz) {
        // Integer division drops the fraction, so 999999 shows as "999Hz". 14000000 becomes 14000
        // Hz and shows as "14.0kHz".
        int iHertz = iMilliHertz / 1000;
        if (iHertz < 1000)
            return iHertz + "Hz";
        return String.format(Locale.US, "%.1fkHz", iHertz / 1000.0f);
    }

    // Strengths run from 0 to 1000, shown as 0% to 100%.
    private static String GetStrengthString(int iStrength) {
        // Truncates, so a strength of 995 shows as "99%".
        return (iStrength / 10) + "%";
    }

    /**
     * Holds per-dialog view state only; the effect settings themselves are the static fields of
     * the outer class.
     */
    public static class Builder {
        private final Activity context;
        /**
         * True while the views are being set from the settings, so their listeners do not write
         * those values back.
         */
        private boolean m_bInUpdateUI = false;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Builds the dialog but does not show it. bAudioLayout picks the audio screen's layout and
         * window state; otherwise the video player's night layout is used.
         */
        public EqualizerDlg create(final Vr4pMediaPlayer player, boolean bAudioLayout) {
            // Each call builds a fresh dialog and view tree, and the listeners below belong to
            // this tree alone.
            final EqualizerDlg dialog = new EqualizerDlg(context);
            final View layout = LayoutInflater.from(context).inflate(bAudioLayout ? R.layout.equalizer_dialog_audio_layout : R.layout.equalizer_dialog_night_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Uses the activity as the context, so the settings load even when
            // InitEqualizerSetting has not yet been able to load them.
            LoadEqualizerSetting(context);
            // The views are filled before any listener is attached, so this first fill triggers no
            // saves or effect calls.
            UpdateEffectUI(layout, player);

            Switch useAudioEffect = layout.findViewById(R.id.UseAudioEffect);
            if (useAudioEffect != null) {
                // The switch is checked before its listener is set, so the initial state is not
                // saved or applied again.
                useAudioEffect.setChecked(m_bUseAudioEffect);
                // Turning the effects on creates them only while the player has an audio track;
                // otherwise the next track picks the setting up.
                useAudioEffect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // This listener has no m_bInUpdateUI guard. It does not need one, because
                    // UpdateEffectUI never sets the switch.
                    m_bUseAudioEffect = isChecked;
                    SaveEqualizerSetting(context);
                    if (player != null) {
                        player.UpdateAudioEffect(isChecked);
                        ApplyEqualizerSetting(player);
                    }
                    // Refreshes the dialog because turning effects on or off changes which effects
                    // the player has, and therefore which bands and sections show, as well as the
                    // cover.
                    UpdateEffectUI(layout, player);
                });
            }

            RadioGroup presetsGroup = layout.findViewById(R.id.PresetsGroup);
            if (presetsGroup != null) {
                presetsGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    if (m_bInUpdateUI)
                        return;
                    // The loop starts at index 1, so the custom-levels button (index 0) or an
                    // unknown id gives -1. For example, PresetsGroup03 gives preset 2.
                    int iPreset = -1;
                    for (int i = 1; i < g_iPresetButtonID.length; i++) {
                        if (checkedId == g_iPresetButtonID[i])
                            iPreset = i - 1;
                    }
                    m_iEqualizerPreset = iPreset;
                    SaveEqualizerSetting(context);
                    // With -1 this puts the stored custom levels back on the equalizer. It also
                    // sets and enables every other effect again.
                    ApplyEqualizerSetting(player);
                    // The bands are rebuilt, so they show the levels of the preset just chosen.
                    UpdateEffectUI(layout, player);
                });
            }

            SeekBar bassBoostSeekBar = layout.findViewById(R.id.BassBoostSeekBar);
            if (bassBoostSeekBar != null) {
                bassBoostSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (m_bInUpdateUI)
                            return;
                        // Progress runs from 0 to 1000 because UpdateEffectUI sets that maximum
                        // before the user can move the bar.
                        m_iBassBoostStrength = progress;
                        SetTextValue(layout, R.id.BassBoostValue, GetStrengthString(progress));
                        // The live strength is set even when the effect reports no strength
                        // support; any exception from that call is ignored.
                        BassBoost bassBoost = (player != null) ? player.GetAudioBassBoost() : null;
                        if (bassBoost != null) {
                            try {
                                bassBoost.setStrength((short) progress);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The preferences are written once when the drag ends, not on every step
                        // of progress.
                        SaveEqualizerSetting(context);
                    }
                });
            }

            SeekBar virtualizerSeekBar = layout.findViewById(R.id.VirtualizerSeekBar);
            if (virtualizerSeekBar != null) {
                virtualizerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (m_bInUpdateUI)
                            return;
                        m_iVirtualizerStrength = progress;
                        SetTextValue(layout, R.id.VirtualizerValue, GetStrengthString(progress));
                        Virtualizer virtualizer = (player != null) ? player.GetAudioVirtualizer() : null;
                        if (virtualizer != null) {
                            try {
                                virtualizer.setStrength((short) progress);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        SaveEqualizerSetting(context);
                    }
                });
            }

            RadioGroup presetReverb = layout.findViewById(R.id.PresetReverb);
            if (presetReverb != null) {
                presetReverb.setOnCheckedChangeListener((group, checkedId) -> {
                    if (m_bInUpdateUI)
                        return;
                    // An id that is not in the table leaves the stored preset unchanged, but the
                    // stored preset is still saved and set on the effect.
                    for (int i = 0; i < g_iReverbButtonID.length; i++) {
                        if (checkedId == g_iReverbButtonID[i])
                            m_iPresetReverb = i;
                    }
                    SaveEqualizerSetting(context);
                    PresetReverb reverb = (player != null) ? player.GetAudioPresetReverb() : null;
                    if (reverb != null) {
                        try {
                            reverb.setPreset((short) m_iPresetReverb);
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // A transparent window background lets the layout's own background show. The
            // attributes below make the dialog full width and pinned to the bottom edge.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            if (bAudioLayout)
                JNIWrapper.SetAudioNightFullWindowState(dialog.getWindow());
            else
                JNIWrapper.SetNightFullWindowState(dialog.getWindow());

            return dialog;
        }

        /**
         * A view missing from the chosen layout is skipped, so both layouts can share this code.
         */
        private static void SetTextValue(View layout, int iTextID, String strText) {
            TextView tv = layout.findViewById(iTextID);
            if (tv != null) tv.setText(strText);
        }

        /**
         * Sets every view from the settings and from the player's effects. The cover lies over
         * the controls while the effects are off. The bands are built again from the equalizer;
         * without one (effects off, or no audio track yet) no band is shown.
         */
        private void UpdateEffectUI(final View layout, final Vr4pMediaPlayer player) {
            // Raised for the whole refresh, so the check and setProgress calls below do not save
            // or apply anything.
            m_bInUpdateUI = true;

            View cover = layout.findViewById(R.id.LayoutEnableCover);
            if (cover != null) {
                cover.setVisibility(m_bUseAudioEffect ? View.GONE : View.VISIBLE);
                // Makes the cover clickable, so taps on it are consumed instead of reaching the
                // controls beneath.
                cover.setClickable(true);
            }

            final Equalizer equalizer = (player != null) ? player.GetAudioEqualizer() : null;

            // Stays -1 when there is no equalizer or it throws. The preset buttons are then left
            // as they already are, neither shown nor hidden.
            int iPresetCount = -1;
            if (equalizer != null) {
                try {
                    iPresetCount = equalizer.getNumberOfPresets();
                } catch (Exception e) {
                }
            }
            for (int i = 1; i < g_iPresetButtonID.length; i++) {
                RadioButton presetButton = layout.findViewById(g_iPresetButtonID[i]);
                if (presetButton == null || iPresetCount < 0)
                    continue;
                // For example, an equalizer with 5 presets shows buttons 1 to 5 named by presets 0
                // to 4 and hides buttons 6 to 16.
                if (i - 1 < iPresetCount) {
                    presetButton.setVisibility(View.VISIBLE);
                    presetButton.setText(equalizer.getPresetName((short) (i - 1)));
                } else {
                    presetButton.setVisibility(View.GONE);
                }
            }
            RadioGroup presetsGroup = layout.findViewById(R.id.PresetsGroup);
            if (presetsGroup != null) {
                // A stored preset beyond the 16 preset buttons falls back to the custom-levels
                // button.
                if (m_iEqualizerPreset >= 0 && m_iEqualizerPreset + 1 < g_iPresetButtonID.length)
                    presetsGroup.check(g_iPresetButtonID[m_iEqualizerPreset + 1]);
                else
                    presetsGroup.check(g_iPresetButtonID[0]);
            }

            ViewGroup barLayout = layout.findViewById(R.id.EquilizerBarLayout);
            if (barLayout != null) {
                // Cleared first, so repeated refreshes do not stack duplicate bands.
                barLayout.removeAllViews();
                if (equalizer != null) {
                    try {
                        short[] sRange = equalizer.getBandLevelRange();
                        int iBands = equalizer.getNumberOfBands();
                        for (short band = 0; band < iBands; band++) {
                            // A single try covers the whole loop, so one band that throws stops
                            // the bands after it from being added.
                            AddBandUI(layout, barLayout, equalizer, band, iBands, sRange[0], sRange[1]);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            BassBoost bassBoost = (player != null) ? player.GetAudioBassBoost() : null;
            View bassBoostLayout = layout.findViewById(R.id.BassBoostLayout);
            // The section's visibility changes only when the effect exists; otherwise it keeps
            // whatever it had before.
            if (bassBoostLayout != null && bassBoost != null)
                bassBoostLayout.setVisibility(bassBoost.getStrengthSupported() ? View.VISIBLE : View.GONE);
            SeekBar bassBoostSeekBar = layout.findViewById(R.id.BassBoostSeekBar);
            if (bassBoostSeekBar != null) {
                // The maximum is set before the progress because a SeekBar clamps progress to its
                // current maximum, which defaults to 100.
                bassBoostSeekBar.setMax(1000);
                bassBoostSeekBar.setProgress(m_iBassBoostStrength);
            }
            SetTextValue(layout, R.id.BassBoostValue, GetStrengthString(m_iBassBoostStrength));

            Virtualizer virtualizer = (player != null) ? player.GetAudioVirtualizer() : null;
            View virtualizerLayout = layout.findViewById(R.id.VirtualizerLayout);
            if (virtualizerLayout != null && virtualizer != null)
                virtualizerLayout.setVisibility(virtualizer.getStrengthSupported() ? View.VISIBLE : View.GONE);
            SeekBar virtualizerSeekBar = layout.findViewById(R.id.VirtualizerSeekBar);
            if (virtualizerSeekBar != null) {
                virtualizerSeekBar.setMax(1000);
                virtualizerSeekBar.setProgress(m_iVirtualizerStrength);
            }
            SetTextValue(layout, R.id.VirtualizerValue, GetStrengthString(m_iVirtualizerStrength));

            RadioGroup presetReverb = layout.findViewById(R.id.PresetReverb);
            // A stored preset outside the button table leaves the group's current check as it is.
            if (presetReverb != null && m_iPresetReverb >= 0 && m_iPresetReverb < g_iReverbButtonID.length)
                presetReverb.check(g_iReverbButtonID[m_iPresetReverb]);

            // Lowered only after every view has been set, so later user changes reach the
            // listeners again.
            m_bInUpdateUI = false;
        }

        /**
         * One band: its level above the bar, its centre frequency below. The bar runs from the
         * lowest level (0) to the highest, so a range of -1500..1500 millibels gives 0..3000.
         * Moving it switches to the user's own levels, which then hold every band's level.
         */
        private void AddBandUI(final View layout, ViewGroup barLayout, final Equalizer equalizer, final short band, final int iBands, final short sMinLevel, short sMaxLevel) {
            final EqualizeritemBinding item = EqualizeritemBinding.inflate(LayoutInflater.from(context), barLayout, true);
            // Shows the equalizer's current level rather than the stored array, so a refresh after
            // choosing a preset shows that preset's levels.
            short sLevel = equalizer.getBandLevel(band);
            item.Equilizer00TopText.setText(GetLevelString(sLevel));
            item.Equilizer00BottomText.setText(GetFreqString(equalizer.getCenterFreq(band)));
            // For example, a range of -1500 to 1500 gives a maximum of 3000, and a level of -300
            // sits at 1200.
            item.Equilizer00SeekBar.setMax(sMaxLevel - sMinLevel);
            item.Equilizer00SeekBar.setProgress(sLevel - sMinLevel);
            item.Equilizer00SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (m_bInUpdateUI)
                        return;
                    // Reverses the offset: progress 1200 with a minimum of -1500 gives -300, shown
                    // as "-3dB".
                    short sNewLevel = (short) (progress + sMinLevel);
                    item.Equilizer00TopText.setText(GetLevelString(sNewLevel));
                    try {
                        equalizer.setBandLevel(band, sNewLevel);
                        // Reads every band back from the equalizer, so the stored array holds a
                        // full set, including the levels a preset had put on the other bands.
                        short[] sLevels = new short[iBands];
                        for (short i = 0; i < iBands; i++) {
                            sLevels[i] = equalizer.getBandLevel(i);
                        }
                        m_sEqualizerBandLevel = sLevels;
                    } catch (Exception e) {
                    }
                    // Only the first move away from a preset switches to the custom levels; later
                    // moves skip this step.
                    if (m_iEqualizerPreset != -1) {
                        m_iEqualizerPreset = -1;
                        RadioGroup presetsGroup = layout.findViewById(R.id.PresetsGroup);
                        if (presetsGroup != null) {
                            // The guard stops the group's listener from reapplying the settings
                            // and rebuilding the bars, which would remove the bar being dragged.
                            m_bInUpdateUI = true;
                            presetsGroup.check(g_iPresetButtonID[0]);
                            m_bInUpdateUI = false;
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Saves the custom levels and the cleared preset once the user lets go of the
                    // bar.
                    SaveEqualizerSetting(context);
                }
            });
        }
    }
}
