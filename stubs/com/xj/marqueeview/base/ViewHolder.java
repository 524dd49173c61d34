// Stand-in for com.xj.marqueeview (not served here): only the members this app calls.
package com.xj.marqueeview.base;

import android.view.View;

public class ViewHolder {

    private final View mConvertView;

    ViewHolder(View view) {
        mConvertView = view;
    }

    public <T extends View> T getView(int viewId) {
        return mConvertView.findViewById(viewId);
    }
}
