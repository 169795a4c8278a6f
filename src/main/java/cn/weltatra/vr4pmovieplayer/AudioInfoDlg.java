/*
 * Builds a bottom-anchored information dialog for one media entry, identified by the id passed to
 * Builder.create. create inflates a day or night layout and fills each field from a MediaFileLib
 * getter keyed by that id. It hides the title, album and artist rows when their getter returns an
 * empty string, and wires a close button and a rename button. Every view lookup is null-checked,
 * so a layout that lacks a field just skips it. The dialog comes back unshown, with its window
 * already set to full width at the bottom of the screen.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class AudioInfoDlg extends Dialog {
    public AudioInfoDlg(Context context) {
        super(context);
    }

    public AudioInfoDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AudioInfoDlg(Context context, boolean cancelable,
                      OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps an Activity rather than a plain Context because the rename button checks whether it is
     * a BaseFileActivity, and the inflater and resource strings are taken from it.
     */
    public static class Builder {
        private final Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * The same id goes to every MediaFileLib getter and to RenameFileNode. bAudioNightTheme
         * both picks the layout and decides whether the night full-window call runs at the end.
         */
        @SuppressLint("SetTextI18n")
        public AudioInfoDlg create(long id, boolean bAudioNightTheme) {
            final AudioInfoDlg dialog = new AudioInfoDlg(context);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root's layout params, so the dialog's size
            // comes from the window attributes set further down.
            View layout = inflater.inflate(bAudioNightTheme?R.layout.audioinfo_dialog_night_layout:R.layout.audioinfo_dialog_layout, null);
            // requestWindowFeature has to come before setContentView. Android rejects feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            {
                TextView tv =  dialog.findViewById(R.id.MediaInfo_FileNameValue);
                if (tv != null) tv.setText(MediaFileLib.GetShowName(id));

                tv = dialog.findViewById(R.id.MediaInfo_FilePathValue);
                if (tv != null) tv.setText(MediaFileLib.GetMediaPath(id));
            }

            View v = null;
            ViewGroup vg = null;
            TextView tv = null;

            // Each optional row has a separator (Line), a container (Layout) and a value TextView.
            // An empty value hides the separator and container and leaves the text untouched, so a
            // missing field takes no space.
            v = dialog.findViewById(R.id.MediaInfo_AudioTitlesLine);
            vg = dialog.findViewById(R.id.MediaInfo_AudioTitlesLayout);
            tv = dialog.findViewById(R.id.MediaInfo_AudioTitlesValue);
            String strValue = MediaFileLib.GetAudioTitles(id);
            if (strValue.equals("")) {
                if (v != null) v.setVisibility(View.GONE);
                if (vg != null) vg.setVisibility(View.GONE);
            } else {
                if (v != null) v.setVisibility(View.VISIBLE);
                if (vg != null) vg.setVisibility(View.VISIBLE);
                if (tv != null) tv.setText(strValue);
            }


            v = dialog.findViewById(R.id.MediaInfo_AudioAlbumLine);
            vg = dialog.findViewById(R.id.MediaInfo_AudioAlbumLayout);
            tv = dialog.findViewById(R.id.MediaInfo_AudioAlbumValue);
            strValue = MediaFileLib.GetAudioAlbum(id);
            if (strValue.equals("")) {
                if (v != null) v.setVisibility(View.GONE);
                if (vg != null) vg.setVisibility(View.GONE);
            } else {
                if (v != null) v.setVisibility(View.VISIBLE);
                if (vg != null) vg.setVisibility(View.VISIBLE);
                if (tv != null) tv.setText(strValue);
            }

            v = dialog.findViewById(R.id.MediaInfo_AudioArtistLine);
            vg = dialog.findViewById(R.id.MediaInfo_AudioArtistLayout);
            tv = dialog.findViewById(R.id.MediaInfo_AudioArtistValue);
            strValue = MediaFileLib.GetAudioArtist(id);
            if (strValue.equals("")) {
                if (v != null) v.setVisibility(View.GONE);
                if (vg != null) vg.setVisibility(View.GONE);
            } else {
                if (v != null) v.setVisibility(View.VISIBLE);
                if (vg != null) vg.setVisibility(View.VISIBLE);
                if (tv != null) tv.setText(strValue);
            }

            tv = dialog.findViewById(R.id.MediaInfo_FileSizeValue);
            if (tv != null) {
                tv.setText(MediaFileLib.GetMediaFileSizeS(id));
            }

            // An empty create date is replaced by a localized placeholder, so the field never
            // shows blank.
            tv = dialog.findViewById(R.id.MediaInfo_CreateDateValue);
            if (tv != null) {
                String createDate = MediaFileLib.GetMediaCreateDateValue(id);
                if (createDate.equals("")) {
                    createDate = context.getResources().getString(R.string.string_mediainfodlg_createdate_novalue);
                }
                tv.setText(createDate);
            }

            tv = dialog.findViewById(R.id.MediaInfo_PlayDateHead);
            if (tv != null) {
                tv.setText(R.string.string_mediainfodlg_playdate);
            }

            Long nLastPlayPos;
            tv = dialog.findViewById(R.id.MediaInfo_PlayDateValue);
            TextView tv1 = dialog.findViewById(R.id.MediaInfo_LastPlayPosValue);
            // Both fields are filled only when both exist. Without a play date, the placeholder
            // text goes into the date and the last-position field alike. Otherwise the last
            // position is formatted by GetTimeString.
            if ((tv != null) && (tv1 != null)) {
                String playDate = MediaFileLib.GetMediaPlayDateValue(id);
                if (playDate.equals("")) {
                    playDate = context.getResources().getString(R.string.string_mediainfodlg_playdate_novalue);
                    tv1.setText(playDate);
                } else {
                    nLastPlayPos = MediaFileLib.GetLastPlayPos(id);
                    tv1.setText(V4PlayerViewOp.GetTimeString(nLastPlayPos));
                }
                tv.setText(playDate);
            }

            tv = dialog.findViewById(R.id.MediaInfo_AllPlayTimeValue);
            if (tv != null) {
                // Only this value is multiplied by 1000 before GetTimeString, while last position
                // and max position are passed unchanged. For example, 90 becomes 90000. The L
                // suffix makes the product a long.
                tv.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetAllPlayTime(id)*1000L));
            }

            tv = dialog.findViewById(R.id.MediaInfo_MaxPlayPosValue);
            if (tv != null) {
                tv.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetMediaMaxPos(id)));
            }

            tv = dialog.findViewById(R.id.MediaInfo_SampleRatenValue);
            if (tv != null) {
                tv.setText(MediaFileLib.GetMediaFPSValue(id));
            }

            tv = dialog.findViewById(R.id.MediaInfo_CodecValue);
            if (tv != null) {
                tv.setText(MediaFileLib.GetMediaVideoCodecName(id));
            }

            Button btn = dialog.findViewById(R.id.PositiveBtn);
            if (btn != null) {
                // Closing only dismisses the dialog. Nothing is written back.
                btn.setOnClickListener(view -> dialog.dismiss());
            }

            // Rename dismisses first, then calls RenameFileNode only when the owning activity is a
            // BaseFileActivity. With any other activity the button just closes the dialog.
            btn = dialog.findViewById(R.id.ModifyName);
            if (btn != null) {
                btn.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (context instanceof BaseFileActivity) ((BaseFileActivity) context).RenameFileNode(id);
                });
            }

            // A transparent window background lets the layout's own drawable show. MATCH_PARENT
            // width, WRAP_CONTENT height and BOTTOM gravity anchor the dialog across the bottom
            // edge. setAttributes is what applies the edited params.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            if (bAudioNightTheme) JNIWrapper.SetAudioNightFullWindowState(dialog.getWindow());

            // Back dismisses the dialog and returns true, so the event is consumed. Every other
            // key returns false and gets the default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.dismiss();
                    return true;
                }
                return false;
            });

            return dialog;
        }
    }
}
