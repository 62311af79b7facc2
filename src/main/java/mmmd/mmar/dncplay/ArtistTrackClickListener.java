/*
 * Click handler for the artist track title view that keeps its owning ArtistDetailFragment; its
 * onClick body is empty.
 */
package mmmd.mmar.dncplay;

import android.view.View;

class ArtistTrackClickListener implements View.OnClickListener{
    final ArtistDetailFragment owner;
    ArtistTrackClickListener(ArtistDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {

    }
}
