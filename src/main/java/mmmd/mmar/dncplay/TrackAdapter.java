/*
 * Turns a list of Track objects into list rows that show title, artist and duration. getView
 * inflates a row from item_track only when no recycled view is given. It caches the row's three
 * TextViews in a TrackViewHolder kept as the view's tag, so later calls reuse them without
 * searching the layout again.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TrackAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    private List tracks;

    public TrackAdapter(Context context, List tracks) {
        // The resource id is 0 because getView builds every row itself.
        super(context, 0, tracks);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tracks = tracks;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Track track = (Track) getItem(i);
        TrackViewHolder holder;
        if(view == null) {
            // With no parent passed, the layout params of item_track's root are not applied.
            view = inflater.inflate(R.layout.item_track, null);
            holder = new TrackViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.artistView = (TextView) view.findViewById(R.id.artist);
            holder.durationView = (TextView) view.findViewById(R.id.duration);
            view.setTag(holder);
        } else {
            holder = (TrackViewHolder)view.getTag();
        }
        // duration is in milliseconds and is shown as minutes:seconds
        long minutes, minuteMillis, seconds;
        // 185000 ms gives minutes=3, minuteMillis=180000 and seconds=5, shown as "3:05".
        minutes = track.duration/60000;
        minuteMillis = minutes*60000;
        // Seconds are what remains after the whole minutes, and any fraction of a second is
        // dropped.
        seconds = (track.duration-minuteMillis)/1000;
        holder.artistView.setText(track.artist);
        holder.titleView.setText(track.title);
        holder.durationView.setText(String.format("%d:%02d",minutes,seconds));
        return view;
    }
}
