/*
 * Lists files from one of several fixed folders on external storage so that the user can pick one.
 * The integer "isvmdld" extra decides the folder and the accepted file types. onCreate builds a
 * sorted list of File entries, puts ".." on top when the folder has a parent, and hands the list
 * to a FileAdapter on R.id.list2 with the click and long-click listeners held in fields. A network
 * check may then show an alert.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MdlActivity extends Activity {
	FileAdapter adapter;
	/**
	 * These paths are built once from the external storage root. mhplyDir and mhplyBaseDir hold
	 * the same string.
	 */
	String modelsDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mmpmd/models/";
	String vmdOutDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mhply/vmdout/";
	String songDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mhply/song/";
	String mmpmdDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mmpmd/";
	String mhplyDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mhply/";
	String mhplyBaseDir = Environment.getExternalStorageDirectory()
			.getPath() + "/mhply/";
	/**
	 * Set from the intent in onCreate: 1 selects modelsDir, 2 songDir and 3 vmdOutDir.
	 */
	int mode = 0;
	
    public AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);
    public AdapterView.OnItemLongClickListener itemLongClickListener = new FileItemLongClickListener(this);
    
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isConnected());
    }
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.menu_tracksmdl);
	        Intent intent = getIntent();
	        // A missing extra gives 3, which lists vmdOutDir.
	        mode = intent.getIntExtra("isvmdld", 3); 
	        
			ListView listView = (ListView) findViewById(R.id.list2);
			File dir = null;
		        if (mode == 1){
		        	dir = new File(modelsDir);
		        } else if (mode == 2){
		        	dir = new File(songDir);
		        } else if (mode == 3){
		        	dir = new File(vmdOutDir);
		        }
			// If the chosen folder does not exist, the listing falls back to the filesystem root.
			// The root has no parent, so no ".." entry is added.
			if (!dir.exists())
				dir = new File("/");
			List<File> files = new ArrayList<File>();
			File[] entries = null;
			
	        if (mode == 1){
				// listFiles returns null on an I/O error or when the path is not a directory,
				// which is why every loop is guarded by a null check.
				entries = dir.listFiles();
				List<File> sortedList = new ArrayList<File>();
				if (entries != null)
					for (File f : entries) {
						String file = f.getAbsolutePath();
						// The match lowercases the full path, so "Model.PMD" is accepted as well
						// as "model.pmd".
						if (file.toLowerCase().endsWith(".pmd")
								|| f.isDirectory())
							sortedList.add(new File(file));
					}
				Collections.sort(sortedList);
				if (entries != null)
					for (File f : entries) {
						String file = f.getAbsolutePath();
						if (file.toLowerCase().endsWith(".pmx"))
							sortedList.add(new File(file));
					}
				// The list is sorted again after the .pmx files are appended, so the final order
				// is by path across .pmd, .pmx and folder entries, not .pmd first.
				Collections.sort(sortedList);
			    files = sortedList;	
	        } else if (mode == 2){
				entries = dir.listFiles();
				List<File> sortedList = new ArrayList<File>();
				
				String ext="";

				// The loop runs once, with ext set to ".mp3", so this mode keeps only .mp3 files
				// and folders.
				for (int i = 0; i < 1; i++) {
					switch (i){
					case 0:
						ext = ".mp3";
					    break;
					}

					if (entries != null)
						for (File f : entries) {
							String file = f.getAbsolutePath();
							if (file.toLowerCase().endsWith(ext))
								sortedList.add(new File(file));
						}
				}
				// folders are listed after the songs
				if (entries != null)
					for (File f : entries) {
						String file = f.getAbsolutePath();
						if (f.isDirectory())
							sortedList.add(new File(file));
					}
				// This sort orders songs and folders together by path, so the order in which they
				// were appended does not survive. On a case-sensitive filesystem "Zed.mp3" sorts
				// before "alpha", because uppercase letters come first.
				Collections.sort(sortedList);
			    files = sortedList;	
	        } else if (mode == 3){
				List<File> sortedList = new ArrayList<File>();
				entries = dir.listFiles();
				if (entries != null)
					for (File f : entries) {
						String file = f.getAbsolutePath();
						if (file.toLowerCase().endsWith(".vmd") || f.isDirectory())
							sortedList.add(new File(file));
					}
				Collections.sort(sortedList);
			    files = sortedList;	
	        }
	        
	        
		
			// ".." is inserted after sorting so that it always stays at position 0, above every
			// file and folder.
			if (dir.getParent() != null)
			files.add(0, new File(".."));
			adapter = new FileAdapter ( this, files );
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnItemLongClickListener(itemLongClickListener);

			// The list is already in place before this check, so it appears whether or not the
			// alert is shown.
			if (!isNetworkConnected(getApplicationContext())) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.net_err0))
						.setMessage(getString(R.string.net_err1))
						.setPositiveButton("OK", new DialogClickListener(this))
						.show();
			}

	 }

	    
}
