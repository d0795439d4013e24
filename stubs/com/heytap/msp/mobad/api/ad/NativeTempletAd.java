// Stand-in for the ad SDK's native template ad: no ad server here, so every load gives one placeholder
// of the asked size, and a tap on it closes it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd {
    private final Activity mActivity;
    private final String mPosId;
    private final NativeAdSize mSize;
    private final INativeTempletAdListener mListener;

    public NativeTempletAd(Activity activity, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        mActivity = activity;
        mPosId = posId;
        mSize = size;
        mListener = listener;
    }

    /**
     * Answers at once with exactly one view and never fails; the real SDK loads over the network
     * and may report onAdFailed.
     */
    public void loadAd() {
        mListener.onAdSuccess(Collections.singletonList(new TempletView()));
    }

    public void destroyAd() {
    }

    private class TempletView implements INativeTempletAdView {
        private final TextView mView = Placeholder.view(mActivity, "原生模板广告 " + mPosId, 0xFF2E7D32);

        TempletView() {
            float density = mActivity.getResources().getDisplayMetrics().density;
            mView.setWidth(Math.round(mSize.widthInDp * density));
            mView.setHeight(Math.round(mSize.heightInDp * density));
            mView.setOnClickListener(v -> mListener.onAdClose(this));
        }

        @Override
        public View getAdView() {
            return mView;
        }

        @Override
        public void render() {
            mListener.onRenderSuccess(this);
            mListener.onAdShow(this);
        }

        @Override
        public void destroy() {
            Placeholder.remove(mView);
        }
    }
}
