/*
 * Robolectric tests for three screens. Preference summaries in MyPrefActivity are checked first
 * against values stored through MainActivityTest.prefs() before the activity is built, then after
 * each change goes through the preference's own listener. FnsActivity is opened with each "ewhy"
 * from 0 to 4 to check its two texts. PrgrssActivity is shown to stay open until ExitFlag's
 * exitRequested is set, then to finish with RESULT_OK and leave the flag consumed.
 */
package mmmd.mmar.dncplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** The summary the screen shows for the preference. */
	static String shown(Preference p) {
		// Switch-like preferences show summaryOn or summaryOff by their state, not getSummary.
		if (p instanceof TwoStatePreference) {
			TwoStatePreference t = (TwoStatePreference) p;
			// String.valueOf turns a missing summary into "null", so a null summary fails the
			// comparison rather than throwing.
			return String.valueOf(t.isChecked() ? t.getSummaryOn() : t.getSummaryOff());
		}
		return String.valueOf(p.getSummary());
	}

	@Test
	public void preferenceSummariesFollowTheStoredValuesAndEachChange() {
		// commit() writes synchronously, so the activity built next reads these values while it is
		// created.
		MainActivityTest.prefs().edit().putString("focus", "5").putBoolean("blt", false).putBoolean("fitpos", true)
				.putString("npmon", "2").putString("npms", "64").putBoolean("npmz", true).putString("shadow", "4")
				.putString("reso", "3").putString("artnum", "500").commit();
		MyPrefActivity p = Robolectric.buildActivity(MyPrefActivity.class).setup().get();
		// Each pair is a preference and the summary its stored value must produce, e.g. focus "5"
		// gives "Macro" and reso "3" gives "W1024(about)".
		Object[][] stored = { { p.focusPref, "Macro" }, { p.bltPref, "Off" },
				{ p.fitposPref, "Physics Parts Position Tune:On" }, { p.npmonPref, "On Heart" },
				{ p.npmsPref, "64Pixel" }, { p.npmzPref, "Marker Draw Front Plane" }, { p.shadowPref, "Cross (LRfoot)" },
				{ p.resoPref, "W1024(about)" }, { p.artnumPref, "500 Restart App after change" } };
		for (Object[] s : stored) {
			assertEquals(s[1], shown((Preference) s[0]));
		}
		Object[][] changes = { { p.focusPref, "1", "Auto(Movie)" }, { p.bltPref, true, "On" },
				{ p.fitposPref, false, "Physics Parts Position Tune:Off" }, { p.npmonPref, "3", "On Star" },
				{ p.npmsPref, "8", "8Pixel" }, { p.npmzPref, false, "Marker Draw Back Plane" },
				{ p.shadowPref, "0", "None" }, { p.resoPref, "4", "W1280(about)" },
				{ p.artnumPref, "5000", "5000 Restart App after change" },
				// a value that can't be parsed counts as 0
				{ p.focusPref, "near", "Auto(Picture)" }, { p.npmsPref, "big", "8Pixel" } };
		for (Object[] c : changes) {
			Preference pref = (Preference) c[0];
			// The listener is called directly with the new value; it must accept it (true) and
			// update the summary at once.
			assertTrue(pref.getOnPreferenceChangeListener().onPreferenceChange(pref, c[1]));
			assertEquals(c[2], shown(pref));
		}
	}

	@Test
	public void unparsableStoredValuesShowWhatTheCodeSays() {
		MainActivityTest.prefs().edit().putString("focus", "near").putString("npms", "big").commit();
		MyPrefActivity p = Robolectric.buildActivity(MyPrefActivity.class).setup().get();
		// An unparsable stored focus is read as 0, like a changed one.
		assertEquals("Auto(Picture)", shown(p.focusPref));
		// Unlike a change to "big", which shows "8Pixel", an unparsable stored npms leaves the
		// summary unset at start-up.
		assertNull(p.npmsPref.getSummary());
	}

	@Test
	public void theErrorScreenExplainsEachReason() {
		// Row 0 is never read, because ewhy 0 shows the net_err2 and net_err3 strings instead.
		String[][] texts = { { null, null }, { "ライセンス認証中、致命的エラーが発生しました。", "Fatal error occurred in license certification." },
				{ "サウンドライブラリダウンロードに失敗しました。", "Failed in the download sound lib." },
				{ "SDカードを認識できませんでした。", "Failed in the check SDcard." } };
		// 4 is past the table and checks the generic fallback text.
		for (int ewhy = 0; ewhy < 5; ewhy++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), FnsActivity.class).putExtra("ewhy", ewhy);
			Activity fns = Robolectric.buildActivity(FnsActivity.class, intent).setup().get();
			String one = ((TextView) fns.findViewById(R.id.svtext1)).getText().toString();
			String two = ((TextView) fns.findViewById(R.id.svtext2)).getText().toString();
			if (ewhy == 0) {
				assertEquals(fns.getString(R.string.net_err2), one);
				assertEquals(fns.getString(R.string.net_err3), two);
			} else if (ewhy < 4) {
				// Only the start is fixed; the screen may add more after it.
				assertTrue(one.startsWith(texts[ewhy][0]));
				assertTrue(two.startsWith(texts[ewhy][1]));
			} else {
				assertEquals("エラーが発生しました。", one);
				assertEquals("An error occurred.", two);
			}
		}
	}

	@Test
	public void theProgressScreenClosesOnceTheExitRequestIsTaken() throws InterruptedException {
		Activity progress = Robolectric.buildActivity(PrgrssActivity.class).setup().get();
		// Real time passes with the flag unset, and the screen must still be open.
		Thread.sleep(1200);
		assertFalse(progress.isFinishing());
		// the native side asks for the exit
		ReflectionHelpers.setStaticField(ExitFlag.class, "exitRequested", 1);
		// Polls for up to 40 × 100 ms = 4 s for the screen to notice the flag.
		for (int i = 0; i < 40 && !progress.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(progress.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
		// The screen has taken the flag, so reading it again gives 0.
		assertEquals(0, ExitFlag.takeExitFlag());
	}
}
