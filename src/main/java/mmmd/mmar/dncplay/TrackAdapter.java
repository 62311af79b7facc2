package mmmd.mmar.dncplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over Track items; every element of the list must be a Track, or the cast in getView
 * throws.
 */
public class TrackAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    private List tracks;

    public TrackAdapter(Context context, List tracks) {
        super(context, 0, tracks);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tracks = tracks;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Track track = (Track) getItem(i);
        TrackViewHolder trackViewIntentHolder;
        // A recycled row was built in this branch, so its tag always holds the TrackViewHolder.
        if(view == null) {
            view = inflater.inflate(R.layout.item_track, null);
            trackViewIntentHolder = new TrackViewHolder();
            trackViewIntentHolder.titleView = (TextView) view.findViewById(R.id.title);
            trackViewIntentHolder.artistView = (TextView) view.findViewById(R.id.artist);
            trackViewIntentHolder.durationView = (TextView) view.findViewById(R.id.duration);
            view.setTag(trackViewIntentHolder);
        } else {
            trackViewIntentHolder = (TrackViewHolder)view.getTag();
        }
        // duration is in milliseconds and is shown as minutes:seconds
        long hr, min, sec;
        // hr holds whole minutes and min their milliseconds: 185000 ms gives hr=3, min=180000,
        // sec=5, shown as "3:05".
        hr = track.duration/60000;
        min = hr*60000;
        sec = (track.duration-min)/1000;
        trackViewIntentHolder.artistView.setText(track.artist);
        trackViewIntentHolder.titleView.setText(track.title);
        trackViewIntentHolder.durationView.setText(String.format("%d:%02d",hr,sec));
        return view;
    }
}
