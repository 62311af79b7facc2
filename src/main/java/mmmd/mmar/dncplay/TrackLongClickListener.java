/*
 * Long-press handler for the track list that only consumes the press. Returning true keeps the
 * list from also firing its item click.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;

class TrackLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Main main;

  TrackLongClickListener(Main main)
  {
    this.main = main;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    return true;
  }
}
