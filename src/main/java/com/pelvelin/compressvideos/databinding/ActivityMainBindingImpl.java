/*
 * Binding for activity_main. It maps the five button ids and the included toolbar into slots,
 * passes them to ActivityMainBinding, and keeps the toolbar binding in step for invalidation,
 * pending checks, rebinds and the lifecycle owner. The layout has no variables, so the only state
 * is the dirty-flag word.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.pelvelin.compressvideos.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable private static final IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // Slots do not follow id order: the constructor reads btnCollection from slot 6 and
    // btnCompress from slot 2, matching these entries.
    sViewsWithIds.put(R.id.btnCollection, 6);
    sViewsWithIds.put(R.id.btnCompress, 2);
    sViewsWithIds.put(R.id.btnMp3, 5);
    sViewsWithIds.put(R.id.btnSpeed, 4);
    sViewsWithIds.put(R.id.btnTrim, 3);
  }

  @NonNull private final LinearLayout mboundView0;
  /**
   * All bits are set until the constructor's invalidateAll narrows the word to bit 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: root at 0, the toolbar binding at 1, and the buttons at 2 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (Button) bindings[6],
        (Button) bindings[2],
        (Button) bindings[5],
        (Button) bindings[4],
        (Button) bindings[3],
        (ToolbarBinding) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.tools);
    setRootTag(root);
    // Schedules the first rebind, which also runs the toolbar's.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    tools.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return tools.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since this layout declares no variables to store.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tools.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        // Bit 0 records a change reported for local field 0 with field id 0 (BR._all).
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(tools);
  }
}
