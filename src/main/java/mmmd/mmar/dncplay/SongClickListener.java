/*
 * Handles a tap in the song list by returning the tapped Track's path to the activity that started
 * Main and then closing Main.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Same result contract as TrackClickListener: the "track_path" extra with RESULT_OK, then finish.
 */
class SongClickListener
  implements AdapterView.OnItemClickListener
{
  final Main main;

  SongClickListener(Main main)
  {
    this.main = main;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ListView listView = (ListView)parent;
    // The list's adapter must hold Track items, or this cast throws ClassCastException.
    Track track = (Track)listView.getItemAtPosition(position);
    Intent intent = new Intent();
    intent.putExtra("track_path", track.path);
    // setResult must come before finish, because the result is delivered when the activity
    // finishes.
    this.main.setResult(Activity.RESULT_OK, intent);
    this.main.finish();
  }
}
