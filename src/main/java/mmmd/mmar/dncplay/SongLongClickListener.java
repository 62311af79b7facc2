/*
 * Long-press handler for the song list that only consumes the press. Returning true keeps the list
 * from also treating the press as a click.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;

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
    return true;
  }
}
