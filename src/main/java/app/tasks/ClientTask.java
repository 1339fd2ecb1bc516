/*
 * Marks the owner connected, which also runs every task the owner had queued.
 */
package app.tasks;

/** Connects a service client. */
public class ClientTask implements Runnable {
    private final ServiceOwner owner;

    /** The kind is not stored. */
    public ClientTask(ServiceOwner owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.connect();
    }
}
