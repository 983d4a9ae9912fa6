/*
 * Connects the video picker layout to its binding. A static table maps each view ID to a slot
 * index, the constructor gathers the views into an array and hands them to the parent, and the
 * dirty-flag methods drive the rebind cycle. The layout declares no variables or expressions, so a
 * rebind only clears the pending flag and never writes to a view.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.R;

public class ActivityVideoPickBindingImpl extends ActivityVideoPickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so IDs start at 1; the highest slot, 13, gives the array length of
        // 14 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.toolTitle, 3);
        sViewsWithIds.put(R.id.btns, 4);
        sViewsWithIds.put(R.id.videos, 5);
        sViewsWithIds.put(R.id.albums, 6);
        sViewsWithIds.put(R.id.folderSpiner, 7);
        sViewsWithIds.put(R.id.linMain, 8);
        sViewsWithIds.put(R.id.txtFolderName, 9);
        sViewsWithIds.put(R.id.videoList, 10);
        sViewsWithIds.put(R.id.videoListAlbums, 11);
        sViewsWithIds.put(R.id.defaultView, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    /**
     * All bits are set at first, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order, not the slot order; for example, the first
     * argument is slot 6, the view with R.id.albums. Changing the table above means changing the
     * matching index here.
     */
    private ActivityVideoPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[12]
            , (Spinner) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[13]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[11]
            , (Button) bindings[5]
            );
        // Clears the binding tag that marked the root during lookup, so the root is not mistaken
        // for a bound view later.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due, so executePendingBindings would run one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is ignored and every id is reported as
        // accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all that is needed, because no view depends on bound data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
