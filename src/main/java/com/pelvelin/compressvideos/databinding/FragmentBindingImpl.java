/*
 * Concrete binding for the fragment layout. A table maps three view IDs to slots, and the
 * constructor casts those slots in the parent's parameter order. The rebind cycle only clears a
 * dirty bit, because the layout binds no data.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvelin.compressvideos.R;

public class FragmentBindingImpl extends FragmentBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root RelativeLayout, so with three IDs the array below has length 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoList, 1);
    sViewsWithIds.put(R.id.defaultView, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
  }

  @NonNull private final RelativeLayout mboundView0;
  /**
   * All bits are set, meaning a rebind is pending from the start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order is defaultView, progressBar, videoList, which are slots 2, 3 and 1.
    // Reordering the table without updating this call would hand a view to the wrong field or fail
    // the cast.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[2],
        (ProgressBar) bindings[3],
        (RecyclerView) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the lookup tag from the root after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules the first rebind.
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
      // Stays nonzero until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so the value is ignored for every id.
    return true;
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
