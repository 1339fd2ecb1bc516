/*
 * Overrides drawableStateChanged only to make it public, so code outside the view's subclasses can
 * refresh its drawable state. pendingCallback holds a runnable that this view never runs itself.
 */
package widget;

import android.content.Context;
import android.view.View;

/** A view whose drawable state can be refreshed from outside. */
public class DrawableView extends View {
    public Runnable pendingCallback;

    public DrawableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
