/*
 * Robolectric tests for MdlActivity, the file picker whose "isvmdld" extra picks what it lists: 1
 * models, 2 songs, 3 motions. Before each test, files() builds a fixed tree of folders and files
 * under external storage and clears ExitFlag.pmxEnabled. A test opens the picker, reads its rows,
 * taps a row by name, and finally checks through picked() that the activity finished with
 * RESULT_OK and the chosen path in its result extra.
 */
package mmmd.mmar.dncplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MdlActivityTest {
	/**
	 * Root for every path below; the picker's folders are resolved against the same storage
	 * directory.
	 */
	File ext = Environment.getExternalStorageDirectory();

	@Before
	public void files() throws IOException {
		for (String dir : new String[] { "mmpmd/models/sub", "mhply/song/live", "mhply/vmdout" }) {
			new File(ext, dir).mkdirs();
		}
		// Files with other extensions (notes.txt, y.wav, n.txt) are there to prove the filter
		// leaves them out; B.PMX checks upper-case extensions.
		for (String file : new String[] { "mmpmd/models/a.pmd", "mmpmd/models/B.PMX", "mmpmd/models/notes.txt",
				"mmpmd/models/sub/c.pmd", "mmpmd/models/sub/d.pmx", "mhply/song/x.mp3", "mhply/song/y.wav",
				"mhply/vmdout/m.vmd", "mhply/vmdout/n.txt" }) {
			new File(ext, file).createNewFile();
		}
		// Reset each time so a test that sets it to 1 leaves no trace in the next test.
		ExitFlag.pmxEnabled = 0;
	}

	static MdlActivity open(int kind) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MdlActivity.class).putExtra("isvmdld", kind);
		// setup() runs the lifecycle up to resume, so the list is already filled when the activity
		// is returned.
		return Robolectric.buildActivity(MdlActivity.class, intent).setup().get();
	}

	static List<String> rows(MdlActivity a) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < a.adapter.getCount(); i++) {
			names.add(a.adapter.getItem(i).getName());
		}
		return names;
	}

	static void tap(MdlActivity a, String name) {
		ListView list = a.findViewById(R.id.list2);
		// The name must be a current row; the row's index is used as both position and id.
		int i = rows(a).indexOf(name);
		list.performItemClick(null, i, i);
	}

	static String picked(Activity a, String key) {
		// Fails unless the pick already ended the activity with RESULT_OK.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		return shadowOf(a).getResultIntent().getStringExtra(key);
	}

	@Test
	public void theModelPickerBrowsesFoldersAndReturnsTheModel() {
		MdlActivity a = open(1);
		// With the default network state no warning dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// At first B.PMX is listed even though pmxEnabled is 0; after browsing back into models
		// (below) only a.pmd and sub remain.
		assertEquals(Arrays.asList("..", "B.PMX", "a.pmd", "sub"), rows(a));
		ListView list = a.findViewById(R.id.list2);
		// A long press is handled (returns true) but does not pick or finish.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
		assertFalse(a.isFinishing());

		tap(a, "sub");
		assertEquals(Arrays.asList("..", "c.pmd"), rows(a));
		tap(a, "..");
		assertEquals(Arrays.asList("..", "a.pmd", "sub"), rows(a));
		tap(a, "..");
		// Going up from models lists mmpmd, whose only child is the models folder.
		assertEquals(Arrays.asList("..", "models"), rows(a));

		ExitFlag.pmxEnabled = 1; // the live screen's mirror check passed
		tap(a, "models");
		tap(a, "sub");
		// With pmxEnabled at 1, .pmx files now appear next to .pmd ones.
		assertEquals(Arrays.asList("..", "c.pmd", "d.pmx"), rows(a));
		tap(a, "d.pmx");
		assertEquals(new File(ext, "mmpmd/models/sub/d.pmx").getPath(), picked(a, "mdl_path"));
	}

	@Test
	public void songAndMotionPickersListTheirKind() {
		MdlActivity songs = open(2);
		// Songs show the live subfolder and x.mp3, while y.wav is left out.
		assertEquals(Arrays.asList("..", "live", "x.mp3"), rows(songs));
		tap(songs, "x.mp3");
		assertEquals(new File(ext, "mhply/song/x.mp3").getPath(), picked(songs, "stg_path"));

		MdlActivity motions = open(3);
		assertEquals(Arrays.asList("..", "m.vmd"), rows(motions));
		tap(motions, "m.vmd");
		assertEquals(new File(ext, "mhply/vmdout/m.vmd").getPath(), picked(motions, "vmd_path"));
	}

	@Test
	public void aMissingFolderListsTheRoot() {
		// The files go first because File.delete cannot remove a folder that still has entries.
		new File(ext, "mhply/vmdout/m.vmd").delete();
		new File(ext, "mhply/vmdout/n.txt").delete();
		new File(ext, "mhply/vmdout").delete();
		List<String> rows = rows(open(3));
		// With the motion folder gone the picker falls back to the storage root, which has no ".."
		// row; the test expects a "tmp" entry there.
		assertFalse(rows.contains(".."));
		assertTrue(rows.contains("tmp"));
	}

	@Test
	public void offlineTheDialogWarnsAndTheListStillWorks() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MdlActivity a = open(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.net_err0), shadowOf(dialog).getTitle().toString());
		assertEquals(a.getString(R.string.net_err1), shadowOf(dialog).getMessage().toString());
		// The warning dialog does not block picking from the list.
		tap(a, "m.vmd");
		assertEquals(new File(ext, "mhply/vmdout/m.vmd").getPath(), picked(a, "vmd_path"));
	}
}
