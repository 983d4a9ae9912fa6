/*
 * Runs a prepared FFmpeg command list from the launching intent while showing a looping GIF, a
 * progress bar and a status line, then opens the output in an audio or video player. init cancels
 * any running FFmpeg job and registers a global statistics callback that turns encoded time into a
 * percentage of the source duration. It then starts either one command or, in cutout mode, two
 * commands in sequence. A native ad loads alongside unless the ad-free preference is set. Back
 * shows a confirmation dialog whose OK cancels FFmpeg and closes the screen, and onDestroy
 * unregisters the statistics callback and destroys the ad.
 */
package com.pelvelin.compressvideos.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvelin.compressvideos.BaseActivity;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.SplashActivity;
import com.pelvelin.compressvideos.actvity.AudioPlayerActivity;
import com.pelvelin.compressvideos.databinding.ActivityConvertScreenBinding;
import com.pelvelin.compressvideos.databinding.DialogCancelBinding;
import com.pelvelin.compressvideos.model.VideoInfo;
import com.pelvelin.compressvideos.utility.AdConstants;
import com.pelvelin.compressvideos.utility.AppConstants;
import com.pelvelin.compressvideos.utility.AppPref;
import com.pelvelin.compressvideos.utility.Constants;

import java.math.BigDecimal;

public class ConvertScreenActivity extends BaseActivity {

    ActivityConvertScreenBinding binding;

    /**
     * Source length from AppConstants.getDurationFile, used as the denominator that turns FFmpeg's
     * encoded time into a percentage.
     */
    long vDuration;
    String videoPath;
    String title;
    NativeAd nativeAd;

    /**
     * Copied from the intent and forwarded unchanged to MediaPlayerActivity when a video result
     * opens.
     */
    boolean isFromCompress = false;
    String outputVideoPath;
    /**
     * Confirmation dialog, rebuilt from scratch by openDialog on every back press.
     */
    Dialog dialog;
    DialogCancelBinding cancelBinding;

    @Override
    public void setBinding() {
        // The layout must be inflated before refreshAd runs, because the ad callbacks write into
        // binding.cardAdView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_convert_screen);
        refreshAd();
    }

