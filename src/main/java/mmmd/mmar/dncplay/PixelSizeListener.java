/*
 * Shows the chosen pixel size (8, 16, 32, 48, 64 or 96) as the summary of npmsPref and accepts
 * every change.
 */
package mmmd.mmar.dncplay;

import android.preference.Preference;

class PixelSizeListener implements Preference.OnPreferenceChangeListener {
	final MyPrefActivity activity;

	PixelSizeListener(MyPrefActivity pa) {
		activity = pa;
	}

	@Override
	public  boolean onPreferenceChange(Preference preference, Object value) {
		String szStr = value.toString();
		int sz = 0;
		// Input that cannot be parsed becomes 0, which has no case, so it leaves the summary as it
		// was, as any unlisted size does.
		try {
			sz = Integer.parseInt(szStr);
		} catch (NumberFormatException e) {
		};
		switch(sz) {
		case 8:
			activity.npmsPref.setSummary("8Pixel");
			break;
		case 16:
			activity.npmsPref.setSummary("16Pixel");
			break;
		case 32:
			activity.npmsPref.setSummary("32Pixel");
			break;
		case 48:
			activity.npmsPref.setSummary("48Pixel");
			break;
		case 64:
			activity.npmsPref.setSummary("64Pixel");
			break;
		case 96:
			activity.npmsPref.setSummary("96Pixel");
			break;
		};
		return true;
	};
}
