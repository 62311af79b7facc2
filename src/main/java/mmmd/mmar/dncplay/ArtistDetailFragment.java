/*
 * Builds the artist detail screen for the artist that Main returns from getArtist: a header, a
 * track list and an album spinner. onCreateView passes albumIds to Track.queryByArtist and wraps
 * the tracks in a static TrackAdapter. It then fills the spinner from albumIds after an all-tracks
 * entry. Spinner choices reach AlbumSpinnerListener, which calls loadTracks to refill that same
 * adapter and updates artView with okArt or ngArt. loadTracks therefore relies on onCreateView
 * having set currentArtist, tracksAdapter and albumIds.
 */
package mmmd.mmar.dncplay;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fragment detailed artist info.
 */
public class ArtistDetailFragment extends Fragment {
    /**
     * Static like tracksAdapter and albumIds, so it keeps the value set by the latest onCreateView
     * across fragment instances.
     */
    private static Artist currentArtist;
    List tracks;
    private static TrackAdapter tracksAdapter;

    Bitmap okArt = null;
    Bitmap ngArt = null;
    /**
     * Kept as a field so AlbumSpinnerListener can retag it and redraw it after a spinner choice.
     */
    ImageView artView;

    //アルバム名、アルバムID
    private static HashMap albumIds = new HashMap();
    private View root;

    //"="という文字以降をきる。
    private String trimAfterEquals(String information){
        String albumName = information;
        if(information!=null){
            // This cuts at the last "=", so the entry string "Blue=7=42" gives "Blue=7" even when
            // the name itself contains "=". A string without "=", or null, comes back unchanged.
            int i = information.lastIndexOf("=");
            if(i!=-1){
                albumName=information.substring(0,i);
            }
        }
        return albumName;
    }
    //トラックをロードする。
    void loadTracks(String albumName){
        ContentResolver cr = getActivity().getContentResolver();
        // Clears the shared adapter first, then collects matching tracks in tmpList and adds them
        // before one final notify.
        tracksAdapter.clear();
        List tmpList = new ArrayList();
        String[] selectionArgs = new String[] {""};
        if(albumName==null) {
            // With no album, the query matches on the artist name, so it covers every album by
            // this artist.
            selectionArgs[0] = currentArtist.artistName;
            {
                Cursor c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Track.columns,
                        "artist= ?",
                        selectionArgs,
                        "TITLE ASC");
                while (c.moveToNext()) {
                    // MediaStore durations are in milliseconds, so tracks shorter than 3 seconds
                    // are skipped; a 2500 ms clip, for example, is left out.
                    if (c.getLong(c.getColumnIndex("duration")) < 3000) {
                        continue;
                    }
                    tmpList.add(new Track(c));
                }
                c.close();
            }
        }else{
            // albumName must be a key of albumIds; the spinner entries are built from those keys,
            // and the mapped id selects tracks by album_id.
            selectionArgs[0] = albumIds.get(albumName).toString();
            {
                Cursor c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Track.columns,
                        "album_id= ?",
                        selectionArgs,
                        "TITLE ASC");
                while (c.moveToNext()) {
                    if (c.getLong(c.getColumnIndex("duration")) < 3000) {
                        continue;
                    }
                    tmpList.add(new Track(c));
                }
                c.close();
            }
        }
        for(int i=0;i<tmpList.size();i++){
            tracksAdapter.add((Track) tmpList.get(i));
        }
        tracksAdapter.notifyDataSetChanged();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Both placeholders are cached here too, because AlbumSpinnerListener uses this fragment's
        // okArt and ngArt.
        okArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ok.png");
        if(okArt == null) {
            okArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ok.png");
            BitmapCache.putCached( "/data/data/mmmd.mmar.dncplay/art_ok.png", okArt);
        }
        ngArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ng.png");
        if(ngArt == null) {
            ngArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ng.png");
            BitmapCache.putCached("/data/data/mmmd.mmar.dncplay/art_ng.png", ngArt);
        }

        root = inflater.inflate(
                R.layout.part_artist, container, false);

        ListView lv = (ListView) root.findViewById(R.id.list5);

        //親を取得
        Main parent = (Main)getActivity();

        //カレントデータ取得
        currentArtist = parent.getArtist();

        //画面更新
        {
            TextView nameView = (TextView) root.findViewById(R.id.AlbumTitle5);
            TextView albumCountView = (TextView) root.findViewById(R.id.artist5);
            TextView trackCountView = (TextView) root.findViewById(R.id.tracks5);
            // Its image is set by AlbumSpinnerListener, not here.
            artView = (ImageView) root.findViewById(R.id.albumart5);
            nameView.setText(currentArtist.artistName);
            albumCountView.setText(String.valueOf(currentArtist.albumCount) + "Albums");
            trackCountView.setText(String.valueOf(currentArtist.trackCount) + "Tracks");
        }

        //リスナー登録
        lv.setOnItemClickListener(parent.clipItemClick);
        lv.setOnItemLongClickListener(parent.clipItemLongClick);

        //リスナー
        root.findViewById(R.id.artist_info).setOnClickListener(new ArtistInfoClickListener(this));
        root.findViewById(R.id.tracktitle5).setOnClickListener(new ArtistTrackClickListener(this));

        //アーティストのトラック一覧取得
        tracks = Track.queryByArtist(getActivity(), currentArtist.artistName,albumIds);
        // albumIds was just handed to Track.queryByArtist and is read below to build the spinner,
        // so that query must come before the spinner loop.
        tracksAdapter = new TrackAdapter(parent, tracks);

        //スピナーにアルバムを紐づける
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                parent,
                R.layout.spinner);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        //Set spinner
        adapter.add("全てのトラック");
        {
            //Add album name for spinner
            Iterator it = albumIds.entrySet().iterator();
            // Album entries follow the all-tracks entry at position 0 and come in HashMap
            // iteration order, not sorted by name.
            while (it.hasNext()) {
                Map.Entry map = (Map.Entry) it.next();
                adapter.add(trimAfterEquals(map.toString()));
            }
        }
        Spinner s = (Spinner) root.findViewById(R.id.album_spinner );
        s.setAdapter(adapter);
        //Add Change Listener
        s.setOnItemSelectedListener(new AlbumSpinnerListener(this));

        //アダプターつける
        lv.setAdapter(tracksAdapter);

        return root;
    }
}
