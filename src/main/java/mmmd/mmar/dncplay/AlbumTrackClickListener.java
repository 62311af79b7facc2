/*
 * Click handler for the album track title view that keeps its owning AlbumDetailFragment; its
 * onClick body is empty.
 */
package mmmd.mmar.dncplay;

import android.view.View;

class AlbumTrackClickListener implements
        View.OnClickListener {
    final AlbumDetailFragment owner;
    AlbumTrackClickListener(AlbumDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
