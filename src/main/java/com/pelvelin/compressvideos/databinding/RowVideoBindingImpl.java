/*
 * Loads a video row's thumbnail. setData stores the VideoInfo, marks bit 0x1 dirty and asks for a
 * rebind, and executeBindings later passes the video's path to CustomBinding.loadImage for the
 * ImageView. invalidateAll sets bit 0x2, so a new video and a full refresh both reload the image.
 * The flags are read and cleared under the object's lock, so a change made during a pass is not
 * lost.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.CustomBinding;
import com.pelvelin.compressvideos.utility.SquareLayout;

public class RowVideoBindingImpl extends RowVideoBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  @NonNull private final SquareLayout mboundView0;
  @NonNull private final ImageView mboundView1;
  /**
   * Bit 0x1 is a new data value and 0x2 a full invalidation. All bits start set, so the binding
   * counts as pending before the constructor runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RowVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the SquareLayout root and index 1 is the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (SquareLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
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
      // OR keeps a pending 0x2 bit from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dataPath = null;
    VideoInfo data = mData;

    // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the image loads; with
    // no data set, dataPath stays null and loadImage receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
        dataPath = data.getPath();
      }
      CustomBinding.loadImage(this.mboundView1, dataPath);
    }
  }
}
