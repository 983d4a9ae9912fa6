/*
 * Gives typed access to the fragment layout's list, its defaultView container and its progress
 * bar. The binding is built either by inflating the fragment layout or by wrapping an existing
 * view tree. Both static routes end in ViewDataBinding, which creates the concrete subclass and
 * fills the three fields through the protected constructor.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvelin.compressvideos.R;

public abstract class FragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout defaultView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView videoList;

  /**
   * The subclass passes defaultView, progressBar and videoList in this order; each is stored once
   * and never changed.
   */
  protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout defaultView, ProgressBar progressBar, RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultView = defaultView;
    this.progressBar = progressBar;
    this.videoList = videoList;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment layout. When attachToRoot is false, the view is returned unattached.
    return ViewDataBinding.<FragmentBinding>inflateInternal(inflater, R.layout.fragment, root, attachToRoot, component);
  }

  public static FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view tree came from the fragment layout.
    return (FragmentBinding) bind(component, view, R.layout.fragment);
  }
}
