// Stand-in for the ad SDK's banner size (not the SDK): only the size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
