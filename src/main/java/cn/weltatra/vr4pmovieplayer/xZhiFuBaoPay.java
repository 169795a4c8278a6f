package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.os.Handler;

/**
 * Billing stand-in for Alipay: it always answers unpaid. No order is placed, no payment app
 * opens and no server is reached. Pay ends the attempt as a cancelled payment does when the user
 * comes back to the VIP screen: on the screen's handler, the screen checks VIP again, finds the
 * player still not VIP and shows its unpaid state.
 */
public class xZhiFuBaoPay {
    private final Activity m_Activity;
    private final Handler m_Handler;

    public xZhiFuBaoPay(Activity activity, Handler handler) {
        m_Activity = activity;
        m_Handler = handler;
    }

    /**
     * iMoney is the price in cents. Nothing is paid.
     */
    public void Pay(int iMoney) {
        if (m_Handler == null)
            return;
        m_Handler.post(() -> {
            if (m_Activity instanceof VipChargeActivity)
                ((VipChargeActivity) m_Activity).UpdateVIPSSS();
        });
    }
}
