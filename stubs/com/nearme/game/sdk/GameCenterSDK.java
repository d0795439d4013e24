// Stand-in for the game center SDK (sign-in, verified info, pay, exit, more games), a service that is
// not here. Each call logs its name; with no account, sign-in and verified info fail and pay is unpaid.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK sInstance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    /**
     * Always fails at once here with code -1; the real SDK signs in through the game center.
     */
    public void doLogin(Context context, ApiCallback callback) {
        Log.i(TAG, "doLogin");
        callback.onFailure("no account", -1);
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        Log.i(TAG, "doGetVerifiedInfo");
        callback.onFailure("no account", -1);
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.i(TAG, "doSinglePay");
        callback.onFailure("unpaid", -1);
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit");
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }
}
