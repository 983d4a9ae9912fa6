/*
 * Gives typed access to the collection screen: a frame container, an included toolbar exposed as
 * its own ToolbarBinding, and two buttons. It has the same inflate and bind entry points as the
 * other screen bindings, all resolving through R.layout.activity_collection.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class ActivityCollectionBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The included toolbar layout is reached through this nested binding object, not as a plain
   * view, so its views are read through tools.
   */
  @NonNull
  public final ToolbarBinding tools;

  @NonNull
  public final Button videoCompress;

  @NonNull
  public final Button videoExtractMp3;

  /**
   * The views are stored by position, so a subclass must pass them in this parameter order.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ToolbarBinding tools, Button videoCompress,
      Button videoExtractMp3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.tools = tools;
    this.videoCompress = videoCompress;
    this.videoExtractMp3 = videoExtractMp3;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot true adds the new root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCollectionBinding)ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return (ActivityCollectionBinding)ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  public static ActivityCollectionBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_collection.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class created for the existing view.
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
