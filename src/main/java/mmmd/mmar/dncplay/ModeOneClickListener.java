package mmmd.mmar.dncplay;

import android.view.View;

class ModeOneClickListener implements android.view.View.OnClickListener
{
    final Main activity;

    ModeOneClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mode = 1;
        activity.fragmentManager.c();
        // Mode is set first; the a(...) call is skipped when d() is zero, then the fragments are
        // refreshed.
        if (activity.fragmentManager.d() > 0) {
            activity.fragmentManager.a(activity.fragmentManager.a(0).c(), 1);
        }
        activity.fragmentManager.b();
        activity.refreshFragments();
    }
}
