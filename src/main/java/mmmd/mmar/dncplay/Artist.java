/*
 * Represents one MediaStore artist row and loads every artist on external storage into a list
 * sorted by name.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Data representing an artist.
 */
public class Artist {
    public long id;
    public String artistName;
    public String artistKey;
    public int albumCount;
    public int trackCount;
    /**
     * These are the columns requested by loadArtists. The constructor looks each one up by name,
     * so any cursor passed to it needs all five.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.Audio.Artists._ID,
            MediaStore.Audio.Artists.ARTIST,
            MediaStore.Audio.Artists.ARTIST_KEY,
            MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
            MediaStore.Audio.Artists.NUMBER_OF_TRACKS
    };

    /**
     * Reads the cursor's current row; the caller positions the cursor and closes it.
     */
    public Artist(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Artists._ID));
        artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
        artistKey = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST_KEY));
        albumCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
        trackCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
    }

    public static List loadArtists(Context context) {
        List artists = new ArrayList();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, //artist
                PROJECTION,
                null,
                null,
                "ARTIST ASC");
        // A null cursor from the resolver yields an empty list instead of an error, and the cursor
        // is closed after the last row is read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                artists.add(new Artist(cursor));
            }
            cursor.close();
        }
        return artists;
    }
}
