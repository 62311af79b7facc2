/*
 * Binds Artist items to item_artist rows showing the name plus album and track counts. Recycled
 * rows are reused through an ArtistViewHolder kept in the view tag.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ArtistAdapter extends ArrayAdapter<Artist>
{
    //お約束
    LayoutInflater inflater;
    public ArtistAdapter(Context context, List artists)
    {
        //初期化開始
        super(context, 0, artists);
        //レイアウト接続
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //ビューのオーバーライド
    @Override
    public View getView(int position, View convertView,ViewGroup parent)
    {
        Artist current = getItem(position);
        ArtistViewHolder holder;
        if(convertView == null)
        {
            // Views are looked up once per inflated row; a recycled convertView already carries
            // its holder.
            convertView = inflater.inflate(R.layout.item_artist, null);
            holder = new ArtistViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.artist3);
            holder.albumsView = (TextView)convertView.findViewById(R.id.albums);
            holder.tracksView = (TextView)convertView.findViewById(R.id.tracks2);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ArtistViewHolder)convertView.getTag();
        }
        holder.nameView.setText(current.artistName);
        // Counts are formatted with String.format, so albumCount 3 gives "3 Albums" and trackCount
        // 1 gives "1 Tracks", with no singular form.
        holder.albumsView.setText(String.format("%d Albums"
                ,current.albumCount));
        holder.tracksView.setText(String.format("%d Tracks"
                ,current.trackCount));
        return convertView;
    }
}
