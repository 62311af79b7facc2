package mmmd.mmar.dncplay;

import android.support.v4.app.Fragment;
import android.view.View;

class ModeTwoClickListener implements android.view.View.OnClickListener
{
    final Main activity;

    ModeTwoClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mode = 2;
        activity.fragmentManager.c();
        // Same order as the other mode buttons: mode first, a(...) only when d() is above zero.
        if (activity.fragmentManager.d() > 0) {
            activity.fragmentManager.a(activity.fragmentManager.a(0).c(), 1);
        }
        activity.fragmentManager.b();
        // Passes null before refreshFragments runs.
        activity.fragmentTransaction.a((Fragment) null);
        activity.refreshFragments();
    }
}
