/*
 * Builds a read-only info dialog, anchored at the bottom of the screen, for one media item. create
 * looks up each value by ID through MediaFileLib and writes it into the matching view, skipping
 * any view the layout does not have. Time values are formatted with V4PlayerViewOp.GetTimeString.
 * Items whose directory type is 0 and file type is 4 get the encrypt-date strings in the play-date
 * row and a fixed text in place of the total play time. Values are read once at creation, and the
 * dialog closes through its button or the back key.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds nothing to Dialog; the constructors only forward so that Builder can create the instance.
 */
public class MovieInfoDlg extends Dialog {

    public MovieInfoDlg(@NonNull Context context) {
        super(context);
    }

    public MovieInfoDlg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MovieInfoDlg(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds only the context, and each create call builds a fresh dialog.
     */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Passes lMediaID unchanged to every MediaFileLib lookup, so every row describes the same
         * item.
         */
        public MovieInfoDlg create(long lMediaID) {
            MovieInfoDlg dialog = new MovieInfoDlg(context);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(context).inflate(R.layout.movieinfo_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            {
                // dialog.findViewById works here only because setContentView has already run; the
                // null check in each block lets a layout leave out any row.
                TextView FileNameValue = dialog.findViewById(R.id.MediaInfo_FileNameValue);
                if (FileNameValue != null) {
                    FileNameValue.setText(MediaFileLib.GetShowName(lMediaID));
                }
            }
            {
                TextView FilePathValue = dialog.findViewById(R.id.MediaInfo_FilePathValue);
                if (FilePathValue != null) {
                    FilePathValue.setText(MediaFileLib.GetMediaPath(lMediaID));
                }
            }
            {
                TextView FileSizeValue = dialog.findViewById(R.id.MediaInfo_FileSizeValue);
                if (FileSizeValue != null) {
                    FileSizeValue.setText(MediaFileLib.GetMediaFileSizeS(lMediaID));
                }
            }
            {
                TextView ResolutionValue = dialog.findViewById(R.id.MediaInfo_ResolutionValue);
                if (ResolutionValue != null) {
                    ResolutionValue.setText(MediaFileLib.GetMediaResolutionS(lMediaID));
                }
            }
            {
                TextView FPSValue = dialog.findViewById(R.id.MediaInfo_FPSValue);
                if (FPSValue != null) {
                    FPSValue.setText(MediaFileLib.GetMediaFPSValue(lMediaID));
                }
            }
            {
                TextView CreateDateValue = dialog.findViewById(R.id.MediaInfo_CreateDateValue);
                if (CreateDateValue != null) {
                    String strTemp = MediaFileLib.GetMediaCreateDateValue(lMediaID);
                    // An empty date string is replaced by the resource's no-value text rather than
                    // leaving the row blank.
                    if (strTemp.equals("")) {
                        strTemp = context.getResources().getString(R.string.string_mediainfodlg_createdate_novalue);
                    }
                    CreateDateValue.setText(strTemp);
                }
            }
            // The same condition is checked again for the total play time further down, so the two
            // checks must be changed together.
            if ((MediaFileLib.GetMediaDirectoryType(lMediaID) == 0) && (MediaFileLib.GetMediaFileType(lMediaID) == 4)) {
                {
                    // Only the heading text changes between the two branches; the play-date row
                    // reuses the same views.
                    TextView PlayDateHead = dialog.findViewById(R.id.MediaInfo_PlayDateHead);
                    if (PlayDateHead != null) {
                        PlayDateHead.setText(R.string.string_mediainfodlg_encryptdate);
                    }
                }
                {
                    TextView PlayDateValue = dialog.findViewById(R.id.MediaInfo_PlayDateValue);
                    TextView LastPlayPosValue = dialog.findViewById(R.id.MediaInfo_LastPlayPosValue);
                    if (PlayDateValue != null && LastPlayPosValue != null) {
                        String strTemp = MediaFileLib.GetMediaEncryptDateValue(lMediaID);
                        // When the date is empty, both the date and the last position show the
                        // no-value text; otherwise the last position is formatted from
                        // GetLastPlayPos, which is passed unscaled.
                        if (strTemp.equals("")) {
                            strTemp = context.getResources().getString(R.string.string_mediainfodlg_playdate_novalue);
                            LastPlayPosValue.setText(strTemp);
                        } else {
                            LastPlayPosValue.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetLastPlayPos(lMediaID)));
                        }
                        PlayDateValue.setText(strTemp);
                    }
                }
            } else {
                {
                    TextView PlayDateHead = dialog.findViewById(R.id.MediaInfo_PlayDateHead);
                    if (PlayDateHead != null) {
                        PlayDateHead.setText(R.string.string_mediainfodlg_playdate);
                    }
                }
                {
                    TextView PlayDateValue = dialog.findViewById(R.id.MediaInfo_PlayDateValue);
                    TextView LastPlayPosValue = dialog.findViewById(R.id.MediaInfo_LastPlayPosValue);
                    if (PlayDateValue != null && LastPlayPosValue != null) {
                        // Same handling as the encrypt-date branch, but it reads the play date
                        // instead.
                        String strTemp = MediaFileLib.GetMediaPlayDateValue(lMediaID);
                        if (strTemp.equals("")) {
                            strTemp = context.getResources().getString(R.string.string_mediainfodlg_playdate_novalue);
                            LastPlayPosValue.setText(strTemp);
                        } else {
                            LastPlayPosValue.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetLastPlayPos(lMediaID)));
                        }
                        PlayDateValue.setText(strTemp);
                    }
                }
            }
            {
                TextView AllPlayTimeValue = dialog.findViewById(R.id.MediaInfo_AllPlayTimeValue);
                if (AllPlayTimeValue != null) {
                    if ((MediaFileLib.GetMediaDirectoryType(lMediaID) == 0) && (MediaFileLib.GetMediaFileType(lMediaID) == 4)) {
                        AllPlayTimeValue.setText(R.string.string_mediainfodlg_encryptallplaytime);
                    } else {
                        // GetAllPlayTime is scaled by 1000 before formatting, unlike
                        // GetLastPlayPos and GetMediaMaxPos, and the L literal keeps the product
                        // in long arithmetic; for example 90 becomes 90000.
                        AllPlayTimeValue.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetAllPlayTime(lMediaID) * 1000L));
                    }
                }
            }
            {
                TextView MaxPlayPosValue = dialog.findViewById(R.id.MediaInfo_MaxPlayPosValue);
                if (MaxPlayPosValue != null) {
                    // Passed to GetTimeString unscaled, in the same unit as the last play
                    // position.
                    MaxPlayPosValue.setText(V4PlayerViewOp.GetTimeString(MediaFileLib.GetMediaMaxPos(lMediaID)));
                }
            }
            {
                TextView CodecValue = dialog.findViewById(R.id.MediaInfo_CodecValue);
                if (CodecValue != null) {
                    CodecValue.setText(MediaFileLib.GetMediaVideoCodecName(lMediaID));
                }
            }
            Button PositiveBtn = dialog.findViewById(R.id.PositiveBtn);
            if (PositiveBtn != null) {
                PositiveBtn.setOnClickListener((v) ->
                {
                    dialog.dismiss();
                });
            }
            // Transparent background so the layout's own shape shows; the window spans the full
            // width with wrapped height at the bottom, using its own slide animation style.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
            attributes.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attributes);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            // Back dismisses the dialog and returns true to consume the key; other keys return
            // false so default handling continues.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
            {
                if(keyCode==KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    return true;
                }else {
                    return false;
                }
            });
            return dialog;
        }
    }

}
