/*
 * Keeps an artist row's three text views, stored in the row tag.
 */
package mmmd.mmar.dncplay;

import android.widget.TextView;

class ArtistViewHolder
{
    //テキスト初期化
    TextView nameView;
    TextView albumsView;
    TextView tracksView;
}
