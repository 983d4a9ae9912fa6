/*
 * Runs the ffmpeg arguments passed in the intent in the background, shows progress, and then opens
 * a player for the output. init reads the source path, output path, title and argument list. It
 * then installs a global statistics callback that turns ffmpeg's elapsed time into a percentage of
 * the source duration, and starts the task. With the cutout flag, a second argument list runs only
 * after the first succeeds. On success the output is media-scanned and opened in an audio or video
 * player and this screen finishes; on failure it stays up with a toast.
 */
package com.pelvelin.compressvideos.actvity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.util.AsyncExecuteTask;
import com.arthenica.mobileffmpeg.util.ExecuteCallback;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.MainActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.ActivityConvertScreenBinding;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.Constants;

import java.math.BigDecimal;
import java.util.List;

public class ConvertScreenActivity extends BaseActivity {
    ActivityConvertScreenBinding binding;
    String outputVideoPath;
    String videoPath;
    String title;
    /**
     * Source duration used as the progress denominator; a value of 0 is replaced by 1 so the
     * division never fails.
     */
    long vDuration;


    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(ConvertScreenActivity.this, R.layout.activity_convert_screen);
        // Runs right after the content view is set, so the ad placeholder already exists.
        setNativeLayout();

    }

    @Override
    public void init() {
        videoPath = getIntent().getStringExtra(Constants.VIDEO_PATH);
        outputVideoPath = getIntent().getStringExtra(Constants.OUTPUT_VIDEO_PATH);
        title = getIntent().getStringExtra(Constants.TITLE);
        // The FF_COMMAND extra must be present, or the null list throws here.
        String[] command = getIntent().getStringArrayListExtra(Constants.FF_COMMAND).toArray(new String[0]);
        Glide.with(this).asGif().load(R.drawable.loading).into(binding.loader);
        // Read before any task starts, because the statistics callback divides by it.
        vDuration = AppConstants.getDurationFile(this, videoPath);

        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public final void apply(Statistics newStatistics) {
                if (newStatistics != null) {
                    long time = newStatistics.getTime();
                    if (time > 0) {
                        // Progress is elapsed time times 100 divided by duration, rounded half up,
                        // e.g. 15000 over 60000 gives 25; intValueExact throws if the result does
                        // not fit in an int.
                        int progress = new BigDecimal(time).multiply(new BigDecimal(100)).divide(
                                new BigDecimal(vDuration == 0 ? 1 : vDuration), 0, BigDecimal.ROUND_HALF_UP).intValueExact();
                        // runOnUiThread moves the bar update to the main thread, whatever thread
                        // delivers the statistics.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                binding.progressBar.setProgress(progress);
                                Log.i("Progress", "run: " + progress);
                            }
                        });
                    }
                }
            }
        });
        // Cutout mode chains two runs: the FF_COMMAND_CUTOUT list starts only from the first run's
        // success callback, and progress is still measured against the same source duration.
        if (getIntent().getBooleanExtra(Constants.CutoutVideo, false)) {
            new AsyncExecuteTask(new ExecuteCallback() {
                @Override
                public void apply(int result, String message) {
                    if (result == Config.RETURN_CODE_SUCCESS) {
                        String[] commands = getIntent().getStringArrayListExtra(Constants.FF_COMMAND_CUTOUT).toArray(new String[0]);
                        new AsyncExecuteTask(new ExecuteCallback() {
                            @Override
                            public void apply(int result, String message) {
                                if (result == Config.RETURN_CODE_SUCCESS) {
                                    // The final file is media-scanned before it is opened in the
                                    // video player.
                                    AppConstants.scanFile(ConvertScreenActivity.this, outputVideoPath);
                                    Toast.makeText(ConvertScreenActivity.this, "Completed!", Toast.LENGTH_SHORT).show();
                                    startActivityForResult(new Intent(ConvertScreenActivity.this,
                                                    com.pelvelin.compressvideos.activities.MediaPlayerActivity.class)
                                                    .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0)),
                                            101);
                                    finish();
                                } else {
                                    Toast.makeText(ConvertScreenActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, commands);
                    } else {
                        Toast.makeText(ConvertScreenActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command);
        } else {
            new AsyncExecuteTask(new ExecuteCallback() {
                @Override
                public void apply(int result, String message) {
                    if (result == Config.RETURN_CODE_SUCCESS) {
                        Toast.makeText(ConvertScreenActivity.this, "Completed!", Toast.LENGTH_SHORT).show();
                        // The title picks what follows: the mp3 conversion title leads to the
                        // audio scan and audio player, and every other title to the video scan and
                        // video player.
                        if (title.equalsIgnoreCase(Constants.convertVideoToMp3)) {
                            AppConstants.scanAudioFile(ConvertScreenActivity.this, outputVideoPath);
                            startActivityForResult(new Intent(ConvertScreenActivity.this,
                                            AudioPlayerActivity.class)
                                            .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0)),
                                    101);
                        } else {
                            AppConstants.scanFile(ConvertScreenActivity.this, outputVideoPath);
                            startActivityForResult(new Intent(ConvertScreenActivity.this,
                                    com.pelvelin.compressvideos.activities.MediaPlayerActivity.class)
                                    .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0)), 101);
                        }
                        // Finishes only on success; on failure the screen stays up with a toast.
                        finish();
                    } else {
                        Toast.makeText(ConvertScreenActivity.this, "Failed!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command);
        }
    }

    @Override
    protected void onDestroy() {
        // The statistics callback is global, so it is dropped with this screen.
        Config.enableStatisticsCallback(null);
        super.onDestroy();
    }

    @Override
    public void setToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is replaced by the cancel icon, and the title is the one read from the
        // intent.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_cancel));
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; Ok cancels the running ffmpeg execution before
        // finishing, and Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Stop");
        builder.setMessage("Are you sure you want to back?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FFmpeg.cancel();
                finish();
            }
        });
        builder.setNeutralButton("Cancel", null);
        builder.create().show();
    }
    public void setNativeLayout() {
        Log.d("NativeAdLoad","setNativeLayout");
        // With an ad held in MainActivity.nativeAd, it is inflated into the placeholder and
        // replaces earlier content; otherwise a refresh is requested and the slot stays as laid
        // out. Failures are only printed or ignored.
        if (MainActivity.nativeAd != null) {
            try {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium, null);
                populateMedium(MainActivity.nativeAd, adView);
                binding.flAdPlaceHolder.removeAllViews();
                binding.flAdPlaceHolder.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                MainActivity.refreshAd();
            } catch (Exception unused) {
            }
        }
    }
    private void populateMedium(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        // Only the first image is shown, and only when the list is non-empty.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        // A missing icon hides its view instead of leaving an empty image.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);
    }
}
