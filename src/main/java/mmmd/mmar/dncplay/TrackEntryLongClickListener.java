package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackEntryLongClickListener implements AdapterView.OnItemLongClickListener
{
    final Main activity;

    TrackEntryLongClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int position,
        long id)
    {
        ListView listview = (ListView) adapterview;
        // Every item in this list must be an AlbumInfo, or the cast throws.
        AlbumInfo track = (AlbumInfo) listview.getItemAtPosition(position);
        // Returning true consumes the long press, so no item click is dispatched after it.
        return true;
    }
}
