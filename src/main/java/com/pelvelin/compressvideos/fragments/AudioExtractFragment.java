/*
 * Lists the audio files the app has saved, opens one in a player on tap, and lets a long press
 * start a multi-selection for deleting or sharing. Above Android Q the list comes from a
 * MediaStore query on the audio relative path; otherwise the files in the audio directory are
 * listed, newest first. Loading and bulk deletion run on an io thread through RxJava, are added to
 * the hosting BaseActivity's disposable, and are applied on the main thread while a progress bar
 * covers the wait. Selection state is held in isMultiSelect, selectAudioModelList and actionMode,
 * and ending the action mode clears it. When the player returns with isChanged set, the matching
 * item is deleted and removed from the list.
 */
package com.pelvelin.compressvideos.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.activities.SavedAudioPlayerActivity;
import com.pelvelin.compressvideos.databinding.FragmentBinding;
import com.pelvelin.compressvideos.databinding.RowAudioFragmentBinding;
import com.pelvelin.compressvideos.model.VideoModel;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.TwoButtonDialogListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class AudioExtractFragment extends Fragment {

    /**
     * The adapter reads this backing list. getGeneratedAudio refills it on the io thread before
     * the adapter is set, and the delete paths shrink it on the main thread.
     */
    ArrayList<VideoModel> videoInfos = new ArrayList<>();
    FragmentBinding binding;
    Context context;
    /**
     * True while the contextual action mode runs; a tap then toggles selection instead of opening
     * the player.
     */
    boolean isMultiSelect = false;
    /**
     * Set in onCreateActionMode; multiSelectList sets its title and finishes it.
     */
    ActionMode actionMode;
    /**
     * Created in onCreateView. contains and remove compare with VideoModel equality, so that
     * equality decides which rows count as selected.
     */
    ArrayList<VideoModel> selectAudioModelList;

    public AudioExtractFragment() {

    }

    ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            isMultiSelect = true;
            mode.getMenuInflater().inflate(R.menu.action_menu, menu);
            actionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {

                // Deletion starts only on OK. Cancel dismisses the dialog and ends the mode, which
                // clears the selection through onDestroyActionMode.
                AppConstants.showDeleteDialog(getActivity(), new TwoButtonDialogListener() {
                    @Override
                    public void onOk() {
                        deleteAudios(mode);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        mode.finish();
                    }
                });

            } else if (item.getItemId() == R.id.action_share) {
                AppConstants.shareMultipleAudio(getActivity(), selectAudioModelList);
                mode.finish();
            }
            // The click is reported as handled for every item id, including ids that match neither
            // branch.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            isMultiSelect = false;
            // Every path that ends the mode (delete, share, cancel, unselecting the last row,
            // back) comes through here. Afterwards the selection is empty and rows redraw without
            // the highlight.
            selectAudioModelList.clear();
            binding.videoList.getAdapter().notifyDataSetChanged();
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment, container, false);
        // Created here so the list exists before any callback or holder touches it.
        selectAudioModelList = new ArrayList<>();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept for the load, delete and player-launch code, which run after this point.
        context = getActivity();

        binding.videoList.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager must be set first; openDisposal attaches the adapter only once
        // loading finishes.
        openDisposal();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void openDisposal() {
        // Disables every view under rlContainer and shows the spinner until the subscriber hides
        // it.
        showProgressBar();
        ((BaseActivity) getActivity()).disposable.add(Observable.fromCallable(() -> {
                    // Runs on the io thread. The returned false is ignored, because the subscriber
                    // only needs to know the load completed.
                    getGeneratedAudio(context);
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    hideProgressBar();
                    try {
                        // A new adapter is made on each load, reading videoInfos directly rather
                        // than a copy.
                        binding.videoList.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_audio_fragment, parent, false));
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                AudioHolder myHolder = (AudioHolder) holder;
                                myHolder.binding.name.setText(videoInfos.get(position).getName());

                                // Selected rows get the dark background and the others are
                                // transparent. Both branches must set a color because recycled
                                // rows keep their old one.
                                if (selectAudioModelList.contains(videoInfos.get(position))) {
                                    myHolder.binding.linMain.setBackgroundColor(getResources().getColor(R.color.blacks));
                                } else
                                    myHolder.binding.linMain.setBackgroundColor(Color.TRANSPARENT);

                                myHolder.binding.duration.setText(AppConstants.formatTime(videoInfos.get(position).getDuration()));

                                // The check always holds, since onCreateViewHolder only makes
                                // AudioHolder. executePendingBindings applies the row data now
                                // instead of on the next frame.
                                if (holder instanceof AudioHolder) {
                                    myHolder.binding.setData(videoInfos.get(position));
                                    myHolder.binding.executePendingBindings();
                                }
                            }

                            @Override
                            public int getItemCount() {
                                return videoInfos.size();
                            }
                        });
                        setDefaultView();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    /**
     * The empty-state view shows only when the list has no items, for example after the last item
     * is deleted.
     */
    private void setDefaultView() {
        if (videoInfos.size() > 0) {
            binding.defaultView.setVisibility(View.GONE);
        } else {
            binding.defaultView.setVisibility(View.VISIBLE);
        }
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
     * Recurses depth-first through the tree. A container holding a group with two views gets four
     * setEnabled calls in total.
     */
    private void setViewInteract(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                setViewInteract(child, enable);
            }
        }
    }

    public class AudioHolder extends RecyclerView.ViewHolder {
        RowAudioFragmentBinding binding;


        public AudioHolder(@NonNull View itemView) {
            super(itemView);
            // Reuses the row layout's binding, which onBindViewHolder fills.
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition reads the row's current position, so a tap after earlier
                    // removals still maps to the right item.
                    if (isMultiSelect) {
                        multiSelectList(videoInfos.get(getAdapterPosition()));
                    } else {
                        // Request code 101 is matched in onActivityResult. The whole model is
                        // passed as the extra, and the player sends a model back.
                        CollectionActivity.isItemClicked = true;
                        startActivityForResult(new Intent(context, SavedAudioPlayerActivity.class)
                                .putExtra(Constants.VIDEO_PATH, videoInfos.get(getAdapterPosition())), 101);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Consuming the long press stops a click from also firing on the same gesture.
                    longPress(getAdapterPosition(), view);
                    return true;
                }
            });
        }
    }

    private void longPress(int adapterPosition, View view) {
        // A running mode is kept: a new one would finish it and clear the selection.
        if (!isMultiSelect) {
            isMultiSelect = true;
            // Starting the mode calls onCreateActionMode, which stores actionMode before
            // multiSelectList uses it.
            getActivity().startActionMode(callback);
        }
        multiSelectList(videoInfos.get(adapterPosition));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void multiSelectList(VideoModel videoModel) {

        // Outside multi-select only the redraw happens.
        if (isMultiSelect) {
            if (selectAudioModelList.contains(videoModel)) {
                selectAudioModelList.remove(videoModel);
                // Unselecting the last row finishes the mode, and onDestroyActionMode then resets
                // the multi-select state.
                if (selectAudioModelList.size() == 0) {
                    actionMode.finish();
                }
            } else {
                selectAudioModelList.add(videoModel);
            }
            // For example, with three selected, tapping one of them again sets the title to 2
            // followed by the selected string.
            actionMode.setTitle(selectAudioModelList.size() + " " + getResources().getString(R.string.selected));
        }
        binding.videoList.getAdapter().notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteAudios(ActionMode mode) {
        showProgressBar();
        ((BaseActivity) getActivity()).disposable.add(Observable.fromCallable(() -> {
                    // getVideoUri holds a content Uri string above Q and an absolute path
                    // otherwise, matching the two branches of getGeneratedAudio.
                    for (int i = 0; i < selectAudioModelList.size(); i++) {
                        ContentResolver contentResolver = context.getContentResolver();
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            String selection = "title=?";
                            String[] selectionArgs = new String[]{selectAudioModelList.get(i).getName()};
                            // The title selection limits the delete to rows whose title equals the
                            // stored name.
                            contentResolver.delete(Uri.parse(selectAudioModelList.get(i).getVideoUri()), selection, selectionArgs);
                        } else {
                            File file = new File(selectAudioModelList.get(i).getVideoUri());
                            // The result of delete is ignored, so the item still leaves the list
                            // if the file remains.
                            file.delete();
                        }
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    hideProgressBar();
                    // The backing list is edited here on the main thread, where the adapter reads
                    // it, and not on the io thread.
                    videoInfos.removeAll(selectAudioModelList);
                    binding.videoList.getAdapter().notifyDataSetChanged();
                    selectAudioModelList.clear();
                    setDefaultView();
                    mode.finish();
                }, throwable -> {
                    hideProgressBar();
                    AppConstants.toastShort(context, "Delete failed!");
                    mode.finish();
                })
        );
    }

    public void getGeneratedAudio(Context context) {
        // Clearing first keeps a reload from duplicating entries.
        videoInfos.clear();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DURATION};

            // Each selection arg is wrapped in % wildcards, so any RELATIVE_PATH that contains the
            // app's audio path matches.
            String selection = MediaStore.Audio.Media.RELATIVE_PATH + " like ? ";

            String[] selectionArgs = new String[]{"%" + AppConstants.getPathAudio() + "%"};

            // The DATE_MODIFIED DESC sort gives newest first, the same order as the file branch.
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
            // A null or empty cursor leaves the list empty, which later shows the empty-state
            // view.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    // The Uri is built on the Files collection with the row's _ID; for example, id
                    // 42 gives the external files Uri ending in /42.
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                    long videoDate = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
                    String format = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));


                    // On this branch the format holds the MIME type; on the file branch it is
                    // empty.
                    videoInfos.add(new VideoModel("", contentUri.toString(), title, format, videoDate, duration, size));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {

            File directory = new File(AppConstants.getPathAudio());

            if (directory.isDirectory()) {
                // listFiles returns null on an I/O error, which is why the null check below
                // exists.
                File[] files = directory.listFiles();

                if (files != null) {
                    // Sort the files by last modification date, newest first
                    Arrays.sort(files, new Comparator<File>() {
                        public int compare(File file1, File file2) {
                            // The arguments are swapped to sort in descending order: a file
                            // modified at 200 sorts before one modified at 100.
                            return Long.compare(file2.lastModified(), file1.lastModified());
                        }
                    });
                    for (int i = 0; i < files.length; i++) {
                        // The duration is read from each file through getDurationFile, using the
                        // activity as context.
                        videoInfos.add(new VideoModel("", files[i].getAbsolutePath(), files[i].getName(), "",
                                files[i].lastModified(), AppConstants.getDurationFile(getActivity(), files[i].getAbsolutePath()),
                                files[i].length()));
                    }
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {

            // Only a result that carries isChanged=true triggers deletion; a null intent or a
            // missing extra leaves the list as it is.
            if (data != null && data.getBooleanExtra("isChanged", false)) {
                VideoModel videoModel = data.getParcelableExtra("model");
                // The lookup relies on VideoModel equality matching the model the player sends
                // back.
                int index = videoInfos.indexOf(videoModel);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    String selection = "title=?";
                    String[] selectionArgs = new String[]{videoInfos.get(index).getName()};
                    try {
                        context.getContentResolver().delete(Uri.parse(videoInfos.get(index).getVideoUri()), selection, selectionArgs);
                    } catch (SecurityException e) {
                        // Returning here keeps the item in the list when the content resolver
                        // refuses the delete.
                        AppConstants.toastShort(context, "Delete failed!");
                        return;
                    }
                } else {
                    File file = new File(videoInfos.get(index).getVideoUri());
                    file.delete();
                }
                // The int overload removes by position, and notifyItemRemoved then updates just
                // that row instead of redrawing the whole list.
                videoInfos.remove(index);
                binding.videoList.getAdapter().notifyItemRemoved(index);
                setDefaultView();
            }
        }
    }
}
