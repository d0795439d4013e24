// Stand-in for the ad SDK's interstitial ad: no ad server here, so every load is ready and the ad is a
// placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity mActivity;
    private final String mPosId;
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Ready at once here, never failing; the real SDK loads over the network.
     */
    public void loadAd() {
        mListener.onAdReady();
    }

    public void showAd() {
        Placeholder.dialog(mActivity, "插屏广告 " + mPosId, 0xFF6A1B9A, dialog -> mListener.onAdClose());
        mListener.onAdShow();
    }
}
