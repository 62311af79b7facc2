/*
 * Maps a chosen style number to an Off or On summary on the activity's npmonPref and accepts every
 * change.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class CursorStyleListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	CursorStyleListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String cstyleStr = value.toString();
		// A value that is not an integer falls back to 0 and shows "Off"; numbers outside 0 to 3
		// keep the old summary.
		int cstyle = 0;
		try {
			cstyle = Integer.parseInt(cstyleStr);
		} catch (NumberFormatException e) {
		};
		switch(cstyle) {
		case 0:
			activity.npmonPref.setSummary("Off");
			break;
		case 1:
			activity.npmonPref.setSummary("On Dot");
			break;
		case 2:
			activity.npmonPref.setSummary("On Heart");
			break;
		case 3:
			activity.npmonPref.setSummary("On Star");
			break;
		};
		return true;
	};
}
