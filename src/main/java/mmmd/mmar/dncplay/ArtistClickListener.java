/*
 * Handles a tap in the artist list. It stores the tapped Artist on Main and sets Main to mode 5,
 * so the following refresh shows the artist detail fragment on the back stack.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ArtistClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    ArtistClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
    	ListView listView = (ListView) parent;
        Artist artist = (Artist) listView
                .getItemAtPosition(position);
        this.main.setArtist(artist);
        // The mode must be set before refreshFragments, because that method reads it to choose the
        // fragment.
        this.main.mode = 5; 
        this.main.refreshFragments();
    }
}
