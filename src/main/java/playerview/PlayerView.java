/*
 * Copies the player's current source into a field when told that the source changed.
 */
package playerview;

import android.os.Handler;

import player.PlayerController;

/** Polls a player for its state and source. */
public class PlayerView {
    public PlayerController player;
    public Object source;
    public final Handler handler;

    public PlayerView(Handler handler) {
        this.handler = handler;
    }

    public void onSourceChanged() {
        // player must be assigned before this call, since the field starts out null.
        source = player.getSource();
    }
}
