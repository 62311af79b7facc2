package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Long presses on artist rows are consumed and do nothing else.
 */
class ArtistLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Main main;

  ArtistLongClickListener(Main paramMain)
  {
    this.main = paramMain;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Artist localArtist = (Artist)((ListView)paramAdapterView).getItemAtPosition(paramInt);
    // Returning true marks the press as handled, so no click follows it.
    return true;
  }
}
