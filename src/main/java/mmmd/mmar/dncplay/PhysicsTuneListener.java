/*
 * Copies the new boolean value onto fitposPref, setting its check mark and an On or Off summary
 * for physics part position tuning, then accepts the change.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class PhysicsTuneListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	PhysicsTuneListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		Boolean checked = (Boolean) value;
		if(checked) {
			activity.fitposPref.setChecked(true);
			activity.fitposPref.setSummary("Physics Parts Position Tune:On");
		} else {
			activity.fitposPref.setChecked(false);
			activity.fitposPref.setSummary("Physics Parts Position Tune:Off");
		};
			return true;
	};
}
