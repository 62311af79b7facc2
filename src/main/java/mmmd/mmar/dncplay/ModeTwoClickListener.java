package mmmd.mmar.dncplay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
        activity.fragmentManager.executePendingTransactions();
        // Same order as the other mode buttons: mode first, the pop only when the back stack is not
        // empty.
        if (activity.fragmentManager.getBackStackEntryCount() > 0) {
            activity.fragmentManager.popBackStack(activity.fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        activity.fragmentManager.executePendingTransactions();
        // Passes null before refreshFragments runs.
        activity.fragmentTransaction.remove((Fragment) null);
        activity.refreshFragments();
    }
}
