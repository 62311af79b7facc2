/*
 * Sets the summary of the activity's focusPref to the focus mode name for a chosen index from 0 to
 * 5, and accepts every change.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class FocusModeChangeListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	FocusModeChangeListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String fmStr = value.toString();
		int fm = 0;
		// Input that is not a number parses as 0 and reads "Auto(Picture)"; numbers above 5 leave
		// the summary unchanged.
		try {
			fm = Integer.parseInt(fmStr);
		} catch (NumberFormatException e) {
		};
		switch(fm) {
		case 0:
			activity.focusPref.setSummary("Auto(Picture)");
			break;
		case 1:
			activity.focusPref.setSummary("Auto(Movie)");
			break;
		case 2:
			activity.focusPref.setSummary("Edof");
			break;
		case 3:
			activity.focusPref.setSummary("Fixed");
			break;
		case 4:
			activity.focusPref.setSummary("Infinity");
			break;
		case 5:
			activity.focusPref.setSummary("Macro");
			break;
		};
		return true;
	};
}
