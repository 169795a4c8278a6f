/*
 * Collects a network stream address in a centered dialog and passes it to
 * InFileLoadActivity.StartPlayer. On create, the field is filled from the static
 * m_strDefaultString, or from the clipboard when it holds an http or https address. A popup list
 * of addresses read from JNIWrapper's buffer is anchored to the field. ShowHideList keeps the
 * field's end icon and the popup in step with the text, and is called on field clicks, on text
 * changes and from the delayed show callback. The positive, negative and back paths all save the
 * current text into m_strDefaultString, which becomes the starting text of the next dialog.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

//网络流地址输入对话框
public class NetSteamDialog extends Dialog {
    /**
     * Because it is static, the last saved text is shared by every instance for the life of the
     * process.
     */
    public static String m_strDefaultString="";

    public NetSteamDialog(Context context) {
        super(context);
    }

    public NetSteamDialog(Context context, int theme) {
        super(context, theme);
    }

    protected NetSteamDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Context context;

        /**
         * These builder fields are filled in by create; ShowHideList returns at once until create
         * has assigned m_ThisEditText.
         */
        private EditText            m_ThisEditText=null;
        private ListPopupWindow     m_listPopupWindow=null;
        private Drawable            m_EndDrawable=null;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The end icon is shown only while the field has text, and the popup only while the field
         * is empty. The popup opens when the text is empty, the buffer count is above zero and the
         * popup is not already showing; non-empty text or an empty buffer closes it.
         */
        public void ShowHideList()
        {
            if(m_ThisEditText==null)
                return;

            // The icon is cached on the first call because hiding it clears the right compound
            // drawable slot. After that, getCompoundDrawables()[2] would return null and the icon
            // could not be restored.
            if(m_EndDrawable==null)
                m_EndDrawable=m_ThisEditText.getCompoundDrawables()[2];

            if(!m_ThisEditText.getText().toString().equals("")) {
                m_ThisEditText.setCompoundDrawables(null, null, m_EndDrawable, null);
            }
            else {
                m_ThisEditText.setCompoundDrawables(null, null, null, null);
            }

            if(m_listPopupWindow ==null)
                return;

            if(context==null)
                return;

            if(!m_ThisEditText.getText().toString().equals("")) {
                if(m_listPopupWindow.isShowing())
                    m_listPopupWindow.dismiss();
                return;
            }

            int nNum= JNIWrapper.GetHttpURLBufferCount();

            if (nNum <= 0) {
                if(m_listPopupWindow.isShowing())
                    m_listPopupWindow.dismiss();
                return;
            }

            // If the popup is already showing, the method returns, so a repeated click does not
            // rebuild the adapter or reset the item listener.
            if (m_listPopupWindow.isShowing())
                return;

            String[] HttpuRLArray = new String[nNum];

            // Entries are read in reverse buffer order: with nNum 3, the array holds buffer
            // entries 2, 1 and 0, in that order.
            for (int i=0;i<nNum;i++) {
                HttpuRLArray[i]= JNIWrapper.GetHttpURLFromBuffer(nNum-1-i);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.layouthttpurlitem, HttpuRLArray);

            m_listPopupWindow.setAdapter(adapter);

            m_listPopupWindow.setAnchorView(m_ThisEditText);

            m_listPopupWindow.setModal(false);

            DisplayMetrics dm= JNIWrapper.GetMyMetrics(context);

            // With more than six entries the popup height is capped at 144 dp (432 px at density
            // 3) and the list scrolls. With six or fewer entries, or without metrics, the popup is
            // sized to its content.
            if(nNum>6 && dm!=null)
                m_listPopupWindow.setHeight((int) (144 * dm.density));
            else
                m_listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Picking an entry puts it in the field with the cursor at the end. That text change
            // runs ShowHideList again through the watcher, which now sees non-empty text and shows
            // the clear icon.
            m_listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if(position>=0 && position<HttpuRLArray.length) {
                    m_ThisEditText.setText(HttpuRLArray[position]);
                    m_ThisEditText.setSelection(HttpuRLArray[position].length());
                }

                m_listPopupWindow.dismiss();
            });

            m_listPopupWindow.show();
        }

        public NetSteamDialog create() {
            final NetSteamDialog dialog = new NetSteamDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.netstream_dialog_layout, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            EditText mInputName=(EditText)layout.findViewById(R.id.DialogInputName);

            Button  mPositiveBtn =(Button)layout.findViewById(R.id.PositiveBtn);
            Button  mNegativeBtn =(Button)layout.findViewById(R.id.NegativeBtn);

            m_ThisEditText=mInputName;

            if(mInputName!=null) {
                mInputName.setText(m_strDefaultString);
                String sClipBoard=getClipboardContent(context);
                if(sClipBoard!=null && !sClipBoard.equals("") && (sClipBoard.contains("http://")
                        || sClipBoard.contains("http:\\\\")
                        || sClipBoard.contains("https://")
                        || sClipBoard.contains("https:\\\\"))) {
                    mInputName.setText(sClipBoard);
                    mInputName.setSelectAllOnFocus(true);
                }
                mInputName.requestFocus();
                m_listPopupWindow=new ListPopupWindow(context);
                // The popup is non-modal, so touches outside it still reach the field and the rest
                // of the dialog.
                m_listPopupWindow.setModal(false);
                m_listPopupWindow.setAnchorView(mInputName);
                // Clicking the field runs ShowHideList again, so an empty field reopens the popup
                // after it has been closed.
                mInputName.setOnClickListener(view -> {
                    ShowHideList();
                });

                // Treats a tap on the end icon as a clear button. On ACTION_UP with text present,
                // a touch whose x lies within the icon's width left of the right padding empties
                // the field. For example, with width 900, right padding 30 and a 60 px icon, any x
                // above 810 clears it. Returning false keeps normal touch and click handling. The
                // check is skipped until ShowHideList has cached the icon.
                mInputName.setOnTouchListener((view, event) -> {
                    if(m_EndDrawable==null)
                        return false;

                    if (event.getAction() != MotionEvent.ACTION_UP)
                        return false;

                    if(mInputName.getText().toString().equals(""))
                        return false;

                    if (event.getX() > mInputName.getWidth()
                            - mInputName.getPaddingRight()
                            - m_EndDrawable.getIntrinsicWidth()) {
                        mInputName.setText("");
                    }
                    return false;
                });

                // Only afterTextChanged does work, so every edit, including the clear above and a
                // popup pick, updates the icon and the popup.
                mInputName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ShowHideList();
                    }
                });
            }

            if(mPositiveBtn!=null && mInputName!=null) {

                mPositiveBtn.setOnClickListener(v -> {
                    // The text is saved before validation, so a rejected entry still becomes the
                    // next default.
                    m_strDefaultString=mInputName.getText().toString();

                    boolean bHttp=true;

                    if(m_strDefaultString==null || m_strDefaultString.equals("") ||
                            (!m_strDefaultString.contains("://") && !m_strDefaultString.contains(":\\\\")))
                    {
                        bHttp=false;
                    }

                    if(!bHttp)
                    {
                        JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_httpurlname), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dialog is dismissed before the player is started with the entered text;
                    // the dismiss listener closes the popup as well.
                    dialog.dismiss();

                    InFileLoadActivity.StartPlayer(context, m_strDefaultString,
                            true, 0);
                });
            }

            if(mNegativeBtn!=null) {
                mNegativeBtn.setOnClickListener(v -> {
                    if(mInputName!=null) {
                        m_strDefaultString=mInputName.getText().toString();
                    }

                    dialog.dismiss();
                });
            }

            // The width is 90 percent of the metrics width, capped at 540 dp. For example, 1080 px
            // wide at density 3 gives 972 px against a 1620 px cap. If GetMyMetrics returns null,
            // the window keeps its default width.
            DisplayMetrics dm= JNIWrapper.GetMyMetrics(context);

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            if(dm!=null) {
                int nWidthLimit = (int) (540.F * dm.density);
                layoutParams.width = dm.widthPixels * 90 / 100;
                layoutParams.width = Math.min(layoutParams.width, nWidthLimit);
            }

            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            //设置点击外围不解散
            dialog.setCancelable(false);

            //动画
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);

            // After the same 100 ms delay as the keyboard request, ShowHideList runs, so the
            // address popup opens straight away when the field starts empty.
            dialog.setOnShowListener(dialogInterface -> {
                if (mInputName != null) {
                    mInputName.postDelayed(() -> {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(mInputName, InputMethodManager.SHOW_IMPLICIT);
                        }

                        ShowHideList();
                    }, 100);
                }
            });

            // Closes the popup together with the dialog, so the popup does not stay on screen by
            // itself.
            dialog.setOnDismissListener(dialogInterface -> {
                if (m_listPopupWindow != null && m_listPopupWindow.isShowing())
                    m_listPopupWindow.dismiss();
            });

            // With cancelling turned off, the back key saves the current text and dismisses the
            // dialog; it starts nothing and calls no listener.
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(mInputName!=null) {
                        m_strDefaultString=mInputName.getText().toString();
                    }

                    dialog.dismiss();

                    return true;
                }
                return false;
            });

            return dialog;
        }

        /**
         * Returns the first clip item as text, using coerceToText for items that are not plain
         * text. Returns null when there is no clipboard service, no clip, no item, or no text.
         */
        public static String getClipboardContent(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard != null) {
                ClipData clipData = clipboard.getPrimaryClip();

                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);

                    if (item != null) {
                        CharSequence text = item.coerceToText(context);
                        if (text != null) {
                            String clipboardContent = text.toString();
                            return clipboardContent;
                        }
                    }
                }
            }

            return null;
        }
    }
}
