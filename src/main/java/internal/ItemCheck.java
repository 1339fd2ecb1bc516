/*
 * Always throws, naming the item; it never returns normally.
 */
package internal;

/** Rejects an item that has no view holder to animate. */
public class ItemCheck {
    public static void check(Object item) {
        throw new IllegalStateException("No view holder for pending item " + item);
    }
}
