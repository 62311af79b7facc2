/*
 * Builds the settings screen from R.layout.pref and gives each preference a summary that describes
 * its stored value. List preferences store their choice as a string, which is parsed to an int and
 * mapped by a switch to a summary text. Checkbox preferences are set to match the stored boolean
 * and given fixed on and off summaries. Each preference then gets its own change listener, created
 * with a reference to this activity.
 */
package mmmd.mmar.dncplay;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class MyPrefActivity extends PreferenceActivity {

	/**
	 * Each field is looked up by key in onCreate. findPreference needs addPreferencesFromResource
	 * to have run first, so that order must hold.
	 */
	ListPreference focusPref;
	CheckBoxPreference bltPref;
	CheckBoxPreference fitposPref;
	ListPreference shadowPref;
	ListPreference resoPref;
	ListPreference npmonPref;
	ListPreference npmsPref;
	CheckBoxPreference npmzPref;
	ListPreference artnumPref;
	
 @Override
 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     addPreferencesFromResource(R.layout.pref);
     
     SharedPreferences prefs =
    		    PreferenceManager.getDefaultSharedPreferences(this);
     
     focusPref = (ListPreference)findPreference("focus");
     // A missing key gives "3", shown as "Fixed". An unparseable value leaves focusint at 0, so
     // the summary reads "Auto(Picture)". A number outside 0 to 5 leaves the summary untouched.
     String focusVal = prefs.getString("focus", "3");
     int focusint = 0;
     try {
    	 focusint = Integer.parseInt(focusVal);
     } catch (NumberFormatException e) {
    	 
     }
	switch (focusint) {
	case 0:
		focusPref.setSummary("Auto(Picture)");
		break;
	case 1:
		focusPref.setSummary("Auto(Movie)");
		break;
	case 2:
		focusPref.setSummary("Edof");
		break;
	case 3:
		focusPref.setSummary("Fixed");
		break;
	case 4:
		focusPref.setSummary("Infinity");
		break;
	case 5:
		focusPref.setSummary("Macro");
		break;
	}
	
	focusPref.setOnPreferenceChangeListener(new FocusModeChangeListener(this));

	
	bltPref = (CheckBoxPreference)findPreference("blt");
    // Defaults to true when the key is absent. The if-else only copies the stored value into the
    // checkbox.
    boolean bltVal = prefs.getBoolean("blt", true);
    if (bltVal) {
    	bltPref.setChecked(true);
    } else {
    	bltPref.setChecked(false);
    }
	// With setSummaryOn and setSummaryOff, the checkbox switches its summary by itself when
	// toggled, so no switch is needed here.
	bltPref.setSummaryOn("On");
	bltPref.setSummaryOff("Off");

	
	bltPref.setOnPreferenceChangeListener(new ToggleOnChangeListener(this));
	
	fitposPref = (CheckBoxPreference)findPreference("fitpos");
    boolean fitposVal = prefs.getBoolean("fitpos", true);
    if (fitposVal) {
    	fitposPref.setChecked(true);
    } else {
    	fitposPref.setChecked(false);
    }
    fitposPref.setSummaryOn("Physics Parts Position Tune:On");
    fitposPref.setSummaryOff("Physics Parts Position Tune:Off");
    
	fitposPref.setOnPreferenceChangeListener(new PhysicsTuneListener(this));
	
	npmonPref = (ListPreference)findPreference("npmon");
    // A missing key gives "1", shown as "On Dot". An unparseable value falls to 0, shown as "Off".
    String npmonVal = prefs.getString("npmon", "1");
    int npmonint = 0;
    try {
    	npmonint = Integer.parseInt(npmonVal);
    } catch (NumberFormatException e) {
   	 
    }
	switch (npmonint) {
	case 0:
		npmonPref.setSummary("Off");
		break;
	case 1:
		npmonPref.setSummary("On Dot");
		break;
	case 2:
		npmonPref.setSummary("On Heart");
		break;
	case 3:
		npmonPref.setSummary("On Star");
		break;
	}
	
	npmonPref.setOnPreferenceChangeListener(new CursorStyleListener(this));
	
	npmsPref = (ListPreference)findPreference("npms");
    // A missing key gives "32", shown as "32Pixel". An unparseable value becomes 0, which no case
    // matches, so the summary stays unchanged. The same holds for any unlisted size, such as 24.
    String npmsVal = prefs.getString("npms", "32");
    int npmsint = 0;
    try {
    	npmsint = Integer.parseInt(npmsVal);
    } catch (NumberFormatException e) {
   	 
    }
	switch (npmsint) {
	case 8:
		npmsPref.setSummary("8Pixel");
		break;
	case 16:
		npmsPref.setSummary("16Pixel");
		break;
	case 32:
		npmsPref.setSummary("32Pixel");
		break;
	case 48:
		npmsPref.setSummary("48Pixel");
		break;
	case 64:
		npmsPref.setSummary("64Pixel");
		break;
	case 96:
		npmsPref.setSummary("96Pixel");
		break;
	}
	
	npmsPref.setOnPreferenceChangeListener(new PixelSizeListener(this));

	npmzPref = (CheckBoxPreference)findPreference("npmz");
    // Unlike blt and fitpos, this checkbox defaults to false, so it starts on the back-plane
    // summary.
    boolean npmzVal = prefs.getBoolean("npmz", false);
    if (npmzVal) {
    	npmzPref.setChecked(true);
    } else {
    	npmzPref.setChecked(false);
    }
    npmzPref.setSummaryOn("Marker Draw Front Plane");
    npmzPref.setSummaryOff("Marker Draw Back Plane");
    
	npmzPref.setOnPreferenceChangeListener(new MarkerPlaneListener(this));


	shadowPref = (ListPreference)findPreference("shadow");
     // A missing key gives "1", shown as "Circle(Center)". An unparseable value gives 0, shown as
     // "None".
     String shadowVal = prefs.getString("shadow", "1");
     int shadowint = 0;
     try {
    	 shadowint = Integer.parseInt(shadowVal);
     } catch (NumberFormatException e) {
    	 
     }
	switch (shadowint) {
	case 0:
		shadowPref.setSummary("None");
		break;
	case 1:
		shadowPref.setSummary("Circle(Center)");
		break;
	case 2:
		shadowPref.setSummary("Cross (Center)");
		break;
	case 3:
		shadowPref.setSummary("Circle(LRfoot)");
		break;
	case 4:
		shadowPref.setSummary("Cross (LRfoot)");
		break;
	case 5:
		shadowPref.setSummary("Real");
		break;
	}
	
	shadowPref.setOnPreferenceChangeListener(new ShadowListener(this));

	
	resoPref = (ListPreference)findPreference("reso");
    // A missing key gives "1", shown as "W640 (about)". Values above 4 leave the summary
    // untouched.
    String resoVal = prefs.getString("reso", "1");
    int resoint = 0;
    try {
    	resoint = Integer.parseInt(resoVal);
    } catch (NumberFormatException e) {
   	 
    }
	switch (resoint) {
	case 0:
		resoPref.setSummary("W320 (about)");
		break;
	case 1:
		resoPref.setSummary("W640 (about)");
		break;
	case 2:
		resoPref.setSummary("W800 (about)");
		break;
	case 3:
		resoPref.setSummary("W1024(about)");
		break;
	case 4:
		resoPref.setSummary("W1280(about)");
		break;
	}
	
	resoPref.setOnPreferenceChangeListener(new ResolutionListener(this));

	artnumPref = (ListPreference)findPreference("artnum");
    // A missing key gives "20". Only the eight listed counts get a summary, so a value such as 30
    // leaves it untouched, while an unparseable value maps to 0.
    String artnumval = prefs.getString("artnum", "20");
    int artnumInt = 0;
    try {
    	artnumInt = Integer.parseInt(artnumval);
    } catch (NumberFormatException e) {
   	 
    }
	switch (artnumInt) {
	case 0:
		artnumPref.setSummary("0 Restart App after change");
		break;
	case 20:
		artnumPref.setSummary("20 Restart App after change");
		break;
	case 50:
		artnumPref.setSummary("50 Restart App after change");
		break;
	case 100:
		artnumPref.setSummary("100 Restart App after change");
		break;
	case 200:
		artnumPref.setSummary("200 Restart App after change");
		break;
	case 500:
		artnumPref.setSummary("500 Restart App after change");
		break;
	case 1000:
		artnumPref.setSummary("1000 Restart App after change");
		break;
	case 5000:
		artnumPref.setSummary("5000 Restart App after change");
		break;
	}
	
	artnumPref.setOnPreferenceChangeListener(new ArtCountListener(this));

}
 @Override
 protected void onSaveInstanceState(Bundle outState) {
     super.onSaveInstanceState(outState);
	 }
	
 }
