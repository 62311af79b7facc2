// Stand-in for the ad SDK's banner view (not the SDK): an ordinary empty view that loads and
// shows no ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class h extends View {
	public h(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(g_2 size) {
	}

	/** Load a request. */
	public void a(f_2 request) {
	}

	/** Resume. */
	public void a() {
	}

	/** Pause. */
	public void b() {
	}

	/** Destroy. */
	public void c() {
	}
}
