package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Long presses on song rows are consumed with no other effect.
 */
class SongLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Main main;

  SongLongClickListener(Main main)
  {
    this.main = main;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    Track track = (Track)((ListView)parent).getItemAtPosition(position);
    // Returning true keeps the click listener from also running.
    return true;
  }
}
