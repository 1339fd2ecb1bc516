// Stand-in for androidx LiveData: a value with a pending value posted under a lock.
package androidx.lifecycle;

/**
 * Keeps no observers and dispatches nothing, unlike LiveData, which notifies active observers when
 * its value changes.
 */
public class A_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void f(Object value) {
        this.value = value;
    }
}
