/*
 * Represents one audio item from the device's MediaStore and loads lists of them. The constructor
 * reads the current row of a cursor queried with columns. Each static query runs against external
 * audio sorted by title, skips rows under 3000 ms or with no file path, and closes its cursor.
 * queryByArtist also fills a map, supplied by the caller, from album name to album id for the
 * tracks it keeps.
 */
package mmmd.mmar.dncplay;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Track{
	/*
		File PathName
		SongName
		Album
		Artist
		Album_id
		Artist_id
		Runtime
		trackNumber
		contentUri

	 */
	public String path;
	public String title;
	public String album;
	public String artist;
	public long albumId;
	public long artistId;
	public long duration;
	public int trackNumber;
	public Uri contentUri;
	/**
	 * Starts false; nothing in this class changes it.
	 */
	public Boolean selected = false;
	public long mediaId;

	/**
	 * Projection used by every query. The constructor looks columns up by name, so each column it
	 * reads must be listed here, or getColumnIndex returns -1.
	 */
	public static final String[] columns = new String[]{
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ALBUM,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.ALBUM_ID,
			MediaStore.Audio.Media.ARTIST_ID,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.TRACK
	};

	/**
	 * The cursor must be positioned on a row. contentUri is EXTERNAL_CONTENT_URI with the media
	 * _ID appended, so id 42 gives that URI ending in /42.
	 */
	public Track(Cursor cursor){
		mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
		path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
		title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
		album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
		artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
		albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
		artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
		duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
		trackNumber = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
		contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
	}

	/**
	 * Returns a raw List of Track objects; the list is empty when the query returns null or no row
	 * qualifies.
	 */
	public static List queryAll(Context context){
		List<Track> tracks = new ArrayList<>();
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, "TITLE ASC");
		if(c != null){
			while(c.moveToNext()){

				//Ausblenden, wenn kuerzer als 3Sek
				if (c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION))	< (1000l*3l)
				)  {
					continue;
				};
				Track track = new Track(c);
				// Rows whose DATA path is null are dropped.
				if ( track.path != null	) {
					tracks.add(track);
				};
			}
			c.close();
		}
		return tracks;
	}

	public static List queryByAlbum(Context context, long albumId){
		List<Track> tracks = new ArrayList();
		ContentResolver resolver = context.getContentResolver();
		// The album id is bound as a string argument to "= ?". A null cursor returns the empty
		// list early.
		Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.ALBUM_ID + "= ?", new String[]{String.valueOf(albumId)}, "TITLE ASC");
		if(c == null){
			return tracks;
		}
		while(c.moveToNext()){

			//Ausblenden, wenn kuerzer als 3Sek
			if (c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION))	< (1000l*3l)
			)  {
				continue;
			};
			Track track = new Track(c);
			if ( track.path != null	) {
				tracks.add(track);
			};
		}
		c.close();
		return tracks;
	}
	public static List queryByArtist(Context context, String artist, HashMap albums){
		List<Track> tracks = new ArrayList();
		ContentResolver resolver = context.getContentResolver();
		// The artist name must match exactly and is passed as a bound argument.
		Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.ARTIST + "= ?", new String[]{artist}, "TITLE ASC");
		// The caller's map is cleared before the cursor is checked, so it is empty even when no
		// cursor comes back.
		albums.clear();
		if(c == null){
			return tracks;
		}
		while(c.moveToNext()){

			//Ausblenden, wenn kuerzer als 3Sek
			if (c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION))	< (1000l*3l)
			)  {
				continue;
			};
			Track track = new Track(c);
			if ( track.path != null	) {
				tracks.add(track);
				// The key is the album name and the value is its id as a string. If two albums
				// share a name, only the id read last, in title order, is kept.
				albums.put(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM)), String.valueOf(c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))));
			};
		}
		c.close();
		return tracks;
	}
}
