// Stand-in for the game center SDK's exit of the game: it finishes the activity.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
