/*
 * Binds the audio row layout to a VideoModel and keeps typed references to its root LinearLayout
 * and its name and duration TextViews. The constructor maps the inflated views into a three-slot
 * array, passes them to the base class and schedules a first binding pass. The setter only stores
 * the model for getData() and marks nothing dirty. executeBindings only clears the flags, so this
 * binding writes to no view.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.VideoModel;

public class RowAudioFragmentBindingImpl extends RowAudioFragmentBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Maps a view id to its slot in the bindings array: name goes to slot 1 and duration to slot 2,
   * and slot 0 is the root.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.duration, 2);
  }

  /**
   * Every bit starts set, so hasPendingBindings() is true until the constructor's invalidateAll()
   * narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RowAudioFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowAudioFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[2],
        (LinearLayout) bindings[0],
        (TextView) bindings[1]);
    this.linMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than BR.data returns false, which tells the caller the value was not taken.
    if (BR.data == variableId) {
      setData((VideoModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable VideoModel Data) {
    this.mData = Data;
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
