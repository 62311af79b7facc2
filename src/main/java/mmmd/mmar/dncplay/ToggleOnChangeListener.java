/*
 * Copies the new boolean value to bltPref's check mark and sets its summary to On or Off;
 * returning true lets the preference store the value.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class ToggleOnChangeListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	ToggleOnChangeListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		Boolean checked = (Boolean) value;
		if(checked) {
			activity.bltPref.setChecked(true);
			activity.bltPref.setSummary("On");
		} else {
			activity.bltPref.setChecked(false);
			activity.bltPref.setSummary("Off");
		};
			return true;
	};
}
