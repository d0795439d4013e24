// Stand-in for the ad SDK's native template ad size.
package com.heytap.msp.mobad.api.params;

public class NativeAdSize {
    public final int widthInDp;
    public final int heightInDp;

    private NativeAdSize(Builder builder) {
        widthInDp = builder.mWidthInDp;
        heightInDp = builder.mHeightInDp;
    }

    public static class Builder {
        private int mWidthInDp;
        private int mHeightInDp;

        public Builder setWidthInDp(int widthInDp) {
            mWidthInDp = widthInDp;
            return this;
        }

        public Builder setHeightInDp(int heightInDp) {
            mHeightInDp = heightInDp;
            return this;
        }

        public NativeAdSize build() {
            return new NativeAdSize(this);
        }
    }
}
