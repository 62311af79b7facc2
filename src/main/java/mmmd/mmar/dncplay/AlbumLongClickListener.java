package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
        ListView listview = (ListView) adapterview;
        // Every item in this list must be an AlbumInfo, or the cast throws.
        AlbumInfo track = (AlbumInfo) listview.getItemAtPosition(position);
        // Returning true consumes the long press, so no item click is dispatched after it.
        return true;
    }
}
