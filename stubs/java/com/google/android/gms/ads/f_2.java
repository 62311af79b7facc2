// Stand-in for the ad SDK's request builder (not the SDK): the built request carries nothing.
package com.google.android.gms.ads;

public class f_2 {
	public f_2 a() {
		return this;
	}
}
