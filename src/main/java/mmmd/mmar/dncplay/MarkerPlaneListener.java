/*
 * Keeps npmzPref's check mark and summary in line with the new boolean value: front plane when
 * checked, back plane when unchecked. The value must be a Boolean, and returning true stores it.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class MarkerPlaneListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	MarkerPlaneListener(MyPrefActivity pa) {
		activity = pa;
	};

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		Boolean checked = (Boolean) value;
		if(checked) {
			activity.npmzPref.setChecked(true);
			activity.npmzPref.setSummary("Marker Draw Front Plane");
		} else {
			activity.npmzPref.setChecked(false);
			activity.npmzPref.setSummary("Marker Draw Back Plane");
		};
			return true;
	};
}
