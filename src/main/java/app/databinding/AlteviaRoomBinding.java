/*
 * Binding of layout/altevia_room.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.immomo.svgaplayer.SVGAPlayerView;
import com.mm.altevia.R;
import com.mm.altevia.widget.LrcControlView;

/**
 * Keeps one typed reference for each room-screen view the screen code uses, so callers reach a
 * view through a field instead of a lookup. The constructor resolves every field once against the
 * root it is handed. inflate is the entry point that builds a new, detached view tree together
 * with its binding. The class is abstract; RoomBinding is a concrete subclass that adds no
 * members.
 */
public abstract class AlteviaRoomBinding extends ViewDataBinding {
    public final View btnExit;
    public final View btnCurrentSongs;
    public final View btnSongPicker;
    public final View btnIdle;
    public final View btnOnlineSong;
    public final View btnExtra;
    public final View btnReset;
    /**
     * Declared as SVGAPlayerView, like ivPlaySong below, so the views with these ids must be
     * SVGAPlayerView instances or the constructor fails with a ClassCastException.
     */
    public final SVGAPlayerView svgaView;
    public final SVGAPlayerView ivPlaySong;
    public final View flRoomInfoLoading;
    /**
     * Both lists come back without an adapter or layout manager; this binding sets neither.
     */
    public final RecyclerView rvSpeakers;
    public final RecyclerView rvGrade;
    public final View ivStartGame;
    public final View ivStartAltevia;
    public final View llDoMic;
    public final View llWaitVod;
    public final View llNoSingerSong;
    public final View llSongList;
    public final View llStartSong;
    public final LrcControlView lrcControlView;
    public final TextView tvDoMicTip;
    public final TextView tvSongCoutDown;
    public final View tvNextRound;

    /**
     * Each id is looked up once from root. findViewById gives null when the layout holds no view
     * with that id, so if the layout and this class drift apart the field is null rather than an
     * error.
     */
    protected AlteviaRoomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnExit = root.findViewById(R.id.btnExit);
        btnCurrentSongs = root.findViewById(R.id.btnCurrentSongs);
        btnSongPicker = root.findViewById(R.id.btnSongPicker);
        btnIdle = root.findViewById(R.id.btnIdle);
        btnOnlineSong = root.findViewById(R.id.btnOnlineSong);
        btnExtra = root.findViewById(R.id.btnExtra);
        btnReset = root.findViewById(R.id.btnReset);
        svgaView = root.findViewById(R.id.svgaView);
        ivPlaySong = root.findViewById(R.id.ivPlaySong);
        flRoomInfoLoading = root.findViewById(R.id.flRoomInfoLoading);
        rvSpeakers = root.findViewById(R.id.rvSpeakers);
        rvGrade = root.findViewById(R.id.rvGrade);
        ivStartGame = root.findViewById(R.id.ivStartGame);
        ivStartAltevia = root.findViewById(R.id.ivStartAltevia);
        llDoMic = root.findViewById(R.id.llDoMic);
        llWaitVod = root.findViewById(R.id.llWaitVod);
        llNoSingerSong = root.findViewById(R.id.llNoSingerSong);
        llSongList = root.findViewById(R.id.llSongList);
        llStartSong = root.findViewById(R.id.llStartSong);
        lrcControlView = root.findViewById(R.id.lrcControlView);
        tvDoMicTip = root.findViewById(R.id.tvDoMicTip);
        tvSongCoutDown = root.findViewById(R.id.tvSongCoutDown);
        tvNextRound = root.findViewById(R.id.tvNextRound);
    }

    /**
     * The null parent with attachToParent false leaves the tree detached, so the caller must add
     * getRoot() to a container itself. DataBindingUtil chooses the concrete binding returned for
     * this layout.
     */
    public static AlteviaRoomBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.altevia_room, null, false);
    }
}
