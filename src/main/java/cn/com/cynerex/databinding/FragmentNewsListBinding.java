/*
 * Abstract binding for the news list fragment, holding sixteen views as final public fields. These
 * include a horizontal column strip with a level label, a player area with a marquee notice, a
 * thumbnail and bottom controls, a swipe-refresh recycler view, and an extended web view. The
 * factories pass the fragment_news_list layout id to the data binding library. The overloads
 * without a component use the default component, so both paths create the same concrete subclass.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;
import cn.com.cynerex.view.ExtendedWebView;
import cn.com.cynerex.view.marqueeview.MarqueeTextView;
import com.renravia.jsplayersdk.JSPlayer;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout noticeTop;

  @NonNull
  public final ImageView noticeTopImg;

  @NonNull
  public final MarqueeTextView noticeTopMarquee;

  @NonNull
  public final JSPlayer player;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final LinearLayout toolsBottom;

  @NonNull
  public final ImageView toolsBottomBig;

  @NonNull
  public final ImageView toolsBottomMute;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final LinearLayout viewColumn;

  @NonNull
  public final ConstraintLayout viewPlayer;

  @NonNull
  public final ExtendedWebView webView;

  /**
   * The concrete subclass passes the mapped views in this exact parameter order. Because several
   * parameters share the type ImageView or LinearLayout, swapping them would still compile but
   * would connect the wrong views.
   */
  protected FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg, LinearLayout noticeTop, ImageView noticeTopImg, MarqueeTextView noticeTopMarquee, JSPlayer player, RecyclerView recycleView, HorizontalScrollView scrollView, SwipeRefreshLayout srLayout, ImageView thumb, LinearLayout toolsBottom, ImageView toolsBottomBig, ImageView toolsBottomMute, TextView tvLevel, LinearLayout viewColumn, ConstraintLayout viewPlayer, ExtendedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // ivBg, noticeTopImg, thumb, toolsBottomBig and toolsBottomMute are all ImageViews, so only
    // their position tells them apart.
    this.ivBg = ivBg;
    this.noticeTop = noticeTop;
    this.noticeTopImg = noticeTopImg;
    this.noticeTopMarquee = noticeTopMarquee;
    this.player = player;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.srLayout = srLayout;
    this.thumb = thumb;
    this.toolsBottom = toolsBottom;
    this.toolsBottomBig = toolsBottomBig;
    this.toolsBottomMute = toolsBottomMute;
    this.tvLevel = tvLevel;
    this.viewColumn = viewColumn;
    this.viewPlayer = viewPlayer;
    this.webView = webView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root gets default layout params.
    return ViewDataBinding.<FragmentNewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, null, false, component);
  }

  public static FragmentNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and casts the library's result to this type.
    return (FragmentNewsListBinding)bind(component, view, R.layout.fragment_news_list);
  }
}
