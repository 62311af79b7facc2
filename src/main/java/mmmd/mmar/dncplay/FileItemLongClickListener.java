/*
 * Long-press handler for MdlActivity's list. Returning true marks every long press as consumed, so
 * no click follows it, and nothing else is done.
 */
package mmmd.mmar.dncplay;

import android.view.View;
import android.widget.AdapterView;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MdlActivity activity;

	FileItemLongClickListener(MdlActivity ma) {
		activity = ma;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int pos, long id) {
		return true;
	}
}
