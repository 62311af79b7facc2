package mmmd.mmar.dncplay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Returns the tapped clip's path to the caller and closes Main, using the same "track_path" extra
 * as the track and song lists.
 */
class ClipClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    ClipClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {
        ListView localTrackListView = (ListView) paramAdapterView;
        Track localTrack = (Track) localTrackListView
                .getItemAtPosition(paramInt);
        Intent localIntent = new Intent();
        localIntent.putExtra("track_path", localTrack.path);
        // -1 is Activity.RESULT_OK. Finishing right after setting it delivers the path to the
        // caller.
        this.main.setResult(-1, localIntent);
        this.main.finish();
    }
}
