/*
 * Queried by a view for the player's source, its playback state and whether it is playing.
 */
package player;

/** Supplied by the caller: a media player. */
public interface PlayerController {
    Object getSource();

    int getPlaybackState();

    boolean isPlaying();
}
