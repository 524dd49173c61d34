/*
 * Puts itself into its own overlay window through the WindowManager and moves that window by
 * rewriting the x and y of its LayoutParams. onInterceptTouchEvent records where a touch starts
 * and takes the gesture once it passes the touch slop. onTouchEvent then turns each move into a
 * new window offset. addToWindow and removeFromWindow check getParent() for attachment, so a
 * repeated call just returns false.
 */
package cn.com.cynerex.view.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The floating window: a 16:9 frame laid over other apps through the WindowManager, which the
 * finger can drag about. It holds the video player while the player floats.
 */
public class FloatView extends FrameLayout {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final int mTouchSlop;
    private int mDownRawX, mDownRawY;
    private int mDownX, mDownY;

    /**
     * @param x, y where the window first shows, from the top left of the screen
     */
    public FloatView(Context context, int x, int y) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mParams = new WindowManager.LayoutParams();
        // From Android O on, overlay windows use TYPE_APPLICATION_OVERLAY; TYPE_PHONE serves older
        // releases. Either type needs the draw-over-other-apps permission before addToWindow is
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so keys and the keyboard stay with the app below. Not touch modal, so
        // touches outside the window pass through to whatever lies beneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = PlayerUtils.dp2px(context, 250);
        // The height follows from the width at 16:9. For example, a width of 750 px gives 750 * 9
        // / 16 = 421 after integer division.
        mParams.height = mParams.width * 9 / 16;
        mParams.x = x;
        mParams.y = y;
    }

    public boolean addToWindow() {
        // getParent() is non-null while the view sits in the window, which prevents adding the
        // same view twice.
        if (getParent() != null) return false;
        mWindowManager.addView(this, mParams);
        return true;
    }

    public boolean removeFromWindow() {
        if (getParent() == null) return false;
        // removeViewImmediate detaches the view before the call returns, not later.
        mWindowManager.removeViewImmediate(this);
        return true;
    }

    /**
     * A move past the touch slop becomes a drag of the window; shorter touches reach the player.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                // The window's starting position is saved, so each move applies the finger's total
                // travel to it instead of summing per-event deltas.
                mDownX = mParams.x;
                mDownY = mParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true hands the rest of the gesture to onTouchEvent, and the children
                // receive ACTION_CANCEL.
                return Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop
                        || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mParams.x = mDownX + (int) ev.getRawX() - mDownRawX;
            mParams.y = mDownY + (int) ev.getRawY() - mDownRawY;
            mWindowManager.updateViewLayout(this, mParams);
        }
        // It always returns true, including for a DOWN no child took, so the following moves keep
        // arriving here.
        return true;
    }
}
