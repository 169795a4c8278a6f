/*
 * Builds a full-width dialog anchored to the bottom of the screen that shows one media item's
 * name, path, size, resolution and creation date, each read from MediaFileLib using the media id
 * passed to create. The three constructors only forward to Dialog; all setup happens in
 * Builder.create, which picks a night or day layout, fills each field the layout contains, and
 * wires the buttons. When either stored dimension is zero, create decodes the file to measure it
 * and writes the size back through MediaFileLib.SetImagePicSize before choosing what to show. The
 * rename button closes the dialog and passes the id to the host activity's RenameFileNode.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileInputStream;

public class ImageInfoDlg extends Dialog {

    public ImageInfoDlg(Context context) {
        super(context);
    }

    public ImageInfoDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ImageInfoDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps only the host activity, so one Builder can create separate dialogs for several media
     * ids.
     */
    public static class Builder
    {
        private final Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Returns a configured dialog that is not yet shown, so the caller must call show;
         * qwMediaId keys every MediaFileLib lookup, and bIsNightStyle only chooses the layout
         * resource.
         */
        public ImageInfoDlg create(final long qwMediaId, boolean bIsNightStyle)
        {
            final ImageInfoDlg dialog = new ImageInfoDlg(this.context);

            View layout = LayoutInflater.from(this.context).inflate((bIsNightStyle)?(R.layout.imageinfo_dialog_night_layout):(R.layout.imageinfo_dialog_layout), null);
            // Must run before setContentView, because the framework rejects window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Lookups go through the dialog, so they find views only because setContentView has
            // already run.
            TextView fileNameView = (TextView) dialog.findViewById(R.id.MediaInfo_FileNameValue);
            // Each field is filled only if the chosen layout contains its view, so either layout
            // may leave a field out without a crash.
            if(fileNameView != null) {
                String strShowName = MediaFileLib.GetShowName(qwMediaId);
                fileNameView.setText(strShowName);
            }

            TextView filePathView = (TextView) dialog.findViewById(R.id.MediaInfo_FilePathValue);
            if(filePathView != null){
                String strMediaPath = MediaFileLib.GetMediaPath(qwMediaId);
                filePathView.setText(strMediaPath);
            }

            TextView fileSizeView = (TextView) dialog.findViewById(R.id.MediaInfo_FileSizeValue);
            if(fileSizeView != null){
                String strMediaFileSize = MediaFileLib.GetMediaFileSizeS(qwMediaId);
                fileSizeView.setText(strMediaFileSize);
            }

            TextView resolutionView = (TextView) dialog.findViewById(R.id.MediaInfo_ResolutionValue);
            if(resolutionView != null){
                long mediaWidth = MediaFileLib.GetMediaWidth(qwMediaId);
                long mediaHeight = MediaFileLib.GetMediaHeight(qwMediaId);
                // A zero in either dimension counts as unknown; for example 1920 by 0 triggers a
                // decode just as 0 by 0 does.
                if(mediaWidth==0 || mediaHeight==0){
                    // size unknown yet: decode the image to read it and store it back
                    try{
                        String strMediaPath = MediaFileLib.GetMediaPath(qwMediaId);
                        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                        bfoOptions.inPremultiplied = false;
                        Bitmap bmpBmp;
                        // try-with-resources closes the stream even when decoding throws; any
                        // exception, such as a missing file, is caught below and leaves both sizes
                        // at zero.
                        try (FileInputStream inputStream = new FileInputStream(strMediaPath)) {
                            bmpBmp = BitmapFactory.decodeStream(inputStream, null, bfoOptions);
                        }
                        if(bmpBmp != null){
                            mediaWidth = bmpBmp.getWidth();
                            mediaHeight = bmpBmp.getHeight();
                            // Stores the measured size together with the icon file path from
                            // MediaImageParamLib; the long sizes are narrowed back to int for this
                            // call.
                            MediaFileLib.SetImagePicSize(qwMediaId, MediaImageParamLib.GetImageIconFilePath(qwMediaId), (int)mediaWidth, (int)mediaHeight);
                            // Frees the pixel memory at once, because only the dimensions were
                            // needed.
                            bmpBmp.recycle();
                        }
                    }catch (Exception e){

                    }
                }
                // Sizes that are still zero after a failed or null decode leave the row blank
                // instead of showing a zero resolution.
                if(mediaWidth==0 || mediaHeight==0){
                    resolutionView.setText("");
                }else{
                    // The shown text comes from MediaFileLib, not from the local width and height,
                    // which only decide whether anything is shown.
                    String strResolution = MediaFileLib.GetMediaResolutionS(qwMediaId);
                    resolutionView.setText(strResolution);
                }
            }

            TextView createDateView = (TextView) dialog.findViewById(R.id.MediaInfo_CreateDateValue);
            if(createDateView != null){
                String strCreateDate = MediaFileLib.GetMediaCreateDateValue(qwMediaId);
                // An empty date is replaced with a placeholder string read from the app's
                // resources.
                if(strCreateDate.equals(""))
                {
                    strCreateDate = this.context.getResources().getString(R.string.string_mediainfodlg_createdate_novalue);
                }
                createDateView.setText(strCreateDate);
            }

            Button PositiveButton = (Button) dialog.findViewById(R.id.PositiveBtn);
            if(PositiveButton != null)
            {
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            Button ModifyButton = (Button) dialog.findViewById(R.id.ModifyName);
            if(ModifyButton != null)
            {
                ModifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Only these two activity types can rename; with any other host the button
                        // just closes the dialog.
                        if(context instanceof BaseFileActivity)
                        {
                            BaseFileActivity baseNet2Activity = (BaseFileActivity)context;
                            baseNet2Activity.RenameFileNode(qwMediaId);
                        }
                        else if(context instanceof V4ImageActivity)
                        {
                            V4ImageActivity v4ImageActivity = (V4ImageActivity)context;
                            v4ImageActivity.RenameFileNode(qwMediaId);
                        }

                    }
                });
            }

            // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT: full
            // screen width, with the height fitted to the content.
            final int iDlgWidth = -1;
            final int iDlgHeight = -2;
            // Color 0 is fully transparent, so only the layout's own background is drawn, without
            // the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = iDlgWidth;
            params.height = iDlgHeight;

            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // Consumes the back key and only dismisses; returning false for other keys lets
            // default handling go on.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            return dialog;
        }
    }

}
