/*
 * Callback fired when the number of chosen songs changes.
 */
package app.song.dialog;

public interface SongCountListener {
    void onSongCountChanged();
}
