/*
 * Flows its children left to right and wraps to a new row when the next child would pass the right
 * padding edge. initData turns the dp spacings into pixels and rebuilds the children as TextViews.
 * onMeasure then walks the same children with the same wrap rule to size the group, and onLayout
 * walks them again to place each one, so the two passes must stay in step. GONE children take no
 * space in either pass.
 */
package cn.com.cynerex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cynerex.tools.utils.DensityUtil;

import androidx.annotation.DrawableRes;

import java.util.List;

/**
 * Lays its children out in rows, starting a new row when the next child does not fit. initData
 * fills it with one tappable TextView per tag.
 */
public class MyFlowLayout extends ViewGroup {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param horizontalSpacing gap between tags in a row, dp
     * @param verticalSpacing   gap between rows, dp
     * @param textPaddingH      extra left and right padding of a tag, dp (0 keeps the background's own)
     * @param textPaddingV      extra top and bottom padding of a tag, dp (0 keeps the background's own)
     */
    public void initData(List<String> tags, int horizontalSpacing, int verticalSpacing, int textPaddingH,
                         int textPaddingV, @DrawableRes int backgroundRes, OnItemClickListener listener) {
        // The spacing is kept in pixels in fields because both measure and layout read it; before
        // initData runs, both are 0.
        mHorizontalSpacing = DensityUtil.dip2px(getContext(), horizontalSpacing);
        mVerticalSpacing = DensityUtil.dip2px(getContext(), verticalSpacing);
        // Earlier tags are removed first, so a second call replaces the content rather than
        // appending to it.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tags.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setSingleLine();
            textView.setBackgroundResource(backgroundRes);
            // Padding is overridden only when either value is non-zero; with both at 0 the
            // background drawable's padding stays. Left and right share one value, as do top and
            // bottom.
            if (textPaddingH != 0 || textPaddingV != 0) {
                textView.setPadding(DensityUtil.dip2px(getContext(), textPaddingH), DensityUtil.dip2px(getContext(), textPaddingV), DensityUtil.dip2px(getContext(), textPaddingH), DensityUtil.dip2px(getContext(), textPaddingV));
            }
            // The index is captured per child so each tap reports its own position; with a null
            // listener, taps do nothing.
            final int position = i;
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The row width available is the spec size minus the horizontal padding. With no
        // constraint, every child fits on a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild derives each child's spec from the group's spec minus its padding, so a
            // wrap_content tag never measures wider than the space available.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row that already holds a child breaks when spacing plus this child would pass
            // maxWidth. Example: maxWidth 300, spacing 10, row at 200, child 95 gives 305 > 300,
            // so a new row starts. A child wider than maxWidth still gets a row to itself, because
            // an empty row never breaks.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxWidth) {
                height += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is never closed inside the loop, so its height is added here. With no
        // visible children the height stays 0 apart from padding.
        height += lineHeight;
        // With EXACTLY, the given width is used. Otherwise the widest row plus padding is used,
        // and resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is the same break rule as onMeasure, written in x positions. x already includes
            // the spacing after the previous child, so x + childWidth > maxRight matches lineWidth
            // + spacing + childWidth > maxWidth. Example: with padding 0 and a right edge of 300,
            // a row ending at 200 gives x = 210; a 95 wide child would end at 305, so it moves to
            // the next row.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            // Each row is as tall as its tallest child, so the next row starts below the tallest
            // tag plus the vertical spacing.
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
