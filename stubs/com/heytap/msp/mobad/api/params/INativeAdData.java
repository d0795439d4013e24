// Stand-in for the ad SDK's native ad data; the app only holds a field of it.
package com.heytap.msp.mobad.api.params;

public interface INativeAdData {
}
