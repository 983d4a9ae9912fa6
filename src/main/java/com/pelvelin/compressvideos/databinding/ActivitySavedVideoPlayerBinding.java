/*
 * Typed base for the saved-video player layout, holding the PlayerView and the included toolbar's
 * binding as public final fields set once by the subclass constructor. The inflate and bind
 * overloads resolve R.layout.activity_saved_video_player and hand off to ViewDataBinding. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;

public abstract class ActivitySavedVideoPlayerBinding extends ViewDataBinding {
  /**
   * The player view found by R.id.exo_player.
   */
  @NonNull
  public final PlayerView exoPlayer;

  /**
   * The binding of the included toolbar layout, which its own implementation rebinds.
   */
  @NonNull
  public final ToolbarBinding tools;

  /**
   * The subclass passes 1 as _localFieldCount, matching the single field its onFieldChange checks.
   */
  protected ActivitySavedVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView exoPlayer, ToolbarBinding tools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoPlayer = exoPlayer;
    this.tools = tools;
  }

  @NonNull
  public static ActivitySavedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySavedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is typed by this class, and R.layout.activity_saved_video_player picks
    // which implementation is built.
    return ViewDataBinding.<ActivitySavedVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_saved_video_player, root, attachToRoot, component);
  }

  public static ActivitySavedVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySavedVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if view is the root of an activity_saved_video_player layout.
    return (ActivitySavedVideoPlayerBinding) bind(component, view, R.layout.activity_saved_video_player);
  }
}
