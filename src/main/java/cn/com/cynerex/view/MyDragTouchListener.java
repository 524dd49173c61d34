/*
 * Moves a view with the finger, measured in raw screen coordinates from where the touch began, and
 * clamps it inside its parent. Until the finger travels past the system touch slop, nothing is
 * consumed, so the view handles presses as usual. Once a drag starts, the rest of the gesture,
 * including UP, is consumed.
 */
package cn.com.cynerex.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets the floating ad be dragged with the finger inside its parent. A touch that does not move
 * beyond the touch slop stays a normal tap, so the view's click listener still fires.
 */
public class MyDragTouchListener implements View.OnTouchListener {
    private float mDownX;
    private float mDownY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = v.getX();
                mStartY = v.getY();
                mDragging = false;
                // Returning false leaves DOWN to the view's own onTouchEvent. The later events of
                // this gesture reach the listener only if that method takes the DOWN, which a
                // clickable view does.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // The distance is compared squared, which avoids a square root. With a slop of
                    // 8 px, a move of (5, 6) gives 61 < 64 and stays a tap, while (6, 6) gives 72
                    // and starts the drag.
                    if (dx * dx + dy * dy < slop * slop) {
                        return false;
                    }
                    mDragging = true;
                    // When the drag begins, the pressed state and any pending long press are
                    // dropped, so neither shows or fires while the view moves.
                    v.setPressed(false);
                    v.cancelLongPress();
                }
                float x = mStartX + dx;
                float y = mStartY + dy;
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    // Each axis is clamped to 0..(parent size − view size). A 100 px view in a
                    // 1080 px wide parent stays within x 0..980. If the view is larger than the
                    // parent, the outer max wins and it pins to 0.
                    x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
                }
                v.setX(x);
                v.setY(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consuming UP after a drag keeps the view's click from firing. After a tap this
                // returns false, so the click goes through.
                return mDragging;
            default:
                return false;
        }
    }
}
