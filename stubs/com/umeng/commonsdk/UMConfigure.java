// Stand-in for Umeng's common SDK, whose jar repeats most of the analytics jar: its log switch hands
// on to the analytics jar's own.
package com.umeng.commonsdk;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }
}
