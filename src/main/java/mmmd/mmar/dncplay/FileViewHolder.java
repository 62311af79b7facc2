/*
 * Keeps a file row's title view, stored in the row tag.
 */
package mmmd.mmar.dncplay;

import android.widget.TextView;

class FileViewHolder
{
    //テキスト初期化
    TextView titleView;
}