    @Override
    public void init() {

        // Stops any FFmpeg execution still running, so the command started below is the only one
        // reporting to the statistics callback.
        FFmpeg.cancel();

        Log.d("CHECK", "fourth: ");
        videoPath = getIntent().getStringExtra(Constants.VIDEO_PATH);
        outputVideoPath = getIntent().getStringExtra(Constants.OUTPUT_VIDEO_PATH);
        isFromCompress = getIntent().getBooleanExtra(Constants.ISFROMCOMPRESS, false);
        title = getIntent().getStringExtra(Constants.TITLE);

        // The FF_COMMAND list is required; if the extra is missing, toArray is called on null and
        // init throws before any work starts.
        String[] convertedCommand = getIntent().getStringArrayListExtra(Constants.FF_COMMAND).toArray(new String[0]);
        Glide.with(ConvertScreenActivity.this).asGif().load(R.drawable.loading).into(binding.loader);


        // Read before the callback is registered, because every statistics update divides by this
        // value.
        vDuration = AppConstants.getDurationFile(ConvertScreenActivity.this, videoPath);

        Log.e("TAG", "init: " + outputVideoPath);

        Config.enableStatisticsCallback(new StatisticsCallback() {

            @Override
            public void apply(Statistics statistics) {
                if (statistics != null) {
                    binding.progressBar.setProgress(0);
                    long lastProgressTime = statistics.getTime();
                    if (lastProgressTime > 0) {
                        // Percent is time × 100 / duration, rounded half up to a whole number. For
                        // example, 45,500 against 90,000 gives 50.56, which becomes 51 and shows
                        // "Compressing"; exactly 45,000 gives 50 and still shows "Converting". A
                        // zero duration is replaced by 1 only to avoid dividing by zero.
                        int progress = new BigDecimal(lastProgressTime)
                                .multiply(new BigDecimal(100))
                                .divide(new BigDecimal(vDuration == 0 ? 1 : vDuration), 0, BigDecimal.ROUND_HALF_UP)
                                .intValueExact();
                        // The computed value is applied through runOnUiThread so the view changes
                        // happen on the main thread, not on the thread that delivered the
                        // statistics.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.progressBar.setProgress(progress);
                                // Above 90 shows "almost done" and 51 to 90 shows "Compressing".
                                // Everything else shows "Converting".
                                if (progress > 90) {
                                    binding.txt.setText("We are almost done...");
                                } else if (progress <= 90 && progress > 50) {
                                    binding.txt.setText("Compressing best result...");
                                } else {
                                    binding.txt.setText("Converting...");
                                }
                                Log.i("Progress", "run: " + progress);

                            }
                        });


                    }

                }
            }
        });
        // Cutout mode chains two commands: FF_COMMAND first, then FF_COMMAND_CUTOUT only after the
        // first returns success. If the first fails, nothing further runs and "Failed!" shows.
        if (getIntent().getBooleanExtra(Constants.CutoutVideo, false)) {
            // First step of cutout mode; its callback launches the second command only when this
            // one reports success.
            FFmpeg.executeAsync(convertedCommand, new ExecuteCallback() {
                @Override
                public void apply(final long executionId, final int returnCode) {
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        Log.d("CHECK", "fifth: ");
                        // FF_COMMAND_CUTOUT is read only at this point, so it matters only once
                        // the first step has succeeded.
                        String[] cutoutCommand = getIntent().getStringArrayListExtra(Constants.FF_COMMAND_CUTOUT).toArray(new String[0]);
                        FFmpeg.executeAsync(cutoutCommand, new ExecuteCallback() {
                            @Override
                            public void apply(final long executionId, final int returnCode) {
                                if (returnCode == Config.RETURN_CODE_SUCCESS) {

                                    AppConstants.scanFile(ConvertScreenActivity.this, outputVideoPath);
                                    Toast.makeText(ConvertScreenActivity.this, "Completed!", Toast.LENGTH_SHORT).show();

                                    startActivityForResult(new Intent(ConvertScreenActivity.this, MediaPlayerActivity.class)
                                                    .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0, 0))
                                                    .putExtra("url", videoPath)
                                                    .putExtra("videoType", ".mp4")
                                                    .putExtra(Constants.ISFROMCOMPRESS, isFromCompress)
                                            ,
                                            101);
                                    // finish removes this progress screen from the back stack, so
                                    // leaving the player does not come back to a finished job.
                                    finish();

                                } else {
                                    Toast.makeText(ConvertScreenActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(ConvertScreenActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Single-command path, run through AppConstants.executeAsync instead of
            // FFmpeg.executeAsync; only this path sets SplashActivity.isRated on success.
            AppConstants.executeAsync(convertedCommand, new ExecuteCallback() {
                @Override
                public void apply(final long executionId, final int returnCode) {
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        SplashActivity.isRated = true;
                        Toast.makeText(ConvertScreenActivity.this, "Completed!", Toast.LENGTH_SHORT).show();

                        // The title extra chooses the player. The MP3 extraction title sends the
                        // output to AudioPlayerActivity with type .mp3. Any other title sends it
                        // to MediaPlayerActivity with the source path and type .mp4.
                        if (title.equalsIgnoreCase(Constants.convertVideoToMp3)) {
                            AppConstants.scanAudioFile(ConvertScreenActivity.this, outputVideoPath);

                            startActivityForResult(new Intent(ConvertScreenActivity.this, AudioPlayerActivity.class)
                                            .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0, 0))
                                            .putExtra("videoType", ".mp3")
                                    ,
                                    101);
                        }
                        else {
                            AppConstants.scanFile(ConvertScreenActivity.this, outputVideoPath);
                            startActivityForResult(new Intent(ConvertScreenActivity.this, MediaPlayerActivity.class)
                                            .putExtra(Constants.VIDEO_PATH, new VideoInfo(outputVideoPath, 0, 0))
                                            .putExtra("url", videoPath)
                                            .putExtra("videoType", ".mp4")
                                            .putExtra(Constants.ISFROMCOMPRESS, isFromCompress)
                                    ,
                                    101);
                        }
                        finish();

                    } else {
                        // On failure the screen stays open with the loader still showing; the user
                        // leaves through back and the confirmation dialog.
                        Toast.makeText(ConvertScreenActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }

    @Override
    public void setToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_cancels));
        SpannableStringBuilder str = new SpannableStringBuilder(title);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(str);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Loads one medium native ad into binding.cardAdView, or hides the card when AppPref reports
     * ad-free. Any exception while building the request is printed, and the screen carries on
     * without an ad.
     */
    public void refreshAd() {
        try {
            if (AppPref.getIsAdfree(this)) {
                binding.cardAdView.setVisibility(View.GONE);
            } else {
                AdLoader.Builder builder = new AdLoader.Builder(this, AdConstants.AD_Native);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // An ad can arrive after the activity is destroyed; it is then freed at
                        // once instead of being attached to a dead view.
                        if (isDestroyed()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        // Only one ad is held at a time. The previous one is destroyed before the
                        // field is replaced, and onDestroy frees whichever one is current.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }

                        nativeAd = unifiedNativeAd;
                        if (nativeAd != null) {
                            try {
                                // Inflated without a parent; removeAllViews below keeps the card
                                // to a single ad view when ads load again.
                                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium, null);
                                AdConstants.populateMedium(nativeAd, adView);

                                binding.cardAdView.removeAllViews();
                                binding.cardAdView.addView(adView);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Video creatives start muted and the AdChoices badge is placed at the top right.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build();
                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load hides the card so no empty frame is left on screen.
                        binding.cardAdView.setVisibility(View.GONE);
                        Log.d("FailToLoad", "" + loadAdError);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // The statistics callback is global, so it is dropped with this screen.
        Config.enableStatisticsCallback(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only opens the confirmation dialog, and the dialog itself
        // can be dismissed with back because it is cancelable.
        openDialog();
    }


    private void openDialog() {
        cancelBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_cancel, null, false);
        dialog = new Dialog(this);
        dialog.setContentView(cancelBinding.getRoot());
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // Cancel only closes the dialog; the FFmpeg job keeps running and progress keeps updating.
        cancelBinding.linCancel.setOnClickListener(view -> dialog.dismiss());
        cancelBinding.linOk.setOnClickListener(view -> {

            // The dialog is dismissed before finish so it is not left attached to the closing
            // activity, and FFmpeg.cancel stops the job whose callbacks would otherwise still open
            // a player.
            dialog.dismiss();
            FFmpeg.cancel();
            finish();

        });

    }

}
