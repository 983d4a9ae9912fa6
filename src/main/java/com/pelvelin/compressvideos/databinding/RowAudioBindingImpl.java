/*
 * Writes a VideoInfo's name and formatted duration into the two text views of an audio row.
 * setData records the item, sets a dirty bit and schedules a rebind; executeBindings later reads
 * and clears the flags and updates the views once. Bit 0x1 means the data changed and bit 0x2
 * means everything was invalidated, so either bit is enough to refresh the text.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;

public class RowAudioBindingImpl extends RowAudioBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // No ID table is used; the two text views are found through their binding tags, which gives
    // slots 0 to 2.
    sViewsWithIds = null;
  }

  @NonNull private final LinearLayout mboundView0;
  @NonNull private final TextView mboundView1;
  @NonNull private final TextView mboundView2;
  /**
   * All bits are set, so the row counts as pending before its first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RowAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    // The tags on the bound views are cleared after mapping, so they are not found again as
    // binding markers.
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses the invalidate-all bit, which is separate from the data bit, so executeBindings
      // refreshes the row even if no data has been set.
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
    // Only the data variable is handled; any other id returns false to tell the caller it was not
    // accepted.
    if (BR.data == variableId) {
      setData((VideoInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable VideoInfo Data) {
    this.mData = Data;
    synchronized (this) {
      // Marks the data as changed, under the same lock that executeBindings uses to read and clear
      // the flags.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners on this binding that data changed, before the views are updated
    // by the scheduled rebind.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared in one locked step. A setData arriving during the update
      // therefore sets a fresh bit and schedules another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dataName = null;
    long dataDuration = 0;
    VideoInfo data = mData;

    // The mask 0x3 covers both the data bit and the invalidate-all bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item, the name stays null and the duration stays 0, so the row shows no name
      // and formatTime(0).
      if (data != null) {
        dataName = data.getName();
        dataDuration = data.getDuration();
      }
      TextViewBindingAdapter.setText(this.mboundView1, dataName);
      // The duration text is rewritten on every qualifying rebind, even when the value is
      // unchanged.
      TextViewBindingAdapter.setText(this.mboundView2, AppConstants.formatTime(dataDuration));
    }
  }
}
