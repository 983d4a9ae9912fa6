/*
 * Lists the audio files found in the folder named by AppConstants.getPathAudio, newest first, and
 * opens one in AudioPlayerActivity when its row is tapped. onActivityCreated starts
 * GetVideosListAsync, which fills videoInfos off the main thread behind a progress dialog and
 * then, on the main thread, attaches an adapter reading that same list. The placeholder view shows
 * only while the list is empty. When the player returns data under request code 101, the matching
 * entry is removed and the list redrawn.
 */
package com.pelvelin.compressvideos.actvity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.databinding.ActivityVideoPickBinding;
import com.pelvelin.compressvideos.databinding.RowAudioBinding;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class AudioExtractFragment extends Fragment {
	ActivityVideoPickBinding binding;
	Context context;
	/**
	 * Filled by getGeneratedAudio and read by the adapter; each position maps one row to one
	 * entry.
	 */
	ArrayList<VideoInfo> videoInfos = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.activity_video_pick, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();

		binding.videoList.setLayoutManager(new LinearLayoutManager(context));
		new GetVideosListAsync().execute();
	}

	/**
	 * Hides the placeholder once at least one file is listed and shows it for an empty list.
	 */
	private void setDefaultView() {
		if (videoInfos.size() > 0)
			binding.defaultView.setVisibility(View.GONE);
		else
			binding.defaultView.setVisibility(View.VISIBLE);
	}

	@SuppressLint("StaticFieldLeak")
	private class GetVideosListAsync extends AsyncTask<String, String, String> {

		ProgressDialog ringProgressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			ringProgressDialog = new ProgressDialog(context);
			ringProgressDialog.setMessage(getResources().getString(R.string.please_wait));
			ringProgressDialog.setCancelable(false);
			ringProgressDialog.setIndeterminate(true);
			ringProgressDialog.show();
		}

		/**
		 * Runs on a worker thread; the adapter only reads the list after this returns, since it is
		 * attached in onPostExecute.
		 */
		protected String doInBackground(String... urls) {
			getGeneratedAudio(context);
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any exception while dismissing or binding is printed and otherwise ignored.
			try {
				ringProgressDialog.dismiss();

				binding.videoList.setAdapter(new RecyclerView.Adapter() {
					@NonNull
					@Override
					public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
						return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_audio, parent, false));
					}

					@Override
					public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
						if (holder instanceof AudioHolder) {
							AudioHolder audioHolder = (AudioHolder) holder;
							audioHolder.binding.setData(videoInfos.get(position));
							audioHolder.binding.executePendingBindings();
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
		}
	}

	public void getGeneratedAudio(Context context) {
		// Cleared first, since a recreated view runs this again on the same instance.
		videoInfos.clear();
		// A missing folder or a path that is not a directory leaves the list empty, and listFiles
		// returning null does the same.
		File directory = new File(AppConstants.getPathAudio());
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();

			if (files != null) {
				// Newest files first
				Arrays.sort(files, new Comparator<File>() {
					public int compare(File file1, File file2) {
						// Descending by modification time: a file changed at 200 sorts before one
						// changed at 100.
						return Long.compare(file2.lastModified(), file1.lastModified());
					}
				});

				for (int i = 0; i < files.length; i++) {
					// Only paths AppConstants.isAudioFile accepts are kept; each entry also stores
					// the duration read from the file.
					if (AppConstants.isAudioFile(files[i].getAbsolutePath())) {
						videoInfos.add(new VideoInfo(files[i].getAbsolutePath(), AppConstants.getDurationFile(context, files[i].getAbsolutePath())));
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The player sets a result carrying its launch intent only after deleting the file, so
		// non-null data here means that file is gone; remove matches through VideoInfo.equals and
		// leaves the list unchanged if nothing matches.
		if (requestCode == 101) {
			if (data != null) {
				VideoInfo videoInfo = data.getParcelableExtra(Constants.VIDEO_PATH);
				videoInfos.remove(videoInfo);
				binding.videoList.getAdapter().notifyDataSetChanged();
				setDefaultView();
			}
		}
	}

	public class AudioHolder extends RecyclerView.ViewHolder {
		RowAudioBinding binding;

		public AudioHolder(@NonNull View itemView) {
			super(itemView);
			binding = DataBindingUtil.bind(itemView);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Marks that an item was opened, which sends CollectionActivity's back press
					// through its BackPressedAd path.
					CollectionActivity.isItemClicked = true;
					Intent intent = new Intent(context, AudioPlayerActivity.class);
					// getAdapterPosition gives the row's current index, so the extra is the entry
					// now shown in this row, not the one it was first bound to.
					intent.putExtra(Constants.VIDEO_PATH, videoInfos.get(getAdapterPosition()));
					startActivityForResult(intent, 101);
				}
			});
		}
	}

}
