/*
 * Click handler for the artist info view that keeps its owning ArtistDetailFragment; its onClick
 * body is empty.
 */
package mmmd.mmar.dncplay;

import android.view.View;

class ArtistInfoClickListener implements
        View.OnClickListener{
    final ArtistDetailFragment owner;

    ArtistInfoClickListener(ArtistDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
