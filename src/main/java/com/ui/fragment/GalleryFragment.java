/*
 * newInstance stores the URL list and start index in the arguments. onCreateView wraps a ViewPager
 * in a PullLayout; the pager's ImageAdapter makes one Glide-loaded ImageView per URL. PullLayout
 * sees touches before the pager: it takes a downward drag as a pull and leaves sideways swipes to
 * the pager. mListener is called on page changes, image clicks and pulls without a null check, so
 * it must be set before the view is used.
 */
package com.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image pager: swipe between the pictures, tap, long press, and pull a picture down to
 * close. Every gesture is reported to the host through OnAlbumEventListener.
 */
public class GalleryFragment extends Fragment {

    /**
     * Null until onCreateView. scrollNextPage checks mViewPager first, so calling it earlier does
     * nothing.
     */
    private ArrayList<String> mData;
    private ViewPager mViewPager;
    private OnAlbumEventListener mListener;

    public interface OnAlbumEventListener {
        void onClick();

        void onLongClick();

        void onPageChanged(int index);

        void onPullFinished();

        void onPullCancel();

        void onStartPull();
    }

    public static GalleryFragment newInstance(ArrayList<String> data, int index) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("data", data);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAlbumEventListener(OnAlbumEventListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets.
        mData = getArguments().getStringArrayList("data");
        PullLayout root = new PullLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(getContext());
        // An id lets the pager's current page be saved and restored with the view hierarchy.
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new ImageAdapter());
        // Set before the listener is added, so the starting page is not reported through
        // onPageChanged; false jumps there without animation.
        mViewPager.setCurrentItem(getArguments().getInt("index"), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mListener.onPageChanged(position);
            }
        });
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void scrollNextPage() {
        // Stops at the last page; the one-argument setCurrentItem scrolls smoothly.
        if (mViewPager != null && mViewPager.getCurrentItem() < mData.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    public void scrollPrePage() {
        if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> mListener.onClick());
            imageView.setOnLongClickListener(v -> {
                mListener.onLongClick();
                return true;
            });
            // Glide is bound to the fragment, so loads follow its lifecycle.
            Glide.with(GalleryFragment.this).load(mData.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Takes over a mostly downward drag: the picture follows the finger, shrinks and the black
     * background fades. Released past a quarter of the height it closes, otherwise it springs back.
     */
    private class PullLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mPulling;

        PullLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // ACTION_DOWN is only recorded, never taken, so the pager and the image click
            // listeners still see the gesture start.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulling) {
                float dy = ev.getY() - mDownY;
                // Requires more downward travel than the slop, and more down than sideways. With a
                // slop of 16, moving 40 px down and 10 across starts a pull; 40 down and 50 across
                // stays with the pager.
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)) {
                    mPulling = true;
                    mListener.onStartPull();
                }
            }
            // Once true, the pager gets ACTION_CANCEL and the rest of the gesture goes to
            // onTouchEvent.
            return mPulling;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Measured from the ACTION_DOWN point and clamped at 0, so dragging back above the
            // start leaves the picture where it began.
            float dy = Math.max(0, ev.getY() - mDownY);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mPulling) {
                        // Shrinks linearly with the pulled fraction; for example, 200 px on an 800
                        // px high layout gives scale 0.75 and alpha 191.
                        float scale = 1 - dy / getHeight();
                        mViewPager.setTranslationY(dy);
                        mViewPager.setScaleX(scale);
                        mViewPager.setScaleY(scale);
                        getBackground().setAlpha((int) (255 * scale));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPulling) {
                        mPulling = false;
                        // Past a quarter of the height, for example over 200 px of 800, the host
                        // is told to close, and the view keeps its pulled look.
                        if (dy > getHeight() / 4f) {
                            mListener.onPullFinished();
                        } else {
                            mViewPager.setTranslationY(0);
                            mViewPager.setScaleX(1);
                            mViewPager.setScaleY(1);
                            getBackground().setAlpha(255);
                            mListener.onPullCancel();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Consumes every event that reaches it, including touches no child took.
            return true;
        }
    }
}
