/*
 * Exercises the music library screen of Main against a fake media content provider that holds four
 * tracks. Each test starts from a freshly installed and launched app, fills the provider, then
 * opens Main, taps its tab buttons and list rows, and reads rows back by building their views
 * directly. A tapped track is read back as the track_path value the screen returns. Album art is
 * checked against the shared static bitmap cache under different cache limits.
 */
package mmmd.mmar.dncplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	static final String ART = MainActivityTest.DATA + "mode0.png";

	MediaProvider media;

	@After
	public void close() {
		media.db.close();
	}

	@Before
	public void library() throws Exception {
		new MainActivityTest().install();
		MainActivityTest.launch(); // the first start installs art_ok.png and art_ng.png
		// Set after launch, because starting reads the artnum preference into this same static
		// field.
		ExitFlag.artCacheLimit = 1000;
		((Map<?, ?>) ReflectionHelpers.getStaticField(BitmapCache.class, "bitmapCache")).clear();
		// Registers the provider under the media authority, so the inserts below and Main's
		// queries reach its database.
		media = Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Apple is the only track under three seconds. The assertions below show it in no track
		// list, though its album still counts it.
		Object[][] tracks = { { "/music/blue.mp3", "Blue", "Sky", "Ann", 1, 1, 185000, ART },
				{ "/music/apple.mp3", "Apple", "Sky", "Ann", 1, 1, 2500, ART },
				{ "/music/cherry.mp3", "Cherry", "Road", "Bob", 2, 2, 61000, null },
				{ "/music/delta.mp3", "Delta", "Sea", "Ann", 3, 1, 200000, null } };
		for (Object[] t : tracks) {
			ContentValues row = new ContentValues();
			row.put("_data", (String) t[0]);
			row.put("title", (String) t[1]);
			row.put("album", (String) t[2]);
			row.put("artist", (String) t[3]);
			row.put("album_id", (Integer) t[4]);
			row.put("artist_id", (Integer) t[5]);
			row.put("duration", (Integer) t[6]);
			row.put("art", (String) t[7]);
			RuntimeEnvironment.getApplication().getContentResolver()
					.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
		}
	}

	static Main open() {
		// setup() takes Main through create, start and resume, so its views exist on return.
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static void idle() {
		// Runs the main looper's queued work, such as pending fragment transactions, before any
		// view is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Main m, int id) {
		idle();
		// Idles first, so the fragment that holds the list has been attached before the lookup.
		return m.findViewById(id);
	}

	static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row fresh with no recycled view, so rows can be read even if the list
			// was never laid out.
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	static String tapAndReturn(Main m, ListView list, int i) {
		list.performItemClick(null, i, i);
		// Reads the path Main hands back under the track_path key for the tapped row.
		return MdlActivityTest.picked(m, "track_path");
	}

	@Test
	public void theTracksTabReturnsTheChosenTrack() {
		Main m = open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ListView tracks = list(m, R.id.list);
		assertEquals(Arrays.asList("Blue", "Cherry", "Delta"), rows(tracks, R.id.title));
		// Durations are milliseconds shown as m:ss. For example, 185000 ms is 185 s, which shows
		// as 3:05, and 61000 ms shows as 1:01.
		assertEquals(Arrays.asList("3:05", "1:01", "3:20"), rows(tracks, R.id.duration));
		assertEquals("/music/cherry.mp3", tapAndReturn(m, tracks, 1));
	}

	@Test
	public void anAlbumOpensItsTracks() {
		Main m = open();
		m.findViewById(R.id.al1).performClick();
		ListView albums = list(m, R.id.list);
		assertEquals(Arrays.asList("Road", "Sea", "Sky"), rows(albums, R.id.AlbumTitle));
		// Sky is the third album by title, and its count includes Apple even though its track list
		// below shows only Blue.
		assertEquals("2tracks", rows(albums, R.id.tracks).get(2));
		albums.performItemClick(null, 2, 2);
		// The album detail uses its own list and title views, list4 and AlbumTitle4, not the tab's
		// list.
		ListView tracks = list(m, R.id.list4);
		assertEquals("Sky", ((TextView) m.findViewById(R.id.AlbumTitle4)).getText().toString());
		assertEquals(Arrays.asList("Blue"), rows(tracks, R.id.title));
		assertEquals("/music/blue.mp3", tapAndReturn(m, tracks, 0));
	}

	@Test
	public void anArtistsAlbumChosenInTheSpinnerNarrowsItsTracks() {
		Main m = open();
		m.findViewById(R.id.ar1).performClick();
		ListView artists = list(m, R.id.list);
		assertEquals(Arrays.asList("Ann", "Bob"), rows(artists, R.id.artist3));
		artists.performItemClick(null, 0, 0);
		ListView tracks = list(m, R.id.list5);
		// Ann's tracks without Apple; Cherry belongs to Bob.
		assertEquals(Arrays.asList("Blue", "Delta"), rows(tracks, R.id.title));
		Spinner albums = m.findViewById(R.id.album_spinner);
		List<Object> choices = new ArrayList<>();
		for (int i = 0; i < albums.getCount(); i++) {
			choices.add(albums.getItemAtPosition(i));
		}
		assertEquals("全てのトラック", choices.get(0));
		// The first choice is a fixed entry before the albums, so Ann's two albums, Sky and Sea,
		// make three choices.
		assertEquals(3, choices.size());
		albums.setSelection(choices.indexOf("Sea"));
		albums.getOnItemSelectedListener().onItemSelected(albums, null, choices.indexOf("Sea"), 0);
		assertEquals(Arrays.asList("Delta"), rows(tracks, R.id.title));
		assertEquals("/music/delta.mp3", tapAndReturn(m, tracks, 0));
	}

	@Test
	public void aTabButtonAfterADetailViewClearsTheBackStack() {
		Main m = open();
		m.findViewById(R.id.al1).performClick();
		list(m, R.id.list).performItemClick(null, 0, 0);
		idle();
		// Opening the album detail pushed one back-stack entry.
		assertEquals(1, m.getSupportFragmentManager().getBackStackEntryCount());
		m.findViewById(R.id.tr1).performClick();
		ListView tracks = list(m, R.id.list);
		// The tracks tab pops that entry and shows the root fragment tagged Root0 again.
		assertEquals(0, m.getSupportFragmentManager().getBackStackEntryCount());
		assertNotNull(m.getSupportFragmentManager().findFragmentByTag("Root0"));
		assertEquals(Arrays.asList("Blue", "Cherry", "Delta"), rows(tracks, R.id.title));
	}

	@Test
	public void albumArtIsCachedUnderTheLimitElseTheGrayPlaceholderShows() {
		// AsyncTasks now run at once on the calling thread, so art loads finish inside the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ExitFlag.artCacheLimit = 0; // pref artnum "0", as the live screen reads it
		Main m = open();
		m.findViewById(R.id.al1).performClick();
		// Opens Sky, the third album, whose tracks carry ART.
		list(m, R.id.list).performItemClick(null, 2, 2);
		idle();
		ImageView detail = m.findViewById(R.id.albumart4);
		// With a limit of 0, the detail view shows the gray placeholder taken from the cache, and
		// ART is never put in the cache.
		assertEquals(MainActivityTest.DATA + "art_ng.png", detail.getTag());
		assertSame(BitmapCache.getCached(MainActivityTest.DATA + "art_ng.png"),
				((BitmapDrawable) detail.getDrawable()).getBitmap());
		assertNull(BitmapCache.getCached(ART));

		// With the limit raised to 20, the album row loads and caches ART, and its bitmap is not
		// the art_ok placeholder.
		ExitFlag.artCacheLimit = 20;
		m.findViewById(R.id.al1).performClick();
		ListView albums = list(m, R.id.list);
		ImageView art = albums.getAdapter().getView(2, null, albums).findViewById(R.id.albumart);
		idle();
		assertEquals(ART, art.getTag());
		assertNotNull(BitmapCache.getCached(ART));
		assertNotSame(BitmapCache.getCached(MainActivityTest.DATA + "art_ok.png"),
				((BitmapDrawable) art.getDrawable()).getBitmap());
	}

	@Test
	public void offlineTheDialogWarns() {
		// With no active network, Main warns with the net_err0 title and net_err1 message as soon
		// as it opens.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		Main m = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(m.getString(R.string.net_err0), shadowOf(dialog).getTitle().toString());
		assertEquals(m.getString(R.string.net_err1), shadowOf(dialog).getMessage().toString());
	}
}
