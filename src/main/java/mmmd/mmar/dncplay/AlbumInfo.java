package mmmd.mmar.dncplay;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * One row from the MediaStore external albums table.
 */
public class AlbumInfo {
    /**
     * The constructor reads every column by name, so a query used with it must include all of
     * these columns.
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

    public AlbumInfo(Cursor paramCursor) {
        this.id = paramCursor.getLong(paramCursor.getColumnIndex("_id"));
        this.album = paramCursor.getString(paramCursor.getColumnIndex("album"));
        this.albumArt = paramCursor.getString(paramCursor
                .getColumnIndex("album_art"));
        // albumId and id both come from "_id" and always hold the same value.
        this.albumId = paramCursor.getLong(paramCursor.getColumnIndex("_id"));
        this.albumKey = paramCursor.getString(paramCursor
                .getColumnIndex("album_key"));
        this.artist = paramCursor
                .getString(paramCursor.getColumnIndex("artist"));
        this.numSongs = paramCursor.getInt(paramCursor
                .getColumnIndex("numsongs"));
    }

    /**
     * Returns the albums sorted by name, ascending. A null cursor gives an empty list.
     */
    public static List getAllAlbums(Context paramContext) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = paramContext.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, PROJECTION, null,
                null, "ALBUM ASC");
        if (localCursor != null) {
            for (;;) {
                if (!localCursor.moveToNext()){
                    break;
                }
                localArrayList.add(new AlbumInfo(localCursor));
            }
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Exact match on the album column. Passing name as a selection argument binds it rather than
     * splicing it into the SQL. No match gives an empty list.
     */
    public static List getAlbumsNamed(Context paramContext, String name) {
        ArrayList localArrayList = new ArrayList();

         Cursor localCursor = paramContext.getContentResolver().query(
                 MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, PROJECTION, "album= ?" , new String[] { name },
                "ALBUM ASC");
        while (localCursor.moveToNext())
            localArrayList.add(new AlbumInfo(localCursor));
        localCursor.close();
        return localArrayList;
    }
}
