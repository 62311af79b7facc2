// Stand-in for the ad SDK's start-up call (not the SDK): it loads nothing and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}
}
