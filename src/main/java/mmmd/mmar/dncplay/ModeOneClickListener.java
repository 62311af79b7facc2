package mmmd.mmar.dncplay;

import android.support.v4.app.FragmentManager;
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
        activity.fragmentManager.executePendingTransactions();
        // Mode is set first; the pop is skipped when the back stack is empty, then the fragments
        // are refreshed.
        if (activity.fragmentManager.getBackStackEntryCount() > 0) {
            activity.fragmentManager.popBackStack(activity.fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        activity.fragmentManager.executePendingTransactions();
        activity.refreshFragments();
    }
}
