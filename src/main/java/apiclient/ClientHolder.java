/*
 * Wraps one caller-supplied connection; reconnect() only calls its connect() again and keeps no
 * state of its own.
 */
package apiclient;

import api.ClientConnection;

/** Holds a client connection. */
public class ClientHolder {
    public final ClientConnection client;

    public ClientHolder(ClientConnection client) {
        this.client = client;
    }

    public void reconnect() {
        client.connect();
    }
}
