/*
 * Wraps a PopupMenu anchored to a view.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/** Shows the overflow items of a menu in a popup at an anchor. */
public class MenuPresenter {
    public final PopupMenu popup;

    public MenuPresenter(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
    }

    /**
     * An empty menu is not shown and the method returns false, so the caller can tell whether a
     * popup appeared; otherwise the menu is shown and the method returns true.
     */
    public boolean showOverflowMenu() {
        if (popup.getMenu().size() == 0) {
            return false;
        }
        popup.show();
        return true;
    }
}
