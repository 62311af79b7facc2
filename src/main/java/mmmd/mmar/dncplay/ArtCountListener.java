/*
 * Updates the summary of the activity's artnumPref to show a newly chosen count and accepts every
 * change by returning true.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class ArtCountListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	ArtCountListener(MyPrefActivity pa) {
		activity = pa;
	};

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String cStr = value.toString();
		// A value that is not an integer leaves c at 0, so it shows the "0" summary.
		int c = 0;
		try {
			c = Integer.parseInt(cStr);
		} catch (NumberFormatException e) {
		};
		// Only the listed counts change the summary; any other number, such as 300, keeps the old
		// text while the value is still stored.
		switch(c) {
		case 0:
			activity.artnumPref.setSummary("0 Restart App after change");
			break;
		case 20:
			activity.artnumPref.setSummary("20 Restart App after change");
			break;
		case 50:
			activity.artnumPref.setSummary("50 Restart App after change");
			break;
		case 100:
			activity.artnumPref.setSummary("100 Restart App after change");
			break;
		case 200:
			activity.artnumPref.setSummary("200 Restart App after change");
			break;
		case 500:
			activity.artnumPref.setSummary("500 Restart App after change");
			break;
		case 1000:
			activity.artnumPref.setSummary("1000 Restart App after change");
			break;
		case 5000:
			activity.artnumPref.setSummary("5000 Restart App after change");
			break;
		};
		return true;
	};
}
