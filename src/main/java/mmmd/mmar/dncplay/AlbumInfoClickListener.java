/*
 * Click handler for the album info view that keeps its owning AlbumDetailFragment; its onClick
 * body is empty.
 */
package mmmd.mmar.dncplay;

import android.view.View;

class AlbumInfoClickListener implements
        View.OnClickListener{
    final AlbumDetailFragment owner;

    AlbumInfoClickListener(AlbumDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
