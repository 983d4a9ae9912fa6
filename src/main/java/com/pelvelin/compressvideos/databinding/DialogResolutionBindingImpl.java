/*
 * Concrete binding for the resolution dialog. It maps the root LinearLayout and the resolution
 * RecyclerView into slots and passes the list up to the parent. Its rebind cycle only clears a
 * single dirty bit, because the layout has no variables.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvelin.compressvideos.R;

public class DialogResolutionBindingImpl extends DialogResolutionBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The list takes slot 1 and slot 0 is the root, so the lookup array has length 2.
    sViewsWithIds.put(R.id.resolutionList, 1);
  }

  @NonNull private final LinearLayout mboundView0;
  /**
   * Every bit is set, so the binding starts out pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogResolutionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogResolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the lookup tag from the root after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and its value ignored, since none are declared.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
