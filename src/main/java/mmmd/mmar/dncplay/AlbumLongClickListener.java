/*
 * Consumes long presses on album rows without doing anything else with them.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;

class AlbumLongClickListener implements AdapterView.OnItemLongClickListener
{
    final Main activity;

    AlbumLongClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int position,
        long id)
    {
        // Returning true reports the long press as handled, so the list does not also treat it as
        // a tap.
        return true;
    }
}
