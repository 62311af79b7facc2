package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Long presses on track rows are consumed and trigger nothing else.
 */
class TrackLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Main main;

  TrackLongClickListener(Main paramMain)
  {
    this.main = paramMain;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Track localTrack = (Track)((ListView)paramAdapterView).getItemAtPosition(paramInt);
    // Returning true stops a normal click from also firing.
    return true;
  }
}
