/*
 * Builds a fixed-layout confirmation dialog whose texts are set through chained setters after
 * construction. The constructor inflates the layout before it looks up the four text views, and
 * every setter depends on those lookups. Each button dismisses the dialog first and then calls the
 * listener with the dialog itself.
 */
package cn.com.cynerex.tools.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.cynerex.R;

/**
 * Confirmation dialog with a title, a message and two buttons. Either button closes the dialog,
 * then tells the listener.
 */
public class CommonDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private OnBtnClickListener mListener;

    public CommonDialog(Context context, OnBtnClickListener listener) {
        super(context);
        mListener = listener;
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own background show. The width is 80%
            // of the screen, for example 864 px on a 1080 px wide display, and the height follows
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTitleTv = findViewById(R.id.tv_dialog_title);
        mMessageTv = findViewById(R.id.tv_dialog_message);
        mNegativeTv = findViewById(R.id.tv_dialog_negative);
        mPositiveTv = findViewById(R.id.tv_dialog_positive);
        mNegativeTv.setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already closed when the listener
            // runs. With a null listener the button just closes it.
            dismiss();
            if (mListener != null) {
                mListener.onNegativeClicked(this);
            }
        });
        mPositiveTv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onPositiveClicked(this);
            }
        });
    }

    /**
     * Returns this so calls can be chained, for example new CommonDialog(ctx,
     * l).setTitle(t).setMessage(m).show().
     */
    public CommonDialog setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessageTv.setText(message);
        return this;
    }

    public CommonDialog setNegtiveText(String text) {
        mNegativeTv.setText(text);
        return this;
    }

    public CommonDialog setPositiveText(String text) {
        mPositiveTv.setText(text);
        return this;
    }

    /**
     * Gives callers the message view itself, so they can style it beyond the text that setMessage
     * sets.
     */
    public TextView getMessageTv() {
        return mMessageTv;
    }

    public interface OnBtnClickListener {
        void onPositiveClicked(CommonDialog dialog);

        void onNegativeClicked(CommonDialog dialog);
    }
}
