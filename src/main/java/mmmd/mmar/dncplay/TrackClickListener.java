package mmmd.mmar.dncplay;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Returns the tapped track to the caller and closes Main.
 */
class TrackClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    TrackClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {
        Log.w("VineJava", "trk_trk");
        ListView localTrackListView = (ListView) paramAdapterView;
        Track localTrack1 = (Track) localTrackListView
                .getItemAtPosition(paramInt);
        Intent localIntent = new Intent();
        localIntent.putExtra("track_path", localTrack1.path);
        // -1 is Activity.RESULT_OK. The caller reads the path from the "track_path" extra.
        this.main.setResult(-1, localIntent);
        this.main.finish();
    }
}
