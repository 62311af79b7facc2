/*
 * Builds the list view for the hosting Main activity according to main.mode: tracks for 0, albums
 * for 1 and 4, artists for 2 and 5. Each case inflates the same menu_tracks layout. Only when
 * there are rows does it attach the matching adapter and Main's click and long-click listeners.
 * Any other mode returns a null view.
 */
package mmmd.mmar.dncplay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class TrackListFragment extends Fragment{
	/**
	 * Holds the track list from the last mode-0 view creation; other modes leave it unchanged.
	 */
	List tracks;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState){
		// getActivity is cast to Main, so this fragment must be hosted by Main.
		Main main = (Main) getActivity();
		View contentView = null;
		switch(main.mode){
			case 0:
				tracks = Track.queryAll(main);
				contentView = inflater.inflate(R.layout.menu_tracks, container, false);

				ListView listView = (ListView) contentView.findViewById(R.id.list);
				// An empty result leaves the ListView with no adapter and no listeners.
				if(tracks.size() != 0){
					listView.setAdapter(new TrackAdapter(main, tracks));
					listView.setOnItemClickListener(main.trackItemClick);
					listView.setOnItemLongClickListener(main.trackItemLongClick);
				}

				break;
			case 1:
			case 4:
				// Modes 1 and 4 share the album listing.
				List albums = AlbumInfo.getAllAlbums(main);
				contentView = inflater.inflate(R.layout.menu_tracks, container, false);
				listView = (ListView) contentView.findViewById(R.id.list);
				if(albums.size() != 0){
					listView.setAdapter(new AlbumAdapter(main, albums));
					listView.setOnItemClickListener(main.albumItemClick);
					listView.setOnItemLongClickListener(main.albumItemLongClick);
				}

				break;
			case 2:
			case 5:
				// Modes 2 and 5 share the artist listing.
				List artists = Artist.loadArtists(main);
				contentView = inflater.inflate(R.layout.menu_tracks, container, false);
				listView = (ListView) contentView.findViewById(R.id.list);
				if(artists.size() != 0){
					listView.setAdapter(new ArtistAdapter(main, artists));
					listView.setOnItemClickListener(main.artistItemClick);
					listView.setOnItemLongClickListener(main.artistItemLongClick);
				}

				break;
            // Unknown modes leave contentView null, and that null is returned.
            default:
                break;
		}
		return contentView;
	}
}
