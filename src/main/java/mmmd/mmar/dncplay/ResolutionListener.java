/*
 * Turns a resolution index from 0 to 4 into an approximate width label on resoPref's summary and
 * accepts every change.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class ResolutionListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	ResolutionListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String szStr = value.toString();
		int sz = 0;
		// Values that are not numbers count as 0 and show "W320 (about)"; indexes above 4 change
		// nothing.
		try {
			sz = Integer.parseInt(szStr);
		} catch (NumberFormatException e) {
		};
		switch(sz) {
		case 0:
			activity.resoPref.setSummary("W320 (about)");
			break;
		case 1:
			activity.resoPref.setSummary("W640 (about)");
			break;
		case 2:
			activity.resoPref.setSummary("W800 (about)");
			break;
		case 3:
			activity.resoPref.setSummary("W1024(about)");
			break;
		case 4:
			activity.resoPref.setSummary("W1280(about)");
			break;
		};
		return true;
	};
}
