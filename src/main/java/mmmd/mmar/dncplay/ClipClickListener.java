/*
 * Handles a tap in the clip list. It sends the tapped Track's path back to whatever started Main,
 * as the "track_path" extra with RESULT_OK, and then closes Main.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ClipClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    ClipClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        ListView listView = (ListView) parent;
        // The list's adapter must supply Track items here; any other type makes this cast throw
        // ClassCastException.
        Track track = (Track) listView
                .getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("track_path", track.path);
        // Finishing right after setting the result delivers the path to the caller.
        this.main.setResult(Activity.RESULT_OK, intent);
        this.main.finish();
    }
}
