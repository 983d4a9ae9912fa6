/*
 * Abstract typed holder for the activity_extract_mp3 layout. It exposes each identified view, and
 * the nested toolbar binding, as a final field, and offers static entry points to inflate or bind
 * that layout. ActivityExtractMp3BindingImpl fills the fields through the protected constructor
 * and does the rebinding work.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;

public abstract class ActivityExtractMp3Binding extends ViewDataBinding {
    @NonNull
    public final TextView currentPos;
    @NonNull
    public final PlayerView exoPlayer;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final ToolbarBinding tools;
    @NonNull
    public final TextView totalDuration;
    @NonNull
    public final TextView videoDuration;
    @NonNull
    public final TextView videoName;
    @NonNull
    public final TextView videoSize;

    /**
     * Parameters are in field name order. ActivityExtractMp3BindingImpl must pass its slot casts
     * in exactly this order, because swapping two TextViews would still compile.
     */
    protected ActivityExtractMp3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentPos
        , PlayerView exoPlayer
        , ImageView playPause
        , SeekBar seekbar
        , ToolbarBinding tools
        , TextView totalDuration
        , TextView videoDuration
        , TextView videoName
        , TextView videoSize
    ) {
        // _localFieldCount sizes the base class's table of observed fields;
        // ActivityExtractMp3BindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPos = currentPos;
        this.exoPlayer = exoPlayer;
        this.playPause = playPause;
        this.seekbar = seekbar;
        this.tools = tools;
        this.totalDuration = totalDuration;
        this.videoDuration = videoDuration;
        this.videoName = videoName;
        this.videoSize = videoSize;
    }

    @NonNull
    public static ActivityExtractMp3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExtractMp3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and asks the registered mapper for its binding
        // class, so the concrete result is ActivityExtractMp3BindingImpl.
        return ViewDataBinding.<ActivityExtractMp3Binding>inflateInternal(inflater, R.layout.activity_extract_mp3, root, attachToRoot, component);
    }
    public static ActivityExtractMp3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExtractMp3Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the mapper look up the binding for this layout before the cast.
        return (ActivityExtractMp3Binding) bind(component, view, R.layout.activity_extract_mp3);
    }
}
