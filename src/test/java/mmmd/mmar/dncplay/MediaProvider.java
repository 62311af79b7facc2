/*
 * Serves a MediaStore-like provider from an in-memory SQLite database built in onCreate: one media
 * table, with the albums and artists views grouped over it. query takes the table or view name
 * from the third path segment of the Uri, so .../audio/media reads media and .../audio/albums
 * reads the albums view. insert always writes to media and returns the Uri with the new row id
 * appended, while delete and update change nothing and return 0.
 */
package mmmd.mmar.dncplay;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Android's MediaStore, the host's part, played by the tests: the audio files of
 * content://media/external/audio/media, and the albums and artists made from them.
 */
public class MediaProvider extends ContentProvider {
	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database, which lasts only as long as this provider.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, album TEXT, artist TEXT,"
				+ " album_id INTEGER, artist_id INTEGER, duration INTEGER, track INTEGER, art TEXT)");
		// Each album_id is one row; MAX(art) keeps a non-null art value if any track of the album
		// has one, since SQLite's MAX skips nulls.
		db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, album AS album_key, artist,"
				+ " COUNT(*) AS numsongs, MAX(art) AS album_art FROM media GROUP BY album_id");
		db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist AS artist_key,"
				+ " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks FROM media GROUP BY artist_id");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		return db.query(uri.getPathSegments().get(2), projection, selection, args, null, null, sort);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The target table in the Uri is ignored; db.insert returns -1 on failure, which then ends
		// the returned Uri.
		return Uri.withAppendedPath(uri, String.valueOf(db.insert("media", null, values)));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
