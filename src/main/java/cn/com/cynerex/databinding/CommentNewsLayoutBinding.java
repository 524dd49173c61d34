/*
 * Exposes the views of comment_news_layout as public final fields: the input row and its text, the
 * comment count and the collect, comment, like and share icons. Callers use these fields without
 * any lookup by id. A subclass captures the views and hands them to the constructor, which only
 * stores them. The static inflate and bind overloads fill in the default component when none is
 * given and pass R.layout.comment_news_layout to ViewDataBinding.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class CommentNewsLayoutBinding extends ViewDataBinding {
  /**
   * The non-null promise on these fields rests on the subclass passing a captured view for every
   * parameter.
   */
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  /**
   * Note the types: llInput is a LinearLayout, while llInputTxt is a TextView.
   */
  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView llInputTxt;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvZan;

  /**
   * The parameters run in alphabetical order of field name. Every subclass super call must pass
   * views in exactly this order, so adding a view changes this signature and each such call.
   */
  protected CommentNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCollect, ImageView ivComment, ImageView ivShare, ImageView ivZan, LinearLayout llInput, TextView llInputTxt, TextView tvCount, TextView tvZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.llInput = llInput;
    this.llInputTxt = llInputTxt;
    this.tvCount = tvCount;
    this.tvZan = tvZan;
  }

  @NonNull
  public static CommentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Without a component, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true, the new tree is also
    // added to root.
    return ViewDataBinding.<CommentNewsLayoutBinding>inflateInternal(inflater, R.layout.comment_news_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree is returned unattached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<CommentNewsLayoutBinding>inflateInternal(inflater, R.layout.comment_news_layout, null, false, component);
  }

  public static CommentNewsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentNewsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from comment_news_layout.
    return (CommentNewsLayoutBinding)bind(component, view, R.layout.comment_news_layout);
  }
}
