/*
 * Hosts a music browser whose content area, R.id.root, holds one fragment chosen by the mode
 * field. Listeners such as ArtistClickListener each hold a reference back to this activity; they
 * store a selection and a mode and then call refreshFragments to swap the fragment. The stored
 * album and artist are exposed through getAlbum and getArtist. Tapping a track, song or clip ends
 * the activity with the chosen file path as its result.
 */
package mmmd.mmar.dncplay;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

public class Main extends android.support.v4.app.FragmentActivity {
    android.support.v4.app.FragmentManager fragmentManager;
    /**
     * This field is reassigned on every refresh. A FragmentTransaction can be committed only once,
     * so a fresh one is begun each time rather than reused.
     */
    android.support.v4.app.FragmentTransaction fragmentTransaction;
    private AlbumInfo album;
    private Artist artist;
    /**
     * Public so that listeners can set it before calling refreshFragments, which is the only
     * reader. It starts at 0, matching the track list that onCreate installs.
     */
    public int mode = 0;
    /**
     * Every listener is created during field initialization, before onCreate runs, and each keeps
     * a reference to this activity.
     */
    public AdapterView.OnItemClickListener albumItemClick = new AlbumClickListener(this);
    public AdapterView.OnItemLongClickListener albumItemLongClick = new AlbumLongClickListener(this);
    public AdapterView.OnItemClickListener artistItemClick = new ArtistClickListener(this);
    public AdapterView.OnItemLongClickListener artistItemLongClick = new ArtistLongClickListener(this);
    public AdapterView.OnItemClickListener trackItemClick = new TrackClickListener(this);
    public AdapterView.OnItemLongClickListener trackItemLongClick = new TrackLongClickListener(this);
    public AdapterView.OnItemClickListener songItemClick = new SongClickListener(this);
    public AdapterView.OnItemLongClickListener songItemLongClick = new SongLongClickListener(this);
    public AdapterView.OnItemClickListener clipItemClick = new ClipClickListener(this);
    public AdapterView.OnItemLongClickListener clipItemLongClick = new ClipLongClickListener(this);
    private View.OnClickListener trackButton = new ModeZeroClickListener(this);
    private View.OnClickListener albumButton = new ModeOneClickListener(this);
    private View.OnClickListener artistButton = new ModeTwoClickListener(this);
    
    /**
     * Returns false when there is no active network, and also when there is one that is not yet
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isConnected());
    }

    public void setAlbum(AlbumInfo album) {
        // A null argument is ignored and the previous album is kept. Until a non-null album is
        // set, getAlbum returns null.
        if (album != null)
            this.album = album;
    }

    public void setArtist(Artist artist) {
        // Same rule as setAlbum: null keeps the earlier artist, and getArtist returns null until a
        // non-null artist is set.
        if (artist != null)
            this.artist = artist;
    }

    public AlbumInfo getAlbum() {
        return this.album;
    }

    public Artist getArtist() {
        return this.artist;
    }

    /**
     * Builds the view for the current mode. Modes 0 to 2 all use TrackListFragment and differ only
     * in tag. Only modes 4 and 5 add the transaction to the back stack. Mode 3 or any other value
     * puts no fragment in R.id.root, but the final commit() still runs.
     */
    public void refreshFragments() {
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        switch (this.mode) {
        case 0:
            this.fragmentTransaction.replace(R.id.root, new TrackListFragment(),
                    "Root0");
            break;
        case 1:
            this.fragmentTransaction.replace(R.id.root, new TrackListFragment(),
                    "Root1");
            break;
        case 2:
            this.fragmentTransaction.replace(R.id.root, new TrackListFragment(),
                    "Root2");
            break;
        case 4:
            this.fragmentTransaction.replace(R.id.root, new AlbumDetailFragment(),
                    "album");
            // The back stack entry lets the Back key undo this replace and restore the fragment
            // that was in R.id.root before.
            this.fragmentTransaction.addToBackStack(null);
            break;
        case 5:
            this.fragmentTransaction.replace(R.id.root, new ArtistDetailFragment(),
                    "artist");
            this.fragmentTransaction.addToBackStack(null);
            break;
        }
        this.fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These lookups need setContentView to have run first. The three tab buttons get the
        // listeners that were created as fields.
        ImageButton trackTab = (ImageButton) findViewById(R.id.tr1);
        ImageButton albumTab = (ImageButton) findViewById(R.id.al1);
        ImageButton artistTab = (ImageButton) findViewById(R.id.ar1);
        trackTab.setOnClickListener(this.trackButton);
        albumTab.setOnClickListener(this.albumButton);
        artistTab.setOnClickListener(this.artistButton);
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        // Installs the track list as the initial content, which matches the starting mode of 0.
        this.fragmentTransaction.replace(R.id.root, new TrackListFragment(), "root0");
        this.fragmentTransaction.commit();
        // The alert appears only when no network is connected. The track list has already been
        // committed either way.
        if (!isNetworkConnected(getApplicationContext()))
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.net_err0))
                    .setMessage(getString(R.string.net_err1))
                    .setPositiveButton("OK", new NoOpDialogClickListener(this))
                    .show();
    }
}
