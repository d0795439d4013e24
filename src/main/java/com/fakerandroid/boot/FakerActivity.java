/*
 * Creates the Unity player view in onCreate and makes it the whole content of the activity, so
 * mUnityPlayer is null until then; boolUpads holds the ad mode.
 */
package com.fakerandroid.boot;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class FakerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    // "up1" shows no ads, "up2" native template ads in place of videos, anything else all ads.
    public String boolUpads = "up0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
