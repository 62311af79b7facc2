/*
 * Keeps an album row's views, stored in the row tag for reuse.
 */
package mmmd.mmar.dncplay;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder
{
    //テキスト初期化
    TextView title;
    TextView artistView;
    TextView trackCountView;
    //画像
    ImageView art;
}
