/*
 * Returning true from onInterceptTouchEvent already at ACTION_DOWN means children never receive
 * touches, so nothing inside this layout can be tapped on its own.
 */
package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Caption panel of the gallery. It keeps every touch for itself, so the touch listener its host
 * sets (drag to resize, swipe to turn the page) also sees gestures that start on its children.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
