// Stand-in for the ad SDK (Play Services Ads), which is not served here: see README.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
