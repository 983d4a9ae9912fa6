/*
 * Typed base for the saved-audio player layout, exposing the PlayerView and the binding of the
 * included toolbar as public final fields. Subclasses supply both through the constructor. The
 * static inflate and bind overloads resolve R.layout.activity_saved_audio_player and defer to
 * ViewDataBinding. The shorter overloads use DataBindingUtil's default component.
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

public abstract class ActivitySavedAudioPlayerBinding extends ViewDataBinding {
  /**
   * The player view, looked up by R.id.exo_player.
   */
  @NonNull
  public final PlayerView exoPlayer;

  /**
   * A nested binding for the included toolbar layout, not a plain view. The subclass forwards
   * invalidation and rebinding to it.
   */
  @NonNull
  public final ToolbarBinding tools;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks. The
   * implementation passes 1.
   */
  protected ActivitySavedAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView exoPlayer, ToolbarBinding tools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoPlayer = exoPlayer;
    this.tools = tools;
  }

  @NonNull
  public static ActivitySavedAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySavedAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument reaches the binding's constructor as its DataBindingComponent.
    return ViewDataBinding.<ActivitySavedAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_saved_audio_player, root, attachToRoot, component);
  }

  public static ActivitySavedAudioPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySavedAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ActivitySavedAudioPlayerBinding) bind(component, view, R.layout.activity_saved_audio_player);
  }
}
