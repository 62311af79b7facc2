/*
 * Handles a tap on an album row: it takes the AlbumInfo at that position, passes it to Main, sets
 * Main's mode to 4 and then refreshes Main's fragments.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AlbumClickListener implements AdapterView.OnItemClickListener
{
    final Main activity;

    AlbumClickListener(Main mainactivity)
    {
        this.activity = mainactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        ListView listview = (ListView) adapterview;
        AlbumInfo album = (AlbumInfo) listview.getItemAtPosition(position);
        activity.setAlbum(album);
        activity.mode = 4;
        activity.refreshFragments();
    }
}
