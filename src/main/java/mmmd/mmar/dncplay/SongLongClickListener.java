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

  SongLongClickListener(Main paramMain)
  {
    this.main = paramMain;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Track localTrack = (Track)((ListView)paramAdapterView).getItemAtPosition(paramInt);
    // Returning true keeps the click listener from also running.
    return true;
  }
}
