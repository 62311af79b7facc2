/*
 * Long-press handler for the artist list that does nothing except consume the press.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;

class ArtistLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Main main;

  ArtistLongClickListener(Main main)
  {
    this.main = main;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Returning true marks the long press as handled, so the list does not also fire its item
    // click.
    return true;
  }
}
