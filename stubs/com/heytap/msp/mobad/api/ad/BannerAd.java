// Stand-in for the ad SDK's banner ad: no ad server here, so every load is ready with a placeholder.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final View mView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        mView = Placeholder.view(activity, "横幅广告 " + posId, 0xFF1565C0);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mView;
    }

    /**
     * Ready at once here; the real SDK loads over the network.
     */
    public void loadAd() {
        mListener.onAdReady();
    }

    public void destroyAd() {
        Placeholder.remove(mView);
    }
}
