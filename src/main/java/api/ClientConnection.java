/*
 * Lets a holder open the connection again, or close it with a reason.
 */
package api;

/** Supplied by the caller: a connection to a service. */
public interface ClientConnection {
    void connect();

    void disconnect(String reason);
}
