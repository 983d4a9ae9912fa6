/*
 * Binds a VideoInfo to the row_audio layout; it exposes no view fields but holds the bound item.
 * The concrete subclass implements setData and writes the item's fields into the row's views.
 * Callers inflate a new row or bind an existing one through the static factories.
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

public abstract class RowAudioBinding extends ViewDataBinding {
  @Bindable
  protected VideoInfo mData;

  protected RowAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass, which stores the value, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setData(@Nullable VideoInfo Data);

  @Nullable
  public VideoInfo getData() {
    // Returns the same reference last stored by setData.
    return mData;
  }

  @NonNull
  public static RowAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_audio. When attachToRoot is false, the row is returned unattached.
    return ViewDataBinding.<RowAudioBinding>inflateInternal(inflater, R.layout.row_audio, root, attachToRoot, component);
  }

  public static RowAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view tree came from row_audio.
    return (RowAudioBinding) bind(component, view, R.layout.row_audio);
  }
}
