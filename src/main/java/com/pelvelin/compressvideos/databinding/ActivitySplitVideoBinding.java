/*
 * Holds typed references to the views of the split-video screen so callers reach them without
 * looking each one up, and creates or attaches the binding through static factories. A caller
 * either inflates the activity_split_video layout to get a new view tree with the binding
 * attached, or wraps an existing tree with bind. Both routes end in ViewDataBinding, which picks
 * the concrete subclass for this layout and fills every final field through the protected
 * constructor.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.Resolution;
import com.pelvelin.compressvideos.utility.CutOutRangeSlider;

/**
 * Abstract so that the concrete subclass owns view lookup and rebinding, while this type fixes the
 * public field set that screen code relies on.
 */
public abstract class ActivitySplitVideoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final TextView currentPos;
    @NonNull
    public final Button cutOut;
    @NonNull
    public final CutOutRangeSlider cutOutSlider;
    @NonNull
    public final TextView end;
    @NonNull
    public final PlayerView exoPlayer;
    @NonNull
    public final RelativeLayout layoutRange;
    @NonNull
    public final CardView llFrm;
    @NonNull
    public final TextView middle;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final FrameLayout playPauseClick;
    @NonNull
    public final CutOutRangeSlider rangeSlider;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final TextView start;
    @NonNull
    public final RecyclerView thumbnailList;
    /**
     * A nested binding for an included toolbar layout, so the toolbar's own views are reached
     * through tools rather than directly.
     */
    @NonNull
    public final ToolbarBinding tools;
    @NonNull
    public final TextView totalDuration;
    @NonNull
    public final Button trim;
    @NonNull
    public final TextView txtCurrentDuration;
    @NonNull
    public final TextView txtSelectedTime;
    @NonNull
    public final TextView txtTotalDuration;
    @NonNull
    public final TextView videoDuration;
    @NonNull
    public final TextView videoName;
    @NonNull
    public final TextView videoSize;

    /**
     * Marked bindable, so changes are meant to be reported through data binding property
     * notification; this type declares no setter or getter for it.
     */
    @Bindable
    protected Resolution mModel;

    /**
     * Each view argument is stored once and never reassigned. The subclass must pass the views in
     * exactly this order, so adding a view to the layout means adding a parameter here and in the
     * caller at the matching position.
     */
    protected ActivitySplitVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomView, TextView currentPos, Button cutOut, CutOutRangeSlider cutOutSlider
        , TextView end, PlayerView exoPlayer, RelativeLayout layoutRange, CardView llFrm
        , TextView middle, ImageView playPause, FrameLayout playPauseClick, CutOutRangeSlider rangeSlider
        , SeekBar seekbar, TextView start, RecyclerView thumbnailList, ToolbarBinding tools
        , TextView totalDuration, Button trim, TextView txtCurrentDuration, TextView txtSelectedTime
        , TextView txtTotalDuration, TextView videoDuration, TextView videoName, TextView videoSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.currentPos = currentPos;
        this.cutOut = cutOut;
        this.cutOutSlider = cutOutSlider;
        this.end = end;
        this.exoPlayer = exoPlayer;
        this.layoutRange = layoutRange;
        this.llFrm = llFrm;
        this.middle = middle;
        this.playPause = playPause;
        this.playPauseClick = playPauseClick;
        this.rangeSlider = rangeSlider;
        this.seekbar = seekbar;
        this.start = start;
        this.thumbnailList = thumbnailList;
        this.tools = tools;
        this.totalDuration = totalDuration;
        this.trim = trim;
        this.txtCurrentDuration = txtCurrentDuration;
        this.txtSelectedTime = txtSelectedTime;
        this.txtTotalDuration = txtTotalDuration;
        this.videoDuration = videoDuration;
        this.videoName = videoName;
        this.videoSize = videoSize;
    }

    /**
     * Uses the app-wide default binding component, so a component set through DataBindingUtil
     * applies without being passed here.
     */
    @NonNull
    public static ActivitySplitVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_split_video under root. When attachToRoot is false, the returned root view
     * is not yet added to root.
     */
    @NonNull
    @Deprecated
    public static ActivitySplitVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplitVideoBinding>inflateInternal(inflater, R.layout.activity_split_video, root, attachToRoot, component);
    }
    /**
     * Wraps a view tree that is already inflated instead of inflating a new one.
     */
    public static ActivitySplitVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySplitVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view tree was inflated from activity_split_video.
        return (ActivitySplitVideoBinding) bind(component, view, R.layout.activity_split_video);
    }
}
