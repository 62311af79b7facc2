package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Opens the detail view for the tapped artist.
 */
class ArtistClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    ArtistClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
    	ListView localTrackListView = (ListView) paramAdapterView;
        Artist localArtists = (Artist) localTrackListView
                .getItemAtPosition(paramInt);
        // setArtist ignores null, so a null item keeps the previous artist while the mode still
        // switches to 5.
        this.main.setArtist(localArtists);
        this.main.mode = 5; 
        this.main.refreshFragments();
    }
}
