/*
 * Gives code a fixed path to one client holder.
 */
package common;

import apiclient.ClientHolder;

/** Owns a client holder. */
public class ClientOwner {
    public final ClientHolder holder;

    public ClientOwner(ClientHolder holder) {
        this.holder = holder;
    }
}
