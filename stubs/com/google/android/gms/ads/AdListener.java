// Stand-in for the ad SDK (Play Services Ads), which is not served here: see README.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
