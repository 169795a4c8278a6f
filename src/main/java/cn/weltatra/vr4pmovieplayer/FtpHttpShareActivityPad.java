package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

/**
 * The tablet form of FtpHttpShareActivity, which gives it activity_ftp_http_share_pad in
 * landscape; onCreate adds nothing.
 */
public class FtpHttpShareActivityPad extends FtpHttpShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
