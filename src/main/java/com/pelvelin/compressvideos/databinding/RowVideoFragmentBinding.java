/*
 * Declares the typed binding for R.layout.row_video_fragment. It exposes the thumbnail and
 * selection ImageViews, the long-click LinearLayout and the size TextView as final fields, plus
 * the VideoModel the row shows. The subclass passes the views into the constructor in a fixed
 * order, and each field is set once. The static inflate and bind methods route through the default
 * DataBindingComponent and cast the result to this type.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.VideoModel;

public abstract class RowVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final LinearLayout linlongClick;

  @NonNull
  public final TextView videoSize;

  /**
   * Set by setData in the subclass and read by getData(); null until set.
   */
  @Bindable
  protected VideoModel mData;

  /**
   * The order must match the subclass call: imgVideo, ivSelectImage, linlongClick, videoSize.
   * Swapping the two ImageViews would still compile but would wire the wrong view.
   */
  protected RowVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgVideo, ImageView ivSelectImage, LinearLayout linlongClick, TextView videoSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVideo = imgVideo;
    this.ivSelectImage = ivSelectImage;
    this.linlongClick = linlongClick;
    this.videoSize = videoSize;
  }

  public abstract void setData(@Nullable VideoModel Data);

  @Nullable
  public VideoModel getData() {
    return mData;
  }

  @NonNull
  public static RowVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowVideoFragmentBinding>inflateInternal(inflater, R.layout.row_video_fragment, root, attachToRoot, component);
  }

  public static RowVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowVideoFragmentBinding) bind(component, view, R.layout.row_video_fragment);
  }
}
