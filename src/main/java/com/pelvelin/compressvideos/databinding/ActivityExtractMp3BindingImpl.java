/*
 * Binding for the extract-mp3 layout: it maps eight identified views and the included toolbar into
 * slots and hands them to ActivityExtractMp3Binding. No variables are bound, so the only state is
 * a dirty-flag word. Bit 1 is set by invalidateAll, and bit 0 by a change on local field 0. Every
 * step also covers the toolbar binding: it is invalidated, checked, rebound and given the
 * lifecycle owner along with this one.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;

public class ActivityExtractMp3BindingImpl extends ActivityExtractMp3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include is in the root (slot 0) and is tagged toolbar; its binding lands in slot 1,
        // which the constructor casts to ToolbarBinding.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoName, 2);
        sViewsWithIds.put(R.id.videoSize, 3);
        sViewsWithIds.put(R.id.videoDuration, 4);
        sViewsWithIds.put(R.id.exo_player, 5);
        sViewsWithIds.put(R.id.playPause, 6);
        sViewsWithIds.put(R.id.currentPos, 7);
        sViewsWithIds.put(R.id.seekbar, 8);
        sViewsWithIds.put(R.id.totalDuration, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityExtractMp3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root at 0, toolbar at 1, and ids at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExtractMp3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 7 (currentPos) comes
        // first and slot 2 (videoName) near the end.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (PlayerView) bindings[5]
            , (ImageView) bindings[6]
            , (SeekBar) bindings[8]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must come after super has set tools. It registers this binding as the container, so the
        // toolbar's rebinds go through here.
        setContainedBinding(this.tools);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending bit 0 is absorbed into the full rebind.
            mDirtyFlags = 0x2L;
        }
        tools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return tools.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tools.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // Uses the same lock as executeBindings and hasPendingBindings, so a change cannot
                // be lost between a read and a clear.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending work runs inside this rebind instead of being scheduled
        // separately.
        executeBindingsOn(tools);
    }
}
