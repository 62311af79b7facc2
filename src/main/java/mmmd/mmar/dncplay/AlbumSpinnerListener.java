/*
 * Reacts to album choices in the artist detail spinner by reloading the owner's track list and
 * switching the owner's art view to that album's cover.
 */
package mmmd.mmar.dncplay;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

class AlbumSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final ArtistDetailFragment owner;
    AlbumSpinnerListener(ArtistDetailFragment owner){
        this.owner = owner;
    }
    //When spinner was selected
    @Override
    public void onItemSelected(AdapterView adapterView,View view,int i,long l){
        Spinner s = (Spinner)adapterView;
        String albumName=(String)s.getSelectedItem();
        // The entry added first to the spinner stands for every track of the artist, and null
        // tells loadTracks not to filter by album.
        if(albumName.equals("全てのトラック")){
            owner.loadTracks(null);
            // Retag, so a pending load for the previous album is ignored.
            owner.artView.setTag("/data/data/mmmd.mmar.dncplay/art_ok.png");
            owner.artView.setImageBitmap(owner.okArt);
        }else{
            owner.loadTracks(albumName);
            // Art comes from the first AlbumInfo with this name; when none matches, the art view
            // keeps whatever it showed before.
            List albums = AlbumInfo.getAlbumsNamed(owner.getActivity(), albumName);
            if (albums.size() != 0) {
                AlbumInfo current = (AlbumInfo) albums.get(0);
                String path = current.albumArt;
                if (path == null) {
                    path = "/data/data/mmmd.mmar.dncplay/art_ok.png";
                }
                Bitmap bmp = BitmapCache.getCached(path); //for first image
                if (bmp == null) {
                    if (BitmapCache.cacheState() == 0) { //配列が配列が空けば
                        // This follows the same rule as the album rows: tag first so the task
                        // records this path, and show the ok placeholder until the task finishes.
                        // Once the cache is full, the ng placeholder is used and nothing is
                        // loaded.
                        owner.artView.setTag(path);
                        BitmapLoadTask task = new BitmapLoadTask(owner.artView);
                        task.execute(path);
                        owner.artView.setImageBitmap(owner.okArt);
                    } else { //cache is full
                        owner.artView.setImageBitmap(owner.ngArt);
                        owner.artView.setTag("/data/data/mmmd.mmar.dncplay/art_ng.png");
                    }
                } else {
                    owner.artView.setTag(path);
                    owner.artView.setImageBitmap(bmp);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
