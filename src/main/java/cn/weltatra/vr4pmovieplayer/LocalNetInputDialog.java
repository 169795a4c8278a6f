/*
 * Builds the modal form used to add a manual network share or edit an existing one, and writes the
 * entered values into the static list LocalNetActivity.m_ManualLocalNetNode. Builder is given a
 * list index: an index inside the list selects edit mode and prefills the form from that node,
 * while any other index, such as -1, selects add mode with empty fields. create(int) inflates the
 * layout, adapts the title, port defaults and visible fields to the node type, wires the
 * checkboxes and buttons, and sizes the window. It must run before the positive button can call
 * saveNode, which reads the type that create stored. saveNode validates the input, updates or
 * appends a node, dismisses the dialog and then notifies the optional positive listener.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A plain Dialog subclass; all form setup lives in Builder.create, and the constructors only
 * forward to Dialog.
 */
public class LocalNetInputDialog extends Dialog {

    public LocalNetInputDialog(Context context) {
        super(context);
    }

    public LocalNetInputDialog(Context context, int theme) {
        super(context, theme);
    }
    protected LocalNetInputDialog(Context context, boolean cancelable,
                                  OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Holds the target list index and the optional callback; one create call configures a dialog,
     * and its positive button then routes back into saveNode on this same builder instance.
     */
    public static class Builder {
        private final Context context;
        /**
         * Index into LocalNetActivity.m_ManualLocalNetNode; create and saveNode each check it
         * against the list size, so a value outside 0..size-1 means a new node is added.
         */
        private int m_iCurLocalNetIndex = -1;
        /**
         * Called after a successful save with the dialog and BUTTON_POSITIVE; may stay null.
         */
        private DialogInterface.OnClickListener m_PositiveListener = null;
        /**
         * Node type used for the title, port defaults and scheme stripping; create sets it from
         * its argument and, in edit mode, replaces it with the stored node's own type.
         */
        private int iTNodeType = 0;
        public Builder(Context contextIN, int iCurLocalNetIndex) {
            m_iCurLocalNetIndex = iCurLocalNetIndex ;
            this.context = contextIN;
        }

        /**
         * saveNode reads this when the button is pressed, not when create runs, so it may be set
         * either before or after create.
         */
        public void setPositiveListener(DialogInterface.OnClickListener LIn)
        {
            m_PositiveListener = LIn ;
        }

        /**
         * The argument only matters when adding: in edit mode the type comes from the existing
         * node, so editing never changes a node's type.
         */
        public LocalNetInputDialog create(int iNodeType) {

            iTNodeType = iNodeType ;
            final LocalNetInputDialog dialog = new LocalNetInputDialog(
                    context);
            final View layout = LayoutInflater.from(context).inflate(
                    R.layout.localnet_dialog_layout, null);

            // Must come before setContentView; Android throws if a window feature is requested
            // after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView DialogHead = (TextView) layout.findViewById(R.id.DialogHead);
            EditText LocalNetDeviceName= (EditText) layout.findViewById(R.id.LocalNetDeviceName);
            TextView LocalNetType= (TextView) layout.findViewById(R.id.LocalNetType);
            EditText LocalNetDeviceIP= (EditText) layout.findViewById(R.id.LocalNetDeviceIP);
            EditText LocalNetDevicePort= (EditText) layout.findViewById(R.id.LocalNetDevicePort);
            EditText LocalNetDoMain= (EditText) layout.findViewById(R.id.LocalNetDoMain);
            EditText LocalNetUserName= (EditText) layout.findViewById(R.id.LocalNetUserName);
            EditText LocalNetPassword= (EditText) layout.findViewById(R.id.LocalNetPassword);
            CheckBox anonymouscheckBox = (CheckBox) layout.findViewById(R.id.anonymouscheckBox);
            CheckBox domaincheckBox = (CheckBox) layout.findViewById(R.id.domaincheckBox);
            CheckBox useportcheckBox = (CheckBox) layout.findViewById(R.id.useDefaultPortcheckBox);
            Button PositiveBnt = (Button) layout.findViewById(R.id.PositiveBtn);
            Button NegativeBnt = (Button) layout.findViewById(R.id.NegativeBtn);
            LocalNetActivity.bsLocalNetNode oCurNode = null ;

            // A -1 or stale index leaves oCurNode null, which puts the dialog in add mode.
            if(m_iCurLocalNetIndex >= 0 && m_iCurLocalNetIndex < LocalNetActivity.m_ManualLocalNetNode.size())
            {
                oCurNode = LocalNetActivity.m_ManualLocalNetNode.get(m_iCurLocalNetIndex);
            }
            if(oCurNode != null)
            {
                iTNodeType = oCurNode.iNodType ;
            }

            // 2: WebDAV, 3: WebDAV over HTTPS, 4: FTP, 5: SFTP, otherwise SMB
            if((iTNodeType == 2)||(iTNodeType == 3))
            {
                // WebDAV and FTP types have their own address fields in the layout; the standard
                // field is hidden and the variable is repointed, so every later fill, listener and
                // save uses the type-specific field. If that id is missing, the variable becomes
                // null and the save handler is not attached.
                if(LocalNetDeviceIP != null)
                    LocalNetDeviceIP.setVisibility(View.GONE);
                LocalNetDeviceIP = (EditText) layout.findViewById(R.id.LocalNetDeviceIPWeb);
                if(LocalNetDeviceIP != null)
                    LocalNetDeviceIP.setVisibility(View.VISIBLE);
            }
            else if((iTNodeType == 4)||(iTNodeType == 5))
            {
                if(LocalNetDeviceIP != null)
                    LocalNetDeviceIP.setVisibility(View.GONE);
                LocalNetDeviceIP = (EditText) layout.findViewById(R.id.LocalNetDeviceIPFTP);
                if(LocalNetDeviceIP != null)
                    LocalNetDeviceIP.setVisibility(View.VISIBLE);
            }

            if(oCurNode != null)
            {
                if(DialogHead != null)
                {
                    // Edit title followed by the type name in parentheses, using the same type
                    // mapping as the label set further down.
                    String strDialogHead = context.getString(R.string.string_localnetinfo_modifyhead);
                    if(iTNodeType == 2)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_webdav)+")");
                    else if(iTNodeType == 3)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_webdavS)+")");
                    else if(iTNodeType == 4)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_ftp)+")");
                    else if(iTNodeType == 5)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_sftp)+")");
                    else
                        strDialogHead += ("("+context.getString(R.string.string_nettype_smb)+")");

                    DialogHead.setText(strDialogHead);
                }

                if(PositiveBnt != null)
                    PositiveBnt.setText(R.string.string_localnetinfo_modifyok);

                // The branch follows the node's own type predicates. A stored port above zero is
                // shown as is; zero or less falls back to the protocol default, e.g. an FTP node
                // with iPort 0 shows 21, while one with 2121 shows 2121.
                if(oCurNode.bWebdavNode())
                {
                    if(LocalNetDevicePort != null)
                    {
                        if(oCurNode.iPort > 0)
                            LocalNetDevicePort.setText(Integer.toString(oCurNode.iPort));
                        else
                            LocalNetDevicePort.setText("80");
                    }
                }
                else if(oCurNode.bSWebdavNode())
                {
                    if(LocalNetDevicePort != null)
                    {
                        if(oCurNode.iPort > 0)
                            LocalNetDevicePort.setText(Integer.toString(oCurNode.iPort));
                        else
                            LocalNetDevicePort.setText("443");
                    }
                }
                else if(oCurNode.bFtpNode())
                {
                    if(LocalNetDevicePort != null)
                    {
                        if(oCurNode.iPort > 0)
                            LocalNetDevicePort.setText(Integer.toString(oCurNode.iPort));
                        else
                            LocalNetDevicePort.setText("21");
                    }
                }
                else if(oCurNode.bSFtpNode())
                {
                    if(LocalNetDevicePort != null)
                    {
                        if(oCurNode.iPort > 0)
                            LocalNetDevicePort.setText(Integer.toString(oCurNode.iPort));
                        else
                            LocalNetDevicePort.setText("22");
                    }
                }
                else
                {
                    if(LocalNetDevicePort != null)
                    {
                        if(oCurNode.iPort > 0)
                            LocalNetDevicePort.setText(Integer.toString(oCurNode.iPort));
                        else
                            LocalNetDevicePort.setText("445");
                    }
                }

                if (LocalNetDeviceName != null) {
                    LocalNetDeviceName.setText(oCurNode.strName);
                    LocalNetDeviceName.requestFocus();
                }
                if (LocalNetDeviceIP != null) {
                    LocalNetDeviceIP.setText(oCurNode.strIP);
                }
                // The port field is shown only when the node does not use the default port,
                // matching the checkbox state set below.
                if(LocalNetDevicePort != null){
                    LocalNetDevicePort.setVisibility(oCurNode.bUseDefaultPort? View.GONE:View.VISIBLE);
                }
                if (LocalNetDoMain != null) {
                    LocalNetDoMain.setText(oCurNode.strDomain);
                    LocalNetDoMain.setVisibility(oCurNode.bUseDomain? View.VISIBLE:View.GONE);
                }
                if (LocalNetUserName != null) {
                    LocalNetUserName.setText(oCurNode.strUser);
                    // Anonymous nodes hide both credential fields, but the stored text is still
                    // loaded so unticking the box reveals it again.
                    LocalNetUserName.setVisibility(oCurNode.bAnonymous? View.GONE:View.VISIBLE);
                }
                if(LocalNetPassword != null){
                    LocalNetPassword.setText(oCurNode.strPassword);
                    LocalNetPassword.setVisibility(oCurNode.bAnonymous? View.GONE:View.VISIBLE);
                }
                if(anonymouscheckBox != null){
                    anonymouscheckBox.setChecked(oCurNode.bAnonymous);
                }

                if(domaincheckBox != null){
                    domaincheckBox.setChecked(oCurNode.bUseDomain);
                    // The domain option is offered only for SMB nodes.
                    if(oCurNode.bWebdavNode() ||oCurNode.bSWebdavNode() ||oCurNode.bSFtpNode() ||oCurNode.bFtpNode())
                        domaincheckBox.setVisibility(View.GONE);
                    else
                        domaincheckBox.setVisibility(View.VISIBLE);
                }
                if(useportcheckBox != null){
                    useportcheckBox.setChecked(oCurNode.bUseDefaultPort);
                }
            }
            else
            {
                if(DialogHead != null)
                {
                    String strDialogHead = context.getString(R.string.string_localnetinfo_head);
                    if(iTNodeType == 2)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_webdav)+")");
                    else if(iTNodeType == 3)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_webdavS)+")");
                    else if(iTNodeType == 4)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_ftp)+")");
                    else if(iTNodeType == 5)
                        strDialogHead += ("("+context.getString(R.string.string_nettype_sftp)+")");
                    else
                        strDialogHead += ("("+context.getString(R.string.string_nettype_smb)+")");

                    DialogHead.setText(strDialogHead);
                }
                if(domaincheckBox != null){
                    // Types above 1 are not SMB, so both the domain option and its field are
                    // hidden.
                    if(iTNodeType > 1)
                    {
                        domaincheckBox.setVisibility(View.GONE);
                        if(LocalNetDoMain!=null)
                            LocalNetDoMain.setVisibility(View.GONE);
                    }
                    else
                        domaincheckBox.setVisibility(View.VISIBLE);
                }

                // Type 2 and any value above 5 reach the last branch and get 80.
                if(LocalNetDevicePort != null)
                {
                    if(iTNodeType <= 1) {//SMB
                        LocalNetDevicePort.setText("445");
                    }
                    else if(iTNodeType == 3){//Webdav over https
                        LocalNetDevicePort.setText("443");
                    }
                    else if(iTNodeType == 4){//Ftp
                        LocalNetDevicePort.setText("21");
                    }
                    else if(iTNodeType == 5){//sftp
                        LocalNetDevicePort.setText("22");
                    }
                    else{
                        LocalNetDevicePort.setText("80");
                    }
                }
                if(LocalNetDeviceName != null)
                {
                    LocalNetDeviceName.setText("");
                    LocalNetDeviceName.requestFocus();
                }
                if(LocalNetDeviceIP != null)
                {
                    LocalNetDeviceIP.setText("");
                }
                // Hidden because the default-port box is ticked below; the port text was still
                // filled above, so unticking shows the protocol default.
                if(LocalNetDevicePort != null)
                {
                    LocalNetDevicePort.setVisibility(View.GONE);
                }
                if(LocalNetDoMain != null)
                {
                    LocalNetDoMain.setText("");
                    LocalNetDoMain.setVisibility(View.GONE);
                }
                if(LocalNetUserName != null)
                {
                    LocalNetUserName.setText("");
                    LocalNetUserName.setVisibility(View.VISIBLE);
                }
                if(LocalNetPassword != null)
                {
                    LocalNetPassword.setText("");
                    LocalNetPassword.setVisibility(View.VISIBLE);
                }
                // New nodes start non-anonymous, without a domain and with the default port.
                if(anonymouscheckBox != null)
                    anonymouscheckBox.setChecked(false);
                if(domaincheckBox != null)
                    domaincheckBox.setChecked(false);
                if(useportcheckBox != null)
                    useportcheckBox.setChecked(true);
            }
            // Same type mapping as the title, with SMB as the fallback.
            if(LocalNetType != null)
            {
                if(iTNodeType == 2)
                    LocalNetType.setText(R.string.string_nettype_webdav_l);
                else if(iTNodeType == 3)
                    LocalNetType.setText(R.string.string_nettype_webdavS_l);
                else if(iTNodeType == 4)
                    LocalNetType.setText(R.string.string_nettype_ftp_l);
                else if(iTNodeType == 5)
                    LocalNetType.setText(R.string.string_nettype_sftp_l);
                else
                    LocalNetType.setText(R.string.string_nettype_smb_l);
            }

            // The listeners are attached after the initial setChecked calls, so those calls
            // trigger none of them; the initial visibility was set by hand above, and these
            // handlers only keep the fields in step with later user toggles.
            if(useportcheckBox!= null) {
                useportcheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if(LocalNetDevicePort != null)
                            LocalNetDevicePort.setVisibility(View.GONE);
                    } else {
                        if(LocalNetDevicePort != null)
                            LocalNetDevicePort.setVisibility(View.VISIBLE);
                    }
                });
            }

            if(domaincheckBox!= null) {
                // Lambdas can only capture effectively final locals, hence the final copies here
                // and below; LocalNetDeviceIP in particular is reassigned above.
                final EditText LocalNetDoMaintmp = LocalNetDoMain;
                domaincheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if(LocalNetDoMaintmp != null)
                            LocalNetDoMaintmp.setVisibility(View.VISIBLE);
                    } else {
                        if(LocalNetDoMaintmp != null)
                            LocalNetDoMaintmp.setVisibility(View.GONE);
                    }
                });
            }

            if(anonymouscheckBox!= null) {
                final EditText LocalNetUserNametmp = LocalNetUserName;
                final EditText LocalNetPasswordtmp = LocalNetPassword;
                anonymouscheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if(LocalNetUserNametmp != null)
                            LocalNetUserNametmp.setVisibility(View.GONE);
                        if(LocalNetPasswordtmp != null)
                            LocalNetPasswordtmp.setVisibility(View.GONE);
                    } else {
                        if(LocalNetUserNametmp != null)
                            LocalNetUserNametmp.setVisibility(View.VISIBLE);
                        if(LocalNetPasswordtmp != null)
                            LocalNetPasswordtmp.setVisibility(View.VISIBLE);
                    }
                });
            }

            if(NegativeBnt != null)
            {
                final LocalNetInputDialog dialogtmp = dialog;
                NegativeBnt.setOnClickListener(v -> {
                    dialogtmp.dismiss();
                });
            }
            // The save handler is attached only when the button, name, address, credential fields
            // and anonymous box were all found; otherwise pressing the positive button does
            // nothing.
            if(PositiveBnt != null
                    && LocalNetDeviceName != null
                    && LocalNetDeviceIP != null
                    && LocalNetUserName != null
                    && LocalNetPassword != null
                    && anonymouscheckBox != null)
            {
                final EditText LocalNetDeviceNametmp = LocalNetDeviceName;
                // Captures the address field chosen for this type, not the default one.
                final EditText LocalNetDeviceIPtmp = LocalNetDeviceIP;

                PositiveBnt.setOnClickListener(v->{saveNode(LocalNetDeviceNametmp, LocalNetDeviceIPtmp, LocalNetUserName, LocalNetPassword, LocalNetDoMain, LocalNetDevicePort, anonymouscheckBox, domaincheckBox, useportcheckBox, dialog, v);});
            }


            // Uses the real size of the default display, including system decorations, rather than
            // the activity window.
            DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            Display mPubPresentation = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics outMetrics = new DisplayMetrics();
            mPubPresentation.getRealMetrics(outMetrics);
            // Width cap of 540 dp, converted to pixels with the density from
            // JNIWrapper.GetMyMetrics.
            int iMaxWidth = (int)(540 * JNIWrapper.GetMyMetrics(context).density);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            // 90% of the screen width, but at most the cap: a 1080 px screen at density 3 gives
            // min(972, 1620) = 972 px, while a 2560 px screen at density 2 gives min(2304, 1080) =
            // 1080 px.
            params.width = outMetrics.widthPixels * 90 / 100;
            params.width = Math.min(params.width, iMaxWidth);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            // Transparent window background, so only the inflated layout's own drawing is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Outside touches and the default back handling no longer close the dialog; the key
            // listener below closes it on back itself.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);

            final EditText finalLocalNetDeviceName = LocalNetDeviceName;
            // The keyboard request is posted 100 ms after the dialog shows, so it runs after the
            // dialog window is up; SHOW_IMPLICIT lets the system decline it.
            dialog.setOnShowListener(dialog1 -> {
                if (finalLocalNetDeviceName != null)
                    finalLocalNetDeviceName.postDelayed(() -> {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(finalLocalNetDeviceName, InputMethodManager.SHOW_IMPLICIT);
                    }, 100);
            });
            // Back dismisses rather than cancels, so no cancel listener runs; returning true
            // consumes the key, and the first back event (key down) already closes the dialog.
            dialog.setOnKeyListener((dialog12, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog12.dismiss();
                    return true;
                }
                return false;
            });

            return dialog;
        }

        /**
         * Reads every field and rejects bad input with a toast while leaving the dialog open. Then
         * it either updates the node at m_iCurLocalNetIndex or appends a new one, and finally
         * calls the positive listener. It relies on iTNodeType having been set by create.
         */
        public void saveNode(EditText nameEdit, EditText IPEdit, EditText userEdit, EditText passwordEdit, EditText domainEdit, EditText portEdit, CheckBox anonymouscheckEdit, CheckBox domainEdit1, CheckBox portEdit1, LocalNetInputDialog dialogtmp, View v)
        {
            String strName = nameEdit.getText().toString();
            String strIP = IPEdit.getText().toString();
            String strUser = userEdit.getText().toString();
            String strPassword = passwordEdit.getText().toString();
            String strDomain = domainEdit.getText().toString();
            int iPort = 0;
            try {
                iPort = Integer.parseInt(portEdit.getText().toString());
            }catch (Exception e){
                //not a valid port, keep 0
            }
            boolean bAnonymous = anonymouscheckEdit.isChecked();
            boolean bDomain = domainEdit1.isChecked();
            // When the default-port box is ticked, the parsed port is still stored; nothing here
            // replaces it with the protocol default.
            boolean bUseDefaultPort = portEdit1.isChecked();

            if (strName.equals("")) {
                JNIWrapper.jmakeText(context,
                        context.getResources().getString(R.string.string_nullname),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if(strIP.equals(""))
            {
                JNIWrapper.jmakeText(context,
                        context.getResources().getString(R.string.string_nullip),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String strLocalLowerIP =  strIP.toLowerCase();

            if(iTNodeType == 2){
                if(strLocalLowerIP.startsWith("http://"))
                {
                    strIP = strIP.substring(7);
                    IPEdit.setText(strIP);
                }
            }else if(iTNodeType == 3){
                if(strLocalLowerIP.startsWith("https://"))
                {
                    strIP = strIP.substring(8);
                    IPEdit.setText(strIP);
                }
            }
            int iPos = strIP.indexOf("://");
            if(iPos > 0 && iPos+3 < strIP.length()){
                JNIWrapper.jmakeText(context,
                        context.getResources().getString(R.string.string_neednoscheme),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // A host:port value is rejected only when a custom port is chosen, since the port then
            // belongs in the port field. With the default-port box ticked, "nas:8080" passes
            // unchanged, and a trailing colon as in "nas:" is accepted in both cases.
            int iPos2 = strIP.indexOf(":");
            if(iPos2 > 0 && iPos2+1 < strIP.length() && !bUseDefaultPort){
                JNIWrapper.jmakeText(context,
                        context.getResources().getString(R.string.string_neednoport),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The index is checked against the list as it is now, so if the list shrank after
            // create, the save adds a node instead of editing.
            LocalNetActivity.bsLocalNetNode oCurNode = null ;
            if(m_iCurLocalNetIndex>=0 && m_iCurLocalNetIndex < LocalNetActivity.m_ManualLocalNetNode.size()){
                oCurNode = LocalNetActivity.m_ManualLocalNetNode.get(m_iCurLocalNetIndex);
            }

            if(oCurNode != null)
            {
                // Dismissed before the fields are written. iNodType is left as it was, and the
                // duplicate-name check below applies only when adding.
                dialogtmp.dismiss();
                oCurNode.strName = strName;
                oCurNode.strIP = strIP;
                oCurNode.bAnonymous = bAnonymous;
                oCurNode.strUser = strUser;
                oCurNode.strPassword = strPassword;
                oCurNode.strDomain = strDomain;
                oCurNode.iPort = iPort;
                oCurNode.bUseDefaultPort = bUseDefaultPort ;
                oCurNode.bUseDomain = bDomain ;

            }
            else
            {
                for(LocalNetActivity.bsLocalNetNode item:LocalNetActivity.m_ManualLocalNetNode){


                    // Case-insensitive: adding "NAS" when "nas" exists shows the error and keeps
                    // the dialog open.
                    if(item.strName.equalsIgnoreCase(strName)){
                        JNIWrapper.jmakeText(context,
                                strName + " " + context.getResources().getString(R.string.string_errorfilename1),
                                Toast.LENGTH_SHORT).show();
                        return;

                    }
                }

                dialogtmp.dismiss();

                LocalNetActivity.bsLocalNetNode oNode = new LocalNetActivity.bsLocalNetNode() ;
                oNode.strName = strName;
                oNode.iNodType = iTNodeType;
                oNode.strIP = strIP;
                oNode.bAnonymous = bAnonymous;
                oNode.strUser = strUser;
                oNode.strPassword = strPassword;
                oNode.strDomain = strDomain;
                oNode.iPort = iPort;
                oNode.bUseDefaultPort = bUseDefaultPort;
                oNode.bUseDomain = bDomain;
                // Appended to the shared static list; this method writes the node nowhere else.
                LocalNetActivity.m_ManualLocalNetNode.add(oNode);
            }
            // Runs after dismissal in both modes; an exception from the listener is logged and
            // swallowed, so it cannot interrupt the save that already happened.
            if(m_PositiveListener != null){
                try {
                    m_PositiveListener.onClick(dialogtmp, DialogInterface.BUTTON_POSITIVE);
                }
                catch (Exception e){
                    Log.e("LocalNetInputDialog", "Positive listener failed", e);
                }
            }
        }
    }

}
