/*
 * Lists the app's saved videos in a three-column grid and lets the user open, share or delete
 * them. The list is loaded off the main thread, from MediaStore on releases above Q or from a
 * folder listing otherwise. videoInfos holds the listed models and selectVideoModelList the
 * current selection. The adapter, the row click handlers, the action-mode callback and both delete
 * paths all read and change these two lists, and each change is followed by an adapter notify. A
 * long press starts a contextual action mode, after which taps toggle selection instead of opening
 * the player.
 */
package com.pelvelin.compressvideos.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.activities.SavedVideoPlayerActivity;
import com.pelvelin.compressvideos.databinding.FragmentBinding;
import com.pelvelin.compressvideos.databinding.RowVideoFragmentBinding;
import com.pelvelin.compressvideos.model.VideoModel;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.TwoButtonDialogListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class VideoCompressFragment extends Fragment {

    /**
     * Set in onCreateView; the later getAdapter() calls also assume openDisposal's subscriber has
     * already installed an adapter.
     */
    FragmentBinding binding;
    /**
     * Cleared and refilled by getGeneratedVideos on an io thread, then read by the adapter on the
     * main thread once observeOn hands the result over.
     */
    List<VideoModel> videoInfos = new ArrayList<>();
    /**
     * Assigned in onCreateActionMode; multiSelectList uses it to update the title and to finish
     * the mode.
     */
    ActionMode actionMode;
    Context context;
    /**
     * Created in onCreateView. Matching uses List.contains, remove and removeAll, which rely on
     * VideoModel's equals.
     */
    ArrayList<VideoModel> selectVideoModelList;
    /**
     * True from the start of the action mode until onDestroyActionMode; it switches a row tap
     * between toggling selection and opening the player.
     */
    boolean isMultiSelect = false;

    ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // longPress also sets this before startActionMode; setting it here keeps it true
            // whichever path starts the mode.
            isMultiSelect = true;
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.action_menu, menu);
            actionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Delete asks for confirmation first and the mode stays open while the dialog shows.
            // deleteVideos finishes it on success or error, and cancel dismisses the dialog and
            // finishes it, which clears the selection.
            if (item.getItemId() == R.id.action_delete) {
                AppConstants.showDeleteDialog(getActivity(), new TwoButtonDialogListener() {
                    @Override
                    public void onOk() {
                        deleteVideos(mode);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        mode.finish();
                    }
                });

            } else if (item.getItemId() == R.id.action_share) {
                // Finishing right after handing over the selection ends multi-select;
                // onDestroyActionMode then empties the list.
                AppConstants.shareMultipleVideo(getActivity(), selectVideoModelList);
                mode.finish();
            }
            // Every click is reported as handled, including items matched by neither branch.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on every end of the mode: share, delete, cancel, an emptied selection or the
            // back gesture. It resets the flag, empties the selection and redraws so the selection
            // overlays disappear.
            isMultiSelect = false;
            selectVideoModelList.clear();
            binding.videoList.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment, container, false);
        selectVideoModelList = new ArrayList<>();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getGeneratedVideos and both delete paths use this context, so it must be set before
        // openDisposal runs.
        context = getActivity();
        binding.videoList.setLayoutManager(new GridLayoutManager(context, 3));
        openDisposal();
    }

    /**
     * Loads the list on Schedulers.io and builds the adapter on the main thread. The subscription
     * goes into the host's composite disposable, so the host must be a BaseActivity. The callable
     * returns false only because RxJava 2 fromCallable must emit a non-null value.
     */
    private void openDisposal() {
        // Disables every view under rlContainer while loading; the subscriber re-enables them.
        showProgressBar();
        ((BaseActivity) getActivity()).disposable.add(
                Observable
                        .fromCallable(() -> {
                            getGeneratedVideos(context);
                            return false;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            hideProgressBar();
                            try {
                                // A fresh adapter is created on each load and reads videoInfos
                                // directly.
                                binding.videoList.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        return new VideoPickHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_fragment, parent, false));
                                    }

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // The uri string is a content uri above Q and a plain file
                                        // path otherwise; Glide loads a thumbnail from either.
                                        Glide.with(getActivity()).load(videoInfos.get(position).getVideoUri())
                                                .into(((VideoPickHolder) holder).binding.imgVideo);

                                        ((VideoPickHolder) holder).binding.videoSize.setText(AppConstants.formatSize(videoInfos.get(position).getLength()));
                                        // The two overlay views show only for selected items. The
                                        // else branch resets recycled rows that showed them for an
                                        // earlier item.
                                        if (selectVideoModelList.contains(videoInfos.get(position))) {
                                            ((VideoPickHolder) holder).binding.ivSelectImage.setVisibility(View.VISIBLE);
                                            ((VideoPickHolder) holder).binding.linlongClick.setVisibility(View.VISIBLE);
                                        } else {
                                            ((VideoPickHolder) holder).binding.ivSelectImage.setVisibility(View.GONE);
                                            ((VideoPickHolder) holder).binding.linlongClick.setVisibility(View.GONE);
                                        }

                                        // executePendingBindings applies the new data at once, so
                                        // a recycled row does not show the previous item's data
                                        // for a frame.
                                        if (holder instanceof VideoPickHolder) {
                                            ((VideoPickHolder) holder).binding.setData(videoInfos.get(position));
                                            ((VideoPickHolder) holder).binding.executePendingBindings();
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return videoInfos.size();
                                    }
                                });
                                // Shows the empty-state view when the load found nothing.
                                setDefaultView();
                            } catch (Exception e) {
                                // The progress bar is already hidden here, so an exception during
                                // adapter setup leaves an interactive but possibly empty screen.
                                e.printStackTrace();
                            }
                        })
        );
    }


    public void hideProgressBar() {
        setViewInteract((RelativeLayout) binding.getRoot().findViewById(R.id.rlContainer), true);
        binding.progressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        setViewInteract((RelativeLayout) binding.getRoot().findViewById(R.id.rlContainer), false);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the enabled state on v and, depth first, on every descendant.
     */
    private void setViewInteract(View v, boolean value) {
        v.setEnabled(value);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                setViewInteract(child, value);
            }
        }
    }

    /**
     * The empty-state view is visible only while videoInfos is empty.
     */
    private void setDefaultView() {
        if (videoInfos.size() > 0) {
            binding.defaultView.setVisibility(View.GONE);
        } else {
            binding.defaultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the size reported by the resolver's file descriptor, or 0 when the uri cannot be
     * opened; getStatSize itself returns -1 when the size is unknown.
     */
    private long getFileSize(Context context, Uri fileUri) {
        ParcelFileDescriptor f = null;
        try {
            f = context.getContentResolver().
                    openFileDescriptor(fileUri, "r");
            return f.getStatSize();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * startActionMode must run first: it calls onCreateActionMode, which sets actionMode, and
     * multiSelectList needs that field for setTitle. A long press during multi-select keeps the
     * running mode, since a new one would finish it and clear the selection.
     */
    private void longPress(int position, View view) {
        if (!isMultiSelect) {
            isMultiSelect = true;
            getActivity().startActionMode(callback);
        }
        // This toggles the pressed item, so a long press on a row that is already selected
        // deselects it.
        multiSelectList(videoInfos.get(position));

    }

    /**
     * Toggles the item's membership. Removing the last item finishes the mode, whose
     * onDestroyActionMode clears the flag and the list. Example: with two selected, tapping one
     * leaves one and the title "1 selected".
     */
    private void multiSelectList(VideoModel currentVideoModel) {
        if (isMultiSelect) {
            if (selectVideoModelList.contains(currentVideoModel)) {
                selectVideoModelList.remove(currentVideoModel);

                if (selectVideoModelList.size() == 0) {
                    actionMode.finish();
                }

            } else {
                selectVideoModelList.add(currentVideoModel);
            }
            actionMode.setTitle(selectVideoModelList.size() + " " + getResources().getString(R.string.selected));
        }

        // The redraw also runs outside multi-select, when the selection has not changed.
        binding.videoList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Click listeners are attached once per holder and read getAdapterPosition at click time, so
     * they follow the row after items move or are removed.
     */
    public class VideoPickHolder extends RecyclerView.ViewHolder {
        RowVideoFragmentBinding binding;

        public VideoPickHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelect) {
                        multiSelectList(videoInfos.get(getAdapterPosition()));
                    } else {
                        // A static flag on CollectionActivity is set before the player is
                        // launched.
                        CollectionActivity.isItemClicked = true;
                        // Request code 101 is matched in onActivityResult. The model travels as
                        // the VIDEO_PATH extra, with isFromDbModel set to true.
                        startActivityForResult(new Intent(context, SavedVideoPlayerActivity.class)
                                .putExtra(Constants.VIDEO_PATH, videoInfos.get(getAdapterPosition()))
                                .putExtra("isFromDbModel", true), 101);
                    }

                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    longPress(getAdapterPosition(), v);
                    return true;
                }
            });
        }
    }


    /**
     * Deletes each selected video on an io thread; back on the main thread the selection is
     * removed from videoInfos and the adapter notified.
     */
    private void deleteVideos(ActionMode mode) {
        showProgressBar();
        ((BaseActivity) getActivity()).disposable.add(
                Observable
                        .fromCallable(() -> {
                            for (int i = 0; i < selectVideoModelList.size(); i++) {
                                ContentResolver contentResolver = context.getContentResolver();
                                // The test is strictly greater than Q, so Q itself takes the file
                                // branch, the same split getGeneratedVideos uses. Above Q,
                                // deletion goes through the model's content uri with a TITLE
                                // filter on its name; otherwise the uri string is treated as a
                                // file path.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    String selection = MediaStore.Images.Media.TITLE + "=?";
                                    String[] selectionArgs = new String[]{
                                            selectVideoModelList.get(i).getName()
                                    };
                                    contentResolver.delete(Uri.parse(selectVideoModelList.get(i).getVideoUri()), selection, selectionArgs);
                                } else {
                                    File fileDelete = new File(selectVideoModelList.get(i).getVideoUri());
                                    // The boolean result is not checked, so a file that is not
                                    // removed still leaves the list in the subscriber.
                                    fileDelete.delete();
                                }
                            }
                            return false;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            hideProgressBar();
                            // removeAll must run before clear; clearing first would remove nothing
                            // from videoInfos.
                            videoInfos.removeAll(selectVideoModelList);
                            binding.videoList.getAdapter().notifyDataSetChanged();
                            selectVideoModelList.clear();
                            setDefaultView();
                            mode.finish();
                        }, error -> {
                            hideProgressBar();
                            AppConstants.toastShort(context, "Delete failed!");
                            mode.finish();
                        })
        );
    }

    /**
     * Called on an io thread by openDisposal. It fills videoInfos newest first from MediaStore
     * above Q and from the video folder otherwise.
     */
    public void getGeneratedVideos(Context context) {
        videoInfos.clear();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri collection;
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projectionAsAlbumId = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DURATION,
            };

            // LIKE with % on both sides matches any relative path containing the app's video
            // folder, including its subfolders.
            String selection = MediaStore.Video.Media.RELATIVE_PATH + " like ? ";
            String[] selectionAsAlbumId = new String[]{
                    "%" + AppConstants.getPathVideo() + "%"
            };

            // Newest modification first.
            String sortOrderAdded = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

            Cursor cursorItem = contentResolver.query(
                    collection,
                    projectionAsAlbumId,
                    selection,
                    selectionAsAlbumId,
                    sortOrderAdded
            );

            int titleColumn;

            // A null cursor or a query with no rows leaves videoInfos empty.
            if (cursorItem != null && cursorItem.getCount() > 0) {
                while (cursorItem.moveToNext()) {
                    // Get values of columns for a given video.
                    titleColumn = cursorItem.getColumnIndex(MediaStore.Video.Media.TITLE);
                    String title = cursorItem.getString(titleColumn);
                    Log.e("Vidtitle", title);
                    // Images.Media.SIZE names the same MediaColumns size column as the video one,
                    // so it resolves in this video cursor.
                    int sizeColumn = cursorItem.getColumnIndex(MediaStore.Images.Media.SIZE);
                    long size = cursorItem.getLong(sizeColumn);
                    int durationColumn = cursorItem.getColumnIndex(MediaStore.Video.Media.DURATION);
                    long duration = cursorItem.getLong(durationColumn);
                    int contentUriColumn = cursorItem.getColumnIndex(MediaStore.Video.Media._ID);
                    // The uri is built from the external Files collection plus the row id. Its
                    // string becomes the model's video uri, used for thumbnails, sharing and
                    // deletion.
                    Uri contentUriItem = ContentUris.withAppendedId(
                            MediaStore.Files.getContentUri("external"), cursorItem.getLong(contentUriColumn));
                    // Stores column values and the contentUri in a local object
                    // that represents the media file.
                    int dateColumn = cursorItem.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                    int mimeTypeColumn = cursorItem.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                    String mimeType = cursorItem.getString(mimeTypeColumn);
                    // DATE_ADDED is in seconds since the epoch, while the file branch stores
                    // lastModified in milliseconds.
                    videoInfos.add(new VideoModel("", contentUriItem.toString(), title, mimeType, cursorItem.getLong(dateColumn), duration, size));
                }
            }


            if (cursorItem != null) {
                cursorItem.close();
            }
        } else {
            // On Q and below the folder is listed directly.
            File path = new File(AppConstants.getPathVideo());

            if (path.isDirectory()) {
                File[] files = path.listFiles();
                // listFiles returns null if the directory cannot be read.
                if (files != null) {

                    // The comparator swaps its arguments to sort by lastModified descending. For
                    // files modified at 1000 and 2000, compare(file1000, file2000) is
                    // Long.compare(2000, 1000) = 1, so the 2000 file comes first.
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File file, File t1) {
                            return Long.compare(t1.lastModified(), file.lastModified());
                        }
                    });

                    for (int i = 0; i < files.length; i++) {
                        // Only paths that isVideoFile accepts are kept, and each file's duration
                        // is read one by one through getDurationFile.
                        if (AppConstants.isVideoFile(files[i].getAbsolutePath())) {
                            videoInfos.add(new VideoModel("", files[i].getAbsolutePath(), files[i].getName(), "", files[i].lastModified(), AppConstants.getDurationFile(getActivity(), files[i].getAbsolutePath()), files[i].length()));
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the player launched with code 101 are handled.
        if (requestCode == 101) {
            // The player reports a change by returning isChanged and the model. The item that
            // indexOf finds by equals is then deleted from storage and from the list.
            if (data != null && data.getBooleanExtra("isChanged", false)) {
                VideoModel model = data.getParcelableExtra("model");
                int pos = videoInfos.indexOf(model);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    String selection = MediaStore.Images.Media.TITLE + "=?";
                    String[] selectionArgs = new String[]{
                            videoInfos.get(pos).getName()
                    };
                    try {
                        context.getContentResolver().delete(Uri.parse(videoInfos.get(pos).getVideoUri()), selection, selectionArgs);
                    } catch (SecurityException e) {
                        AppConstants.toastShort(context, "Delete failed!");
                        return;
                    }
                } else {
                    File fileDelete = new File(videoInfos.get(pos).getVideoUri());
                    fileDelete.delete();
                }
                // Removing by index and then calling notifyItemRemoved with the same position
                // animates only that row.
                videoInfos.remove(pos);
                binding.videoList.getAdapter().notifyItemRemoved(pos);
                setDefaultView();
            }
        }

    }

}
