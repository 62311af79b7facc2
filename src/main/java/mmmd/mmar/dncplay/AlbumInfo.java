/*
 * Reads album rows from the device's external media store into AlbumInfo objects, each built from
 * the current row of a cursor that was queried with PROJECTION. Both static helpers run the query
 * sorted by album name ascending, walk every row and close the cursor before returning a raw List
 * of AlbumInfo.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfo {
    /**
     * Column names requested from the media store. The constructor looks up each column by name,
     * so every column it reads must be listed here.
     */
    public static final String[] PROJECTION = { "_id", "album", "album_art",
            "album_key", "artist", "numsongs" };
    public String album;
    public String albumArt;
    public long albumId;
    public String albumKey;
    public String artist;
    public long id;
    public int numSongs;

    public AlbumInfo(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex("_id"));
        this.album = cursor.getString(cursor.getColumnIndex("album"));
        this.albumArt = cursor.getString(cursor
                .getColumnIndex("album_art"));
        // This reads the same "_id" column as id, so albumId and id always hold the same value.
        this.albumId = cursor.getLong(cursor.getColumnIndex("_id"));
        this.albumKey = cursor.getString(cursor
                .getColumnIndex("album_key"));
        this.artist = cursor
                .getString(cursor.getColumnIndex("artist"));
        this.numSongs = cursor.getInt(cursor
                .getColumnIndex("numsongs"));
    }

    public static List getAllAlbums(Context context) {
        ArrayList albums = new ArrayList();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, PROJECTION, null,
                null, "ALBUM ASC");
        // A null cursor gives an empty list rather than an exception.
        if (cursor != null) {
            for (;;) {
                if (!cursor.moveToNext()){
                    break;
                }
                albums.add(new AlbumInfo(cursor));
            }
            cursor.close();
        }
        return albums;
    }

    public static List getAlbumsNamed(Context context, String name) {
        ArrayList albums = new ArrayList();

         // The name is passed as a selection argument and compared with "=", so only albums whose
         // title equals it are returned. Same-titled albums by different artists all come back.
         Cursor cursor = context.getContentResolver().query(
                 MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, PROJECTION, "album= ?" , new String[] { name },
                "ALBUM ASC");
        while (cursor.moveToNext())
            albums.add(new AlbumInfo(cursor));
        cursor.close();
        return albums;
    }
}
