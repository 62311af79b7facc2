/*
 * Dialog button handler whose onClick is empty, so pressing the button runs no code of its own.
 */
package mmmd.mmar.dncplay;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    final Main activity;

    NoOpDialogClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
