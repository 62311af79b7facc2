/*
 * Keeps a track row's three TextViews so that TrackAdapter can get them back from the row's tag.
 */
package mmmd.mmar.dncplay;

import android.widget.TextView;

class TrackViewHolder
{
    TextView titleView;
    TextView artistView;
    TextView durationView;
}
