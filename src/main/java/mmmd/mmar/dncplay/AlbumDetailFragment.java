/*
 * Builds the album detail screen for the album that the hosting Main activity returns from
 * getAlbum. It makes sure both placeholder bitmaps are cached and fills the header with title,
 * artist and track count. Cover art follows the same rule as the album rows: a cached bitmap, a
 * background load behind the ok placeholder, or the ng placeholder when the cache is full. Track
 * rows come from Track.queryByAlbum, and item clicks go to listeners owned by Main.
 */
package mmmd.mmar.dncplay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Fragment detailed album info.
 */
public class AlbumDetailFragment extends Fragment {
    /**
     * Static, so it holds whichever album the most recent onCreateView loaded, across fragment
     * instances.
     */
    private static AlbumInfo currentAlbum;
    List tracks;

    Bitmap okArt = null;
    Bitmap ngArt = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        okArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ok.png");
        if(okArt == null) {
            okArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ok.png");
            BitmapCache.putCached( "/data/data/mmmd.mmar.dncplay/art_ok.png", okArt);
        }
        ngArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ng.png");
        if(ngArt == null) {
            ngArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ng.png");
            BitmapCache.putCached( "/data/data/mmmd.mmar.dncplay/art_ng.png", ngArt);
        }

        View rootView = inflater.inflate(
                R.layout.part_album, container, false);

        ListView lv = (ListView) rootView.findViewById(R.id.list4);

        //親を取得
        Main parent = (Main)getActivity();

        //データを取得
        currentAlbum = parent.getAlbum();

        //タイトルを更新
        TextView albumName = ((TextView) rootView.findViewById(R.id.AlbumTitle4));
        TextView albumArtist = (TextView) rootView.findViewById(R.id.artist4);
        TextView numTrack = (TextView) rootView.findViewById(R.id.tracks4);
        ImageView artView = (ImageView) rootView.findViewById(R.id.albumart4);
        albumName.setText(currentAlbum.album);
        albumArtist.setText(currentAlbum.artist);
        numTrack.setText(String.valueOf(currentAlbum.numSongs) + "tracks");
        String path = currentAlbum.albumArt;
        // Albums with no art path use the ok placeholder path, which was just cached above, so
        // they take the cached branch.
        if(path== null)
            path = "/data/data/mmmd.mmar.dncplay/art_ok.png";
        //事前に作られたBitmapを入れる。
        Bitmap bmp = BitmapCache.getCached(path); //for first image
        if (bmp == null) {
            if (BitmapCache.cacheState() == 0) { //配列が配列が空けば
                // Tagging before creating the task matters: BitmapLoadTask takes the tag as its
                // expected path and applies its result only while the tag still matches.
                artView.setTag(path);
                artView.setImageBitmap(okArt);
                BitmapLoadTask task = new BitmapLoadTask(artView);
                task.execute(path);
            } else { //cache is full
                artView.setImageBitmap(ngArt);
                artView.setTag("/data/data/mmmd.mmar.dncplay/art_ng.png");
            }
        } else {
            artView.setTag(path);
            artView.setImageBitmap(bmp);
        }
        //リスナーを登録。
        lv.setOnItemClickListener(parent.songItemClick);
        lv.setOnItemLongClickListener(parent.songItemLongClick);

        //リスナーを登録
        rootView.findViewById(R.id.album_info).setOnClickListener(new AlbumInfoClickListener(this));
        rootView.findViewById(R.id.tracktitle).setOnClickListener(new AlbumTrackClickListener(this));

        // Tracks are fetched by album id and kept in the tracks field, which the adapter below
        // wraps.
        tracks = Track.queryByAlbum(getActivity(), currentAlbum.albumId);

        //アダプターをつける
        lv.setAdapter(new TrackAdapter(parent, tracks));

        return rootView;
    }
}
