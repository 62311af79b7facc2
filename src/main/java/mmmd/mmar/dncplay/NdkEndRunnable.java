/*
 * When run, passes the activity's settings to its mdhk method, then logs an NDK end marker as a
 * warning.
 */
package mmmd.mmar.dncplay;

import android.util.Log;

/**
 * Runnable for NDK End notice.
 */
class NdkEndRunnable implements Runnable {
    final mainactivity activity;

    NdkEndRunnable(mainactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mdhk(activity.settings);
        Log.w("VineJava", "----- NDK END -----");
    }
}
