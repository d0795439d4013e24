// Stand-in for the ad SDK's native ad; the app never creates one.
package com.heytap.msp.mobad.api.ad;

public class NativeAd {
    public void loadAd() {
    }
}
