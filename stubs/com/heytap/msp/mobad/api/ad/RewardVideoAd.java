// Stand-in for the ad SDK's reward video ad: no ad server here, so every load is ready and the video
// is a placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final Context mContext;
    private final String mPosId;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        mReady = true;
        mListener.onAdSuccess();
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Calls no play or reward callback here; the real SDK reports these to the listener.
     */
    public void showAd() {
        mReady = false;
        Placeholder.dialog(mContext, "激励视频广告 " + mPosId, 0xFFC62828, null);
    }

    public void destroyAd() {
        mReady = false;
    }
}
