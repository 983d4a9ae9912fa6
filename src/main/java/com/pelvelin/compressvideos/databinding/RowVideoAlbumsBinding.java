/*
 * Declares the typed binding for R.layout.row_video_albums, which has no variables and no view
 * fields. The static inflate and bind methods route through the default DataBindingComponent.
 * Their two-argument forms supply the layout id and cast the result to this type.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;

public abstract class RowVideoAlbumsBinding extends ViewDataBinding {
  protected RowVideoAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowVideoAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true, the
    // inflated row is added to root.
    return ViewDataBinding.<RowVideoAlbumsBinding>inflateInternal(inflater, R.layout.row_video_albums, root, attachToRoot, component);
  }

  public static RowVideoAlbumsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVideoAlbumsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowVideoAlbumsBinding) bind(component, view, R.layout.row_video_albums);
  }
}
