/*
 * Binds the split-video screen layout. A static table maps each view id to a slot in the array
 * that mapBindings fills from the view tree, and the constructor casts those slots to their widget
 * types and passes them to the superclass fields. The included toolbar layout sits in slot 1 and
 * is tracked as a child binding, so invalidation, the pending check, the lifecycle owner and
 * execution all pass through to it. A synchronized dirty-flag word records what changed.
 * executeBindings clears it and only re-runs the toolbar's bindings, because no view here reads
 * the model.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.R;

public class ActivitySplitVideoBindingImpl extends ActivitySplitVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the size of the bindings array, slots 0 through 24, and it must match the count
        // that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The root in slot 0 includes one layout, tagged "toolbar", and that layout's binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.pelvelin.compressvideos.R.layout.toolbar});
        // Each entry sends a view found by id to a fixed slot, and the constructor's casts read
        // those same slots. Renumbering a slot here without changing the cast below would cast the
        // wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoName, 2);
        sViewsWithIds.put(R.id.videoSize, 3);
        sViewsWithIds.put(R.id.videoDuration, 4);
        sViewsWithIds.put(R.id.exo_player, 5);
        sViewsWithIds.put(R.id.playPauseClick, 6);
        sViewsWithIds.put(R.id.playPause, 7);
        sViewsWithIds.put(R.id.currentPos, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
        sViewsWithIds.put(R.id.totalDuration, 10);
        sViewsWithIds.put(R.id.trim, 11);
        sViewsWithIds.put(R.id.cutOut, 12);
        sViewsWithIds.put(R.id.bottomView, 13);
        sViewsWithIds.put(R.id.start, 14);
        sViewsWithIds.put(R.id.middle, 15);
        sViewsWithIds.put(R.id.end, 16);
        sViewsWithIds.put(R.id.layoutRange, 17);
        sViewsWithIds.put(R.id.llFrm, 18);
        sViewsWithIds.put(R.id.thumbnailList, 19);
        sViewsWithIds.put(R.id.cutOutSlider, 20);
        sViewsWithIds.put(R.id.rangeSlider, 21);
        sViewsWithIds.put(R.id.txtCurrentDuration, 22);
        sViewsWithIds.put(R.id.txtSelectedTime, 23);
        sViewsWithIds.put(R.id.txtTotalDuration, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplitVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the filled slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySplitVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the toolbar binding handled
        // in onFieldChange. The arguments follow the superclass parameter order, not slot order;
        // for example, the first is slot 13, bottomView.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (com.pelvelin.compressvideos.utility.CutOutRangeSlider) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.pelvelin.compressvideos.utility.CutOutRangeSlider) bindings[21]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.pelvelin.compressvideos.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The layout tag used while mapping is cleared once the view is held, so the view no
        // longer carries it.
        this.mboundView0.setTag(null);
        // Registering the toolbar as a contained binding lets this binding drive its changes and
        // rebinds.
        setContainedBinding(this.tools);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, named null in the mapping below. The toolbar is
                // invalidated as well, so both rebind on the same pass.
                mDirtyFlags = 0x4L;
        }
        tools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit here, or pending work in the toolbar, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id than the model's returns false, so the caller knows it
        // was not taken.
        if (BR.model == variableId) {
            setModel((com.pelvelin.compressvideos.model.Resolution) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelvelin.compressvideos.model.Resolution Model) {
        // Only stores the model for getModel. No dirty bit is set and no rebind is requested here.
        this.mModel = Model;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so data it observes follows the same lifecycle
        // as this screen.
        tools.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTools((com.pelvelin.compressvideos.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTools(com.pelvelin.compressvideos.databinding.ToolbarBinding Tools, int fieldId) {
        // fieldId 0 is the library's "all properties" id. Setting 0x1 marks tools dirty, and
        // returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work starts, so a change that arrives during the
            // toolbar pass sets a fresh bit and schedules another rebind.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings, since this layout has no expression of its own
        // to evaluate.
        executeBindingsOn(tools);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tools
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
