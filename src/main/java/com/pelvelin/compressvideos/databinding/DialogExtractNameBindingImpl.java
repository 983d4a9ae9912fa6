/*
 * Binds the extract-name dialog layout, whose root LinearLayout holds a file-name EditText plus
 * cancel and save buttons. The constructor finds those views by ID, places them in a four-slot
 * array and passes them to the parent. With no variables, each rebind only clears the pending
 * flag.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelvelin.compressvideos.R;

public class DialogExtractNameBindingImpl extends DialogExtractNameBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 follow these IDs; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameOfFile, 1);
    sViewsWithIds.put(R.id.cancel, 2);
    sViewsWithIds.put(R.id.save, 3);
  }

  @NonNull private final LinearLayout mboundView0;
  /**
   * Equal to -1: every bit is set, so the binding is pending until its first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogExtractNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogExtractNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order is cancel, nameOfFile, save, so the indexes run 2, 1, 3 rather than in
    // slot order.
    super(bindingComponent, root, 0,
        (Button) bindings[2],
        (EditText) bindings[1],
        (Button) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the lookup tag on the root so it is not treated as a bound view again.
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
      // Nonzero means construction or invalidateAll has left a rebind pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no declared variables, any id is accepted and the value is dropped.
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
