// Stand-in for the ad SDK's native ad error; the stand-in never fails.
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
}
