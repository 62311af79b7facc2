/*
 * Button handler bound to an MdlActivity; its onClick ignores every button, so clicks have no
 * effect.
 */
package mmmd.mmar.dncplay;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	final MdlActivity activity;

	DialogClickListener(MdlActivity ma) {
		activity = ma;
	}

	@Override
	public void onClick(DialogInterface dialog , int which){};
}
