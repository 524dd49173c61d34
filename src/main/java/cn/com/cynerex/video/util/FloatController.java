/*
 * Builds the controller for the picture-in-picture player. It has no layout of its own, since
 * getLayoutId returns 0, and holds only the complete and error views plus a PipControlView given
 * the PIPManager. Only the constructor taking a PIPManager adds these components; the attribute
 * constructor adds none and leaves mPIPManager unset.
 */
package cn.com.cynerex.video.util;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.cynerex.view.component.PipControlView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class FloatController extends GestureVideoController {
    private PIPManager mPIPManager;

    public FloatController(Context context, PIPManager pipManager) {
        super(context);
        mPIPManager = pipManager;
        addView();
    }

    public FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Called from the constructor after mPIPManager is assigned, so PipControlView receives that
     * manager.
     */
    public void addView() {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        addControlComponent(completeView);
        addControlComponent(errorView);
        addControlComponent(new PipControlView(getContext(), mPIPManager));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


}
