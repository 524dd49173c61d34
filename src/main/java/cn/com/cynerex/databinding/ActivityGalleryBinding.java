/*
 * Exposes nineteen views of the activity_gallery layout as final fields, together with static
 * inflate and bind methods that all pass that one layout id to ViewDataBinding. The overloads
 * without a component add DataBindingUtil's default component and delegate to the deprecated
 * versions. The constructor assigns every field once and nothing changes them afterwards.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;
import com.ui.MyLinearLayout;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
  /**
   * The parameter list of the constructor below follows the order in which these fields are
   * declared.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  /**
   * Typed as the custom MyLinearLayout rather than a framework layout, so callers can use its own
   * methods directly.
   */
  @NonNull
  public final MyLinearLayout ll;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final RelativeLayout rlTitleRight;

  @NonNull
  public final RelativeLayout rlTools;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * tools and rlTools are separate RelativeLayout views; see the id map in the subclass for which
   * slot each one comes from.
   */
  @NonNull
  public final RelativeLayout tools;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvZan;

  /**
   * Subclasses must pass all nineteen views in this exact order. Five RelativeLayout and six
   * TextView parameters sit next to each other, so a shifted argument would still compile but
   * would put views in the wrong fields.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, ImageView ivCollect, ImageView ivComment, ImageView ivDownload, ImageView ivShare, ImageView ivZan, MyLinearLayout ll, LinearLayout llInput, RelativeLayout rlTitleBack, RelativeLayout rlTitleRight, RelativeLayout rlTools, RelativeLayout rlTop, RelativeLayout tools, TextView tvComment, TextView tvContent, TextView tvCount, TextView tvNum, TextView tvText, TextView tvZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.ll = ll;
    this.llInput = llInput;
    this.rlTitleBack = rlTitleBack;
    this.rlTitleRight = rlTitleRight;
    this.rlTools = rlTools;
    this.rlTop = rlTop;
    this.tools = tools;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvNum = tvNum;
    this.tvText = tvText;
    this.tvZan = tvZan;
  }

  /**
   * Adds the default binding component and forwards.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters, and the caller adds the
    // returned view.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the parentless overload, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false: the tree is built standalone.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    // Wraps an already inflated gallery view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the tree was built from R.layout.activity_gallery, whose id is passed for
    // the lookup.
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
