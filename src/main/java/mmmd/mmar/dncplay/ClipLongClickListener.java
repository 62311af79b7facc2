package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ClipLongClickListener implements AdapterView.OnItemLongClickListener
{
    final Main activity;

    ClipLongClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int position,
        long id)
    {
        ListView listview = (ListView) adapterview;
        // Every item must be a Track, or the cast throws.
        Track track = (Track) listview.getItemAtPosition(position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
