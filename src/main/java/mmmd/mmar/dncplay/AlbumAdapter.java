/*
 * Binds AlbumInfo items to item_album rows showing title, artist, track count and cover art. The
 * constructor makes sure both placeholder bitmaps are in BitmapCache. getView picks each row's art
 * in one of three ways: a cached bitmap, a BitmapLoadTask started behind the ok placeholder, or
 * the ng placeholder once the cache is at its limit. Every branch retags the ImageView, so a
 * pending task for a recycled row sees the change and drops its result.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Albumアダプター
 */

public class AlbumAdapter extends ArrayAdapter<AlbumInfo>
{
    /**
     * Static, so each new adapter overwrites it for all instances.
     */
    static Context appContext;//コンテキストを作る
    LayoutInflater inflater;
    Bitmap okArt = null;
    Bitmap ngArt = null;

    //アルバムアダプター
    public AlbumAdapter(Context context, List albums)
    {
        super(context, 0, albums);
        //レイアウト接続！
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appContext = context;

        // Each placeholder is looked up in the shared cache first, so only the first user decodes
        // the file.
        okArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ok.png");
        if(okArt == null) {
            okArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ok.png");
            BitmapCache.putCached( "/data/data/mmmd.mmar.dncplay/art_ok.png", okArt);
        }
        ngArt = BitmapCache.getCached("/data/data/mmmd.mmar.dncplay/art_ng.png");
        if(ngArt == null) {
            ngArt = BitmapFactory.decodeFile("/data/data/mmmd.mmar.dncplay/art_ng.png");
            BitmapCache.putCached( "/data/data/mmmd.mmar.dncplay/art_ng.png", ngArt);
        }
    }

    //オーバーライド
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AlbumInfo current = getItem(position);
        AlbumViewHolder holder;
        if(convertView == null)
        {
            // Only new rows are inflated and searched for views; recycled rows reuse the holder
            // stored in their tag.
            convertView = inflater.inflate(R.layout.item_album, null);
            holder = new AlbumViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.AlbumTitle);
            holder.artistView = (TextView)convertView.findViewById(R.id.artist2);
            holder.trackCountView = (TextView)convertView.findViewById(R.id.tracks);
            //Set art
            holder.art = (ImageView)convertView.findViewById(R.id.albumart);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AlbumViewHolder)convertView.getTag();
        }

        holder.title.setText(current.album);
        holder.artistView.setText(current.artist);
        holder.trackCountView.setText(String.valueOf(current.numSongs) + "tracks");
        String path = current.albumArt;

        // Albums without art use the ok placeholder path, which the constructor cached, so they
        // take the cached branch below.
        if(path== null)
            path = "/data/data/mmmd.mmar.dncplay/art_ok.png";

        Bitmap bmp = BitmapCache.getCached(path); //for first image
        //when first photo
        if(bmp == null) {
            if (BitmapCache.cacheState() == 0) { //配列が配列が空けば
                // The tag must be set before the task is built, because BitmapLoadTask reads it in
                // its constructor as the path to expect.
                holder.art.setTag(path);
                BitmapLoadTask task = new BitmapLoadTask(holder.art);
                task.execute(path);
                holder.art.setImageBitmap(okArt);
            } else { //cache is full
                holder.art.setTag("/data/data/mmmd.mmar.dncplay/art_ng.png");
                holder.art.setImageBitmap(ngArt);
            }
        }else{
            holder.art.setTag(path);
            holder.art.setImageBitmap(bmp);
        }

        return convertView;
    }
}
