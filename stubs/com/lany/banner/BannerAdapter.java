// Stand-in for com.lany.banner (not served here): only the members this app calls.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Gives BannerView its pages: an image and a title per item.
 */
public abstract class BannerAdapter<T> {

    final List<T> mData;

    public BannerAdapter(List<T> data) {
        mData = data;
    }

    public abstract void bindImage(ImageView imageView, T data);

    public abstract void bindTitle(TextView title, T data);

    public abstract void onItemClicked(int position, T data);
}
