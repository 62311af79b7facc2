/*
 * Handles a tap in MdlActivity's file browser, which looks for one of three file kinds chosen by
 * activity.mode. Mode 1 lists .pmd files, plus .pmx when ExitFlag.pmxEnabled is 1; mode 2 lists
 * .mp3 files; any other mode lists .vmd files. Tapping a directory or ".." refills the adapter
 * with that directory's matching files and subdirectories, sorted, with ".." first when a parent
 * exists. Tapping a file stores its path in the mode's directory field, returns that path in an
 * intent extra with RESULT_OK, and finishes the activity. The per-mode path fields on the activity
 * are the state shared between taps.
 */
package mmmd.mmar.dncplay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FileItemClickListener implements AdapterView.OnItemClickListener {
	final MdlActivity activity;

	FileItemClickListener(MdlActivity ma) {
		activity = ma;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		ListView listView = (ListView) adapter;
		File clickItem = (File) listView.getItemAtPosition(pos);
		File file;
		// For "..", the path stored for the current mode decides where to go. A directory is
		// reopened as it is, a file is replaced by its parent, and a path that no longer exists
		// restarts browsing at "/".
		if (clickItem.getName().equals("..")) {
			File check;
			if (activity.mode == 1) {
				check = new File(activity.mmpmdDir);
				if (check == null) {
					activity.mmpmdDir = "/";
					check = new File(activity.mmpmdDir);
				};
			} else if (activity.mode == 2) {
				check = new File(activity.mhplyBaseDir);
				if (check == null) {
					activity.mhplyBaseDir = "/";
					check = new File(activity.mhplyBaseDir);
				};
			} else {
				check = new File(activity.mhplyDir);
				if (check == null) {
					activity.mhplyDir = "/";
					check = new File(activity.mhplyDir);
				};
			};
			if (check.exists()) {
				if (check.isDirectory()) {
					if (activity.mode == 1) {
						file = new File(activity.mmpmdDir);
					} else if (activity.mode == 2) {
						file = new File(activity.mhplyBaseDir);
					} else {
						file = new File(activity.mhplyDir);
					};
				} else {
					if (check.getParent() != null) {
						file = new File(check.getParent());
					} else {
						file = new File("/");
					};
				};
			} else {
				file = new File("/");
			};
		} else {
			if (clickItem.exists()) {
				file = new File(clickItem.getAbsolutePath());
			} else {
				file = new File("/");
			};
		};
		// After a directory tap, the field holds the parent of the directory being listed. For
		// example, tapping /a/b stores "/a" and lists /a/b; a later ".." reads "/a", lists it and
		// stores "/". A null parent, as for "/", is stored as "/".
		if (activity.mode == 1) {
			activity.mmpmdDir = file.getParent();
			if (activity.mmpmdDir == null) {
				activity.mmpmdDir = "/";
			}
		} else if (activity.mode == 2){
			activity.mhplyBaseDir = file.getParent();
			if (activity.mhplyBaseDir == null) {
				activity.mhplyBaseDir = "/";
			}
		} else {
			activity.mhplyDir = file.getParent();
			if (activity.mhplyDir == null) {
				activity.mhplyDir = "/";
			}
		};

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			List<File> sortedList = new ArrayList<File>();
			if (activity.mode == 1) {//mmpmd
				if (files != null) {
					for (File f : files) {
						String filename = f.getAbsolutePath();
						// toLowerCase makes the extension test ignore case, so ".PMD" is accepted.
						if (filename.toLowerCase().endsWith(".pmd") || f.isDirectory()) {
							sortedList.add(new File(filename));
						}
					}
					Collections.sort(sortedList);
				}
				// .pmx entries are appended after the first pass, and the whole list is sorted
				// again so they mix in by path.
				if (ExitFlag.pmxEnabled == 1) {
					if (files != null) {
						for (File f : files) {
							String filename = f.getAbsolutePath();
							if (filename.toLowerCase().endsWith(".pmx")) {
								sortedList.add(new File(filename));
							}
						}
						Collections.sort(sortedList);
					}
				}
			} else if (activity.mode == 2) {//stage
				String ext = null;
				// The loop runs only once, with ext set to ".mp3". Directories are added next, and
				// one sort then orders both.
				for (int i = 0; i < 1; i++) {
					switch (i) {
						case 0:
							ext = ".mp3";
							break;
						default:
							break;
					}
					if (files != null) {
						for (File f : files) {
							String filename = f.getAbsolutePath();
							if (filename.toLowerCase().endsWith(ext)) {
								sortedList.add(new File(filename));
							}
						}
					}
				}
				if (files != null) {
					for (File f : files) {
						String filename = f.getAbsolutePath();
						if (f.isDirectory()) {
							sortedList.add(new File(filename));
						}
					}
					Collections.sort(sortedList);
				}
			} else {//vmd
				if (files != null) {
					for (File f : files) {
						String filename = f.getAbsolutePath();
						if (filename.toLowerCase().endsWith(".vmd") || f.isDirectory()) {
							sortedList.add(new File(filename));
						}
					}
					Collections.sort(sortedList);
				}
			}
			// ".." is inserted after sorting so it stays on top; "/" has no parent, so the root
			// shows no "..". Its name "..", matches the check above.
			if (file.getParent() != null) {
				sortedList.add(0, new File(".."));
			}

			// The adapter is cleared before refilling so no entries from the previous directory
			// remain.
			activity.adapter.clear();
			for (int i = 0; i < sortedList.size(); i++) {
				activity.adapter.add(sortedList.get(i));
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			// The extra's key depends on the mode: mdl_path, stg_path or vmd_path.
			if (activity.mode == 1) {//mmpmd
				activity.mmpmdDir = file.getAbsolutePath();
				Intent intent = new Intent() ;
				intent.putExtra("mdl_path", file.getAbsolutePath());
				activity.setResult(MdlActivity.RESULT_OK, intent);
			} else if (activity.mode == 2) {//stage
				activity.mhplyBaseDir = file.getAbsolutePath();
				Intent intent = new Intent() ;
				intent.putExtra("stg_path", file.getAbsolutePath());
				activity.setResult(MdlActivity.RESULT_OK, intent);
			} else {//vmd
				activity.mhplyDir = file.getAbsolutePath();
				Intent intent = new Intent() ;
				intent.putExtra("vmd_path", file.getAbsolutePath());
				activity.setResult(MdlActivity.RESULT_OK, intent);
			};
			activity.finish();
		};
	};
};
