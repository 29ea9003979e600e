/*
 * Runs the list's drag, overscroll stretch and release in two phases: onInterceptTouchEvent
 * watches each gesture until it passes the touch slop and returns true, after which RecyclerView
 * sends the rest of the gesture to onTouchEvent. Both phases share the view's touch positions,
 * velocity tracker and isDragging flag, and both start the view's spring and fling animators,
 * whose update listeners then move or scroll the list.
 */
package app.anim.core.component.recyclerview;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

import com.dranorio.animer.component.recyclerview.AnRecyclerView;

/**
 * Takes over touch scrolling once a drag passes the touch slop: the list scrolls with the finger,
 * stretches past its ends at half the finger's pace, springs back on release, and otherwise
 * flings with the release velocity.
 */
public class AnItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final AnRecyclerView view;

    public AnItemTouchListener(AnRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any bounce or fling in flight, which can leave the list
                // partway stretched; the release branches below spring that back.
                view.springAnimator.cancel();
                view.flingAnimator.cancel();
                view.touchDownX = view.lastTouchX = e.getX();
                view.touchDownY = view.lastTouchY = e.getY();
                if (view.velocityTracker == null) {
                    // The tracker is obtained once and reused by later gestures; onTouchEvent
                    // relies on it having been set here.
                    view.velocityTracker = VelocityTracker.obtain();
                }
                view.velocityTracker.clear();
                view.velocityTracker.addMovement(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                view.velocityTracker.addMovement(e);
                float moved = view.isVertical() ? e.getY() - view.touchDownY : e.getX() - view.touchDownX;
                view.isDragging = Math.abs(moved) > view.touchSlop;
                // lastTouchX and lastTouchY are not moved here, so the first move handled by
                // onTouchEvent measures from the down point, slop included.
                return view.isDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Reached only when the gesture was never taken over, for example a tap that
                // stopped a bounce midway.
                float rest = view.isVertical() ? view.getTranslationY() : view.getTranslationX();
                if (rest != 0f) {
                    view.springAnimator.start(rest, 0f, 0f);
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean vertical = view.isVertical();
        view.velocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float delta = vertical ? e.getY() - view.lastTouchY : e.getX() - view.lastTouchX;
                view.lastTouchX = e.getX();
                view.lastTouchY = e.getY();
                float translation = vertical ? view.getTranslationY() : view.getTranslationX();
                // Scrolling runs against the finger: a finger moving down 10 px gives step -10,
                // which scrolls toward the start.
                int step = (int) -delta;
                boolean canScroll = vertical ? view.canScrollVertically(step) : view.canScrollHorizontally(step);
                if (translation == 0f && canScroll) {
                    if (vertical) {
                        view.scrollBy(0, step);
                    } else {
                        view.scrollBy(step, 0);
                    }
                } else if (view.springEnabled) {
                    // When the list is already stretched or cannot scroll, half the finger's
                    // travel goes to translation: 10 px down at the top end stretches 0 to 5, and
                    // moving back up 12 px gives 5 - 6 = -1, which the check below clamps to 0.
                    float stretched = translation + delta / 2;
                    // the stretch never crosses back over the rest position
                    if (translation != 0f && Math.signum(stretched) != Math.signum(translation)) {
                        stretched = 0f;
                    }
                    if (vertical) {
                        view.setTranslationY(stretched);
                    } else {
                        view.setTranslationX(stretched);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.isDragging = false;
                // 1000 gives the velocity in px per second.
                view.velocityTracker.computeCurrentVelocity(1000);
                float velocity = vertical ? view.velocityTracker.getYVelocity() : view.velocityTracker.getXVelocity();
                float translation = vertical ? view.getTranslationY() : view.getTranslationX();
                if (translation != 0f) {
                    view.springAnimator.start(translation, 0f, velocity);
                } else if (view.flingEnabled && Math.abs(velocity) > view.minFlingVelocity) {
                    ((AnFlingUpdateListener) view.flingAnimator.updateListener).lastValue = 0f;
                    // The fling value starts at 0 and the listener's lastValue was just reset, so
                    // each update scrolls by the change since the previous one; the velocity is
                    // negated like the scroll step.
                    view.flingAnimator.start(0f, 0f, -velocity);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
