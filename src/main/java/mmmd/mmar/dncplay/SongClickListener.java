package mmmd.mmar.dncplay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Same result contract as TrackClickListener: the "track_path" extra with result -1, then finish.
 */
class SongClickListener
  implements AdapterView.OnItemClickListener
{
  final Main main;

  SongClickListener(Main paramMain)
  {
    this.main = paramMain;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ListView localTrackListView = (ListView)paramAdapterView;
    // The tapped row must be a Track, or the cast throws.
    Track localTrack = (Track)localTrackListView.getItemAtPosition(paramInt);
    Intent localIntent = new Intent();
    localIntent.putExtra("track_path", localTrack.path);
    this.main.setResult(-1, localIntent);
    this.main.finish();
  }
}
