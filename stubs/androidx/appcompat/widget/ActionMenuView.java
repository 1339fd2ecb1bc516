// Stand-in for androidx ActionMenuView: its overflow presenter.
package androidx.appcompat.widget;

import widget.MenuPresenter;

/**
 * A plain object here, unlike androidx, where ActionMenuView is a View.
 */
public class ActionMenuView {
    public MenuPresenter S;
}
