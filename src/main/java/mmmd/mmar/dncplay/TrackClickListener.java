/*
 * Handles a tap in the track list. It logs a warning-level marker, then returns the tapped Track's
 * path to the activity that started Main and closes Main.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    TrackClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Logged under the tag "VineJava" on every tap, before the item is read.
        Log.w("VineJava", "trk_trk");
        ListView listView = (ListView) parent;
        // Assumes the adapter yields Track items; any other type makes this cast throw
        // ClassCastException.
        Track track = (Track) listView
                .getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("track_path", track.path);
        // The caller reads the path from the "track_path" extra.
        this.main.setResult(Activity.RESULT_OK, intent);
        this.main.finish();
    }
}
