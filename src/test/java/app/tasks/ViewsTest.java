/*
 * Robolectric tests that wrap a target object and a kind number in TaskRunnable, call run directly
 * on the test thread and check what that kind leaves behind. Animators and posted callbacks
 * started by a run only move forward when idle advances the main looper clock. JUnit makes a fresh
 * instance per test, so the activity and cancels start anew each time. fade and nextPoll are the
 * shared drivers for the kind 9 and polling tests.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import autoscroll.ScrollController;
import player.PlayerController;
import playerview.PlayerView;
import recycler.AnimatorItems;
import recycler.ScrollAnimator;
import widget.DrawableView;
import widget.MenuPresenter;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Counts animator cancellations in fade and ACTION_CANCEL touch events in the list test,
     * starting from zero in each test.
     */
    private int cancels;

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts a 1000 ms animator on a fresh view's ScrollAnimator, sets the given state, runs kind
     * 9 and lets 600 ms pass. The asserts then require the duration to stay 1000 ms for state 0
     * and to be 500 ms otherwise, with the view's alpha at 0.
     */
    private ScrollAnimator fade(int state) {
        View view = new View(activity);
        ScrollAnimator fader = new ScrollAnimator(view);
        fader.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancels++;
            }
        });
        fader.animator.setDuration(1000).start();
        fader.animationState = state;
        new TaskRunnable(fader, 9).run();
        idle(600);
        assertEquals(state == 0 ? 1000 : 500, fader.animator.getDuration());
        assertEquals(0f, view.getAlpha(), 0f);
        return fader;
    }

    @Test
    public void kind9FadesOutFromTheCurrentValue() {
        // States 1 and 2 both end at 3, but only state 1 cancels the running animator: cancels is
        // still 1 after the state 2 call. State 0 is left as it was.
        assertEquals(3, fade(1).animationState);
        assertEquals(1, cancels);
        assertEquals(3, fade(2).animationState);
        assertEquals(1, cancels);
        assertEquals(0, fade(0).animationState);
    }

    @Test
    public void kinds10And11CheckPendingItemsAndSpans() {
        RecyclerView recycler = new RecyclerView();
        AnimatorItems items = new AnimatorItems();
        recycler.h0 = items;
        // An empty pending list passes; once one move is pending the run throws
        // IllegalStateException, and movesList then holds exactly one entry.
        new TaskRunnable(recycler, 10).run();
        items.pendingMoves.add("move");
        assertThrows(IllegalStateException.class, new TaskRunnable(recycler, 10)::run);
        assertEquals(1, items.movesList.size());
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2);
        // Equal span bottoms, 5 and 5, leave layoutPending false; changing the second to 9 makes
        // kind 11 set it.
        layout.spanBottoms[0] = layout.spanBottoms[1] = 5;
        new TaskRunnable(layout, 11).run();
        assertFalse(layout.layoutPending);
        layout.spanBottoms[1] = 9;
        new TaskRunnable(layout, 11).run();
        assertTrue(layout.layoutPending);
    }

    @Test
    public void kind18ScrollsTheListEachFrameUntilStopped() {
        ListView list = new ListView(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                cancels += event.getAction() == MotionEvent.ACTION_CANCEL ? 1 : 0;
                return super.onTouchEvent(event);
            }
        };
        // Ten thousand rows make the list scrollable in both directions once it has moved off the
        // top.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(10000, "item")));
        activity.setContentView(list);
        idle(100);
        ScrollController scroll = new ScrollController(list);
        scroll.animating = scroll.needsReset = scroll.needsCancel = true;
        scroll.scroller.velocity = -1;
        new TaskRunnable(scroll, 18).run();
        assertFalse(scroll.animating);
        scroll.animating = true;
        scroll.scroller.velocity = 2;
        // Gives the scroll 300 ms of animation time. After 30 ms the list must have left the top,
        // one cancel event must have reached it and animating must be false. stopTime must also
        // lie more than 500 ms behind the animation clock.
        scroll.scroller.stopTime = AnimationUtils.currentAnimationTimeMillis() + 300;
        new TaskRunnable(scroll, 18).run();
        idle(30);
        assertTrue(list.canScrollList(-1) && list.canScrollList(1));
        assertEquals(1, cancels);
        assertFalse(scroll.animating);
        assertTrue(AnimationUtils.currentAnimationTimeMillis() > scroll.scroller.stopTime + 500);
    }

    @Test
    public void kind27RefreshesTheDrawableState() {
        DrawableView view = new DrawableView(activity);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.RED));
        background.addState(new int[0], new ColorDrawable(Color.BLUE));
        view.setBackground(background);
        view.setPressed(true);
        // Resets the drawable to its blue default while the view stays pressed, so red afterwards
        // shows that kind 27 took the state from the pressed view again.
        background.setState(new int[0]);
        view.pendingCallback = () -> { };
        new TaskRunnable(view, 27).run();
        assertNull(view.pendingCallback);
        assertEquals(Color.RED, ((ColorDrawable) background.getCurrent()).getColor());
    }

    @Test
    public void kind28ShowsTheOverflowMenu() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        Toolbar toolbar = new Toolbar();
        // Runs with a null A, then a null S, must not throw; an empty popup menu is not shown, and
        // one item makes it show.
        new TaskRunnable(toolbar, 28).run();
        toolbar.A = new ActionMenuView();
        new TaskRunnable(toolbar, 28).run();
        toolbar.A.S = new MenuPresenter(activity, anchor);
        new TaskRunnable(toolbar, 28).run();
        assertFalse(shadowOf(toolbar.A.S.popup).isShowing());
        toolbar.A.S.popup.getMenu().add("Settings");
        new TaskRunnable(toolbar, 28).run();
        assertTrue(shadowOf(toolbar.A.S.popup).isShowing());
    }

    private static class Player implements PlayerController {
        Object source = "first";
        int state = 2;
        boolean playing;

        public Object getSource() {
            return source;
        }

        public int getPlaybackState() {
            return state;
        }

        public boolean isPlaying() {
            return playing;
        }
    }

    /**
     * Runs the poll once and returns how many milliseconds ahead its next main-looper task is
     * scheduled. It then removes the reposted poll, so each call measures one scheduling on its
     * own.
     */
    private long nextPoll(TaskRunnable poll, Handler handler) {
        poll.run();
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        handler.removeCallbacks(poll);
        return delay;
    }

    @Test
    public void otherKindsPollThePlayer() {
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerView view = new PlayerView(handler);
        TaskRunnable poll = new TaskRunnable(view, 99);
        poll.run();
        // With no player set, a run posts nothing.
        assertFalse(handler.hasCallbacks(poll));
        Player player = new Player();
        view.player = player;
        // State 2 while paused polls again in 200 ms and copies the player's source into the view.
        assertEquals(200, nextPoll(poll, handler));
        assertEquals("first", view.source);
        player.state = 3;
        // State 3 while paused waits 1000 ms; playing in state 3 waits 500 ms and picks up the new
        // source.
        assertEquals(1000, nextPoll(poll, handler));
        player.playing = true;
        player.source = "second";
        assertEquals(500, nextPoll(poll, handler));
        assertEquals("second", view.source);
        player.state = 4;
        poll.run();
        // State 4 ends polling: nothing is reposted.
        assertFalse(handler.hasCallbacks(poll));
    }
}
