/*
 * Binds a toolbar layout that has no data variables. A static table maps five view ids to slots in
 * the bindings array, and the private constructor passes those views to the superclass. One dirty
 * bit records whether a rebind is pending. With no variables to apply, executeBindings only clears
 * that bit.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.View;

import com.pelvelin.compressvideos.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root
        // toolbar, which has no entry here, so the constructor casts bindings[0] to Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.toolTitle, 2);
        sViewsWithIds.put(R.id.imgRefresh, 3);
        sViewsWithIds.put(R.id.cards, 4);
        sViewsWithIds.put(R.id.txt, 5);
    }
    private long mDirtyFlags = -1L;

    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 6 is the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used. Setting it keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
