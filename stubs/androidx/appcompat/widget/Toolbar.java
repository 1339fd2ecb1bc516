// Stand-in for androidx Toolbar: its menu view.
package androidx.appcompat.widget;

/**
 * A plain object here; androidx Toolbar is a ViewGroup needing a Context.
 */
public class Toolbar {
    public ActionMenuView A;
}
