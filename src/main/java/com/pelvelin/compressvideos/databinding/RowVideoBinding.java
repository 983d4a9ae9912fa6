/*
 * Declares the typed binding for R.layout.row_video and holds the VideoInfo whose path the row's
 * image is loaded from. The static inflate and bind methods pass the default DataBindingComponent
 * to their two-argument forms, which supply the layout id and cast the result. setData is left to
 * the subclass, which schedules the rebind.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.VideoInfo;

public abstract class RowVideoBinding extends ViewDataBinding {
  /**
   * The row's current video: null until setData is called, and returned as is by getData().
   */
  @Bindable
  protected VideoInfo mData;

  protected RowVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable VideoInfo Data);

  @Nullable
  public VideoInfo getData() {
    return mData;
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowVideoBinding>inflateInternal(inflater, R.layout.row_video, root, attachToRoot, component);
  }

  public static RowVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from row_video.
    return (RowVideoBinding) bind(component, view, R.layout.row_video);
  }
}
