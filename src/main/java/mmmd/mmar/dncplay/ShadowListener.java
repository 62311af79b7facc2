/*
 * Keeps the shadow preference's summary in step with its chosen value. The new value is parsed as
 * an integer, mapped to a label, and the change is always accepted.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class ShadowListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	ShadowListener(MyPrefActivity pa) {
		activity = pa;
	}

	/**
	 * Summary for shadowPref across values 0-5. Unparsable input counts as 0, giving "None", and
	 * unknown numbers keep the old summary.
	 */
	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String cStr = value.toString();
		int c = 0;
		try {
			c = Integer.parseInt(cStr);
		} catch (NumberFormatException e) {
		};
		switch(c) {
		case 0:
			activity.shadowPref.setSummary("None");
			break;
		case 1:
			activity.shadowPref.setSummary("Circle(Center)");
			break;
		case 2:
			activity.shadowPref.setSummary("Cross (Center)");
			break;
		case 3:
			activity.shadowPref.setSummary("Circle(LRfoot)");
			break;
		case 4:
			activity.shadowPref.setSummary("Cross (LRfoot)");
			break;
		case 5:
			activity.shadowPref.setSummary("Real");
			break;
		};
		// Returning true lets the preference store the new value even when no summary matched.
		return true;
	};
}
