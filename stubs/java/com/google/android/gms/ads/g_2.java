// Stand-in for the ad SDK's banner size (not the SDK): only the size the app asks for.
package com.google.android.gms.ads;

public class g_2 {
	public static final g_2 g = new g_2();
}
