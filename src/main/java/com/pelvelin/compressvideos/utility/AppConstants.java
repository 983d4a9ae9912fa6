/*
 * Collects static helpers used across the app: share, mail and rating intents, a
 * delete-confirmation dialog, media probing through MediaMetadataRetriever, size and time
 * formatting, and the folders that hold output and temporary files. No instance state is kept; the
 * shared values are the public static strings, and the rating flow reads and writes flags through
 * AppPref. The probing helpers open a fresh retriever for each call rather than sharing one, so
 * getListPercentResolution, which calls the width and height readers, which each call
 * getVideoRotate, opens the same file several times. Output folder paths depend on the API level:
 * above Q they are relative names, otherwise absolute public directories created on demand.
 */
package com.pelvelin.compressvideos.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.DialogDeleteBinding;
import com.pelvelin.compressvideos.model.Resolution;
import com.pelvelin.compressvideos.model.VideoModel;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConstants {

    /**
     * Recipient put into EXTRA_EMAIL by both mail helpers below.
     */
    public final static String APP_EMAIL_ID = "support@app.example";



    /**
     * Not final, so these links can be reassigned at runtime; PRIVACY_POLICY_URL is also the
     * fallback page in openUrl.
     */
    public static String TERMS_OF_SERVICE_URL = "https://policy.example/terms";
    public static String PRIVACY_POLICY_URL = "https://policy.example/privacy";

    public static final String RATTING_BAR_TITLE = "Support us by giving rate and your precious review !!\n" +
            "It will take few seconds only.";

    /**
     * Subject for both mail helpers; emailUsFeedback appends the package name in parentheses.
     */
    public final static String APP_EMAIL_SUBJECT = "Your Suggestion - VidCompress: Reduce Video Size & Video to MP3";


    /**
     * Title that opens the text shared by shareApp.
     */
    public final static String APP_TITLE = "VidCompress: Reduce Video Size & Video to MP3";

    /**
     * Opens the link in whichever app handles ACTION_VIEW for it. The flags keep the viewer out of
     * the history and let it open as a separate document task. If no app accepts the link, the
     * privacy-policy page is opened instead; that second start is outside the try, so if it also
     * finds no handler the ActivityNotFoundException reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
        }
    }

    /**
     * Consent notice about storage access, held as a mutable public string with no behaviour of
     * its own.
     */
    public static String DISCLOSURE_DIALOG_DESC = "We would like to inform you regarding the 'Consent to Collection and Use Of Data'\n\n" +
            "To store converted video into you local phone, allow access to Storage Permission.\n\n" +
            "We store your data on your device only, we don’t store them on our server.";
    /**
     * Sends every selected item in one ACTION_SEND_MULTIPLE chooser. The stored getVideoUri value
     * is read differently by API level: from API 30 it is parsed as a URI string, on API 24 to 29
     * it is treated as a file path and wrapped by the FileProvider, and on API 23 or lower it
     * becomes a plain file URI. The provider authority must match the one declared in the manifest
     * or getUriForFile throws IllegalArgumentException.
     */
    public static void shareMultipleVideo(Context context, List<VideoModel> selectedModelList) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // The read grant lets the receiving app open content URIs from the provider; plain file
        // URIs need no grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");

        ArrayList<Uri> files = new ArrayList<Uri>();
        for(VideoModel videoModel : selectedModelList){
            // SDK_INT > M means API 24 or newer; the inner > Q means API 30 or newer.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {
                    Uri uri = Uri.parse(videoModel.getVideoUri());
                    files.add(uri);
                } else {
                    Uri uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", new File(videoModel.getVideoUri()));
                    files.add(uri);
                }

            } else {
                Uri uri = Uri.fromFile(new File(videoModel.getVideoUri()));
                files.add(uri);
            }

        }

        // The whole list goes in one EXTRA_STREAM; an empty selection still opens the chooser,
        // just with nothing attached.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void shareMultipleAudio(Context context, List<VideoModel> selectedModelList) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("audio/*");

        ArrayList<Uri> files = new ArrayList<Uri>();
        for(VideoModel videoModel : selectedModelList){
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {
                    Uri uri = Uri.parse(videoModel.getVideoUri());
                    files.add(uri);
                } else {
                    Uri uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", new File(videoModel.getVideoUri()));
                    files.add(uri);
                }

            } else {
                Uri uri = Uri.fromFile(new File(videoModel.getVideoUri()));
                files.add(uri);
            }

        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Shares a plain-text blurb that ends with the store link built from this package name. Any
     * exception while building or starting the chooser is swallowed, so the call then simply does
     * nothing.
     */
    public static void shareApp(Context context) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, APP_TITLE+"\n\n- Compress video without losing quality and fast compression\n" +
                    "- Cut and compress video clips of any size with high quality.\n" +
                    "- Best Video to MP3 converter, can extract MP3 from video file\n" +
                    "- Change audio frequency, speed up or slow down your video.\n\nhttps://play.google.com/store/apps/details?id="+context.getPackageName());
            context.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {

        }
    }

    /**
     * Shows the delete confirmation built from the dialog_delete layout, with a transparent window
     * background and a width stretched to the screen. Cancel hands the dialog to
     * listener.onCancel, and this code does not dismiss it on that path, so the listener must. OK
     * calls listener.onOk first and dismisses afterwards, so the listener runs while the dialog is
     * still on screen.
     */
    public static void showDeleteDialog(final Context context, final TwoButtonDialogListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogDeleteBinding dialogDeleteBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete, null, false);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogDeleteBinding.getRoot());
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialogDeleteBinding.linCancel.setOnClickListener(v -> {
            listener.onCancel(dialog);
        });

        dialogDeleteBinding.linOk.setOnClickListener(v -> {
            listener.onOk();
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // show() was already called above, so this check only re-shows the dialog if it was closed
        // in between; errors from showing are printed and ignored.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the rating dialog for one session with a threshold of 4 and a store link for this
     * package, then shows it only while the never-show flag is unset; otherwise a short toast says
     * feedback was already sent. The dialog is built before the flag is checked, so the builder
     * runs even when nothing is shown.
     */
    public static void showRattingDialog(Context context, String title) {

        RatingDialog ratingDialog = new RatingDialog.Builder(context)
                .session(1)
                .title(title)
                .threshold(4)
                .icon(context.getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.textColorDark)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.white)
                .negativeButtonTextColor(R.color.textColorDark)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .ratingBarColor(R.color.ratingBarColor)
                .playstoreUrl("https://play.google.com/store/apps/details?id="+context.getPackageName())
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // Order here: record the rate-us action, open the mail app with the
                        // feedback, then set never-show. emailUsFeedback catches its own
                        // exceptions, so a device with no mail app still gets the never-show flag
                        // stored.
                        AppPref.setRateUsAction(context, true);
                        emailUsFeedback(context, feedback);
                        AppPref.setNeverShowRatting(context, true);
                    }
                }).build();

        if (AppPref.isNeverShowRatting(context)) {
            toastShort(context, "Already Submitted");
        } else {
            ratingDialog.show();
        }
    }

    /**
     * Same dialog with a threshold of 5 and primary-dark text colours, but it skips the never-show
     * check and always shows; submitting its form sets the same flags, which only
     * showRattingDialog consults.
     */
    public static void showRattingDialogAction(Context context, String title) {
        RatingDialog ratingDialog = new RatingDialog.Builder(context)
                .session(1)
                .title(title)
                .threshold(5)
                .icon(context.getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.colorPrimaryDark)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.white)
                .negativeButtonTextColor(R.color.colorPrimaryDark)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .ratingBarColor(R.color.ratingBarColor)
                .playstoreUrl("https://play.google.com/store/apps/details?id="+context.getPackageName())
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        AppPref.setRateUsAction(context, true);
                        emailUsFeedback(context, feedback);
                        AppPref.setNeverShowRatting(context, true);
                    }
                }).build();

        ratingDialog.show();
    }

    /**
     * Toast display must happen on a thread with a Looper, normally the main thread.
     */
    public static void toastShort(Context context,String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a mail composer pre-filled with the user's feedback followed by device manufacturer,
     * model, Android release and a fixed app version string. The outer ACTION_SENDTO intent
     * carries the extras while the selector with a bare mailto: URI restricts matching to mail
     * apps, so ordinary share targets are not offered. Any failure, such as no mail app, is only
     * logged.
     */
    public static void emailUsFeedback(Context context, String feedbackText) {
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;

            Intent intent_email_app = new Intent(Intent.ACTION_SENDTO);
            intent_email_app.setData(Uri.parse("mailto:"));

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    APP_EMAIL_ID
            });
            // Subject example: APP_EMAIL_SUBJECT followed by (com.pelvelin.compressvideos) when
            // that is the running package.
            intent.putExtra(Intent.EXTRA_SUBJECT, APP_EMAIL_SUBJECT+"("+context.getPackageName()+")");
            intent.putExtra(Intent.EXTRA_TEXT, feedbackText
                    + "\n\nDevice Manufacturer : "+manufacturer+ "\n" +
                    "Device Model : "+model+"\n" +
                    "Android Version : "+Build.VERSION.RELEASE+"\n" +
                    "App Version : 1.9");
            intent.setSelector(intent_email_app);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Same mail flow as emailUsFeedback, but with a fixed invitation text in place of user
     * feedback and the subject without the package name.
     */
    public static void emailUs(Context context) {
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;

            Intent intent_email_app = new Intent(Intent.ACTION_SENDTO);
            intent_email_app.setData(Uri.parse("mailto:"));

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    APP_EMAIL_ID
            });
            intent.putExtra(Intent.EXTRA_SUBJECT, APP_EMAIL_SUBJECT);
            intent.putExtra(Intent.EXTRA_TEXT, "Kindly give us your precious feedback. \n " +
                    "If you have any query then let us know.\n" +
                    "To : VidCompress: Reduce Video Size & Video to MP3 \n\n"
                    + "Device Manufacturer : "+manufacturer+ "\n" +
                    "Device Model : "+model+"\n" +
                    "Android Version : "+Build.VERSION.RELEASE+"\n" +
                    "App Version : 1.9");
            intent.setSelector(intent_email_app);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

    }

    /**
     * Accepts a name only if, after optimalString collapses its spaces, it ends in .mp3 in any
     * letter case, does not start with a dot, and contains no backslash, slash, colon, asterisk,
     * question mark, double quote, angle bracket or pipe. Example: "  my   song.MP3 " becomes "my
     * song.MP3" and matches, ".mp3" fails because its first character is the dot, and "a/b.mp3"
     * fails on the slash. A null name throws NullPointerException inside optimalString.
     */
    public static boolean checkFileAudioName(String outputFileName) {
        Pattern pattern = Pattern
                .compile("(((^[^.\\\\/:*?\"<>|])([^\\\\/:*?\"<>|]*))(\\.(?i)(mp3))$)");
        Matcher matcher = pattern.matcher(optimalString(outputFileName));
        return matcher.matches();
    }

    /**
     * Trims the text and joins its non-empty space-separated pieces with single spaces, so "  a
     * b " becomes "a b". Only the space character is split on, so a tab or newline next to other
     * characters stays as it is; an all-space string yields an empty string.
     */
    public static String optimalString(String content) {
        String content_ = content.trim();
        String[] split = content_.split(" ");
        StringBuilder stringBuilder = new StringBuilder("");
        for (String item : split) {
            if (!item.trim().isEmpty()) {
                stringBuilder.append(item).append(" ");
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Builds the list of output sizes offered for a video. It starts with 90% down to 10% in steps
     * of ten plus 5%, each scaling the displayed width and height with integer division, then adds
     * one entry per standard height (2160, 1440, 1080, 720, 480, 360, 240) whose share of the
     * source height is below 100 percent, keeping that exact height. The list is then
     * de-duplicated by percent and sorted from the largest percent down. A height of zero makes
     * the integer divisions throw ArithmeticException.
     */
    public static ArrayList<Resolution> getListPercentResolution(Context context, String inputPath) {
        int width = getWidthVideo(context, inputPath);
        int height = getHeightVideo(context, inputPath);
        ArrayList<Resolution> percentList = new ArrayList<>();
        for (int i = 90; i >= 10; i -= 10) {
            percentList.add(new Resolution(i * width / 100, i * height / 100,i));
        }
        percentList.add(new Resolution(5 * width / 100, 5 * height / 100,5));
        // The rate is the percentage of the source height that the standard height represents,
        // truncated. For a 1080-high source the 2160, 1440 and 1080 rates are 200, 133 and 100, so
        // none of those three is added. This block needs more than 5, while the others also accept
        // exactly 5.
        int rate2160 = 216000 / height;
        if (rate2160 < 100 && rate2160 > 5) {
            // nearRate rounds the rate up to the next multiple of ten, e.g. 66 gives under 6 and
            // nearRate 70; since nearRate is never below the rate, the width comparison below
            // holds whenever the width is not negative.
            int under = rate2160 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate2160;
            } else {
                nearRate = 10 - under + rate2160;
            }
            if (rate2160 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate2160 * width / 100,  2160, rate2160));
            }
        }
        int rate1440 = 144000 / height;
        if (rate1440 < 100 && rate1440 >= 5) {
            int under = rate1440 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate1440;
            } else {
                nearRate = 10 - under + rate1440;
            }
            if (rate1440 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate1440 * width / 100,  1440, rate1440));
            }
        }
        int rate1080 = 108000 / height;
        if (rate1080 < 100 && rate1080 >= 5) {
            int under = rate1080 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate1080;
            } else {
                nearRate = 10 - under + rate1080;
            }
            if (rate1080 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate1080 * width / 100,  1080, rate1080));
            }
        }
        // Worked example for 1920x1080: rate720 = 72000 / 1080 = 66, giving 1267x720 at 66%; the
        // blocks after it give 844x480 at 44%, 633x360 at 33% and 422x240 at 22%.
        int rate720 = 72000 / height;
        if (rate720 < 100 && rate720 >= 5) {
            int under = rate720 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate720;
            } else {
                nearRate = 10 - under + rate720;
            }
            if (rate720 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate720 * width / 100,  720, rate720));

            }
        }

        int rate480 = 48000 / height;
        if (rate480 < 100 && rate480 >= 5) {
            int under = rate480 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate480;
            } else {
                nearRate = 10 - under + rate480;
            }
            if (rate480 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate480 * width / 100,  480, rate480));
            }
        }
        int rate360 = 36000 / height;
        if (rate360 < 100 && rate360 >= 5) {
            int under = rate360 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate360;
            } else {
                nearRate = 10 - under + rate360;
            }
            if (rate360 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate360 * width / 100,  360, rate360));
            }
        }
        int rate240 = 24000 / height;
        if (rate240 < 100 && rate240 >= 5) {
            int under = rate240 % 10;
            int nearRate;
            if (under == 0) {
                nearRate = rate240;
            } else {
                nearRate = 10 - under + rate240;
            }
            if (rate240 * width / 100 <= nearRate * width / 100) {
                percentList.add(new Resolution(rate240 * width / 100,  240, rate240));
            }
        }
        // Keeps only the first entry for each percent. Because the ten-step entries are added
        // first, a standard height whose rate lands on a multiple of ten is dropped in favour of
        // the step: for a 1440-high source rate720 is 50, so the 50% entry (half width, 720 high)
        // stays and the separate 720 entry is discarded.
        ArrayList<Resolution> temp = new ArrayList<Resolution>();
        for (Resolution resolution : percentList) {
            boolean isPercent = false;
            for (Resolution kept : temp) {
                if(kept.getPercent() == resolution.getPercent()){
                    isPercent = true;
                    break;
                }
            }
            if (!isPercent) {
                temp.add(resolution);
            }
        }
        // Returning 1 when o1 has the smaller percent orders the list from largest down; the
        // 1920x1080 case ends as 90, 80, 70, 66, 60, 50, 44, 40, 33, 30, 22, 20, 10, 5.
        Collections.sort(temp, new Comparator<Resolution>() {
            @Override
            public int compare(Resolution o1, Resolution o2) {
                if (o1.getPercent() == o2.getPercent()) {
                    return 0;
                }

                return o1.getPercent() < o2.getPercent() ? 1 : -1;
            }
        });
        return temp;
    }

    /**
     * Returns {width, height} in pixels of the activity's default display as reported by
     * Display.getSize.
     */
    public static int[] getSizeDevice(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x, size.y};
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates toward zero: 16 dp at 480 dpi
     * gives 16 * 3 = 48 px, and 10.5 dp at 240 dpi gives 15.75, returned as 15.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Returns the displayed width: when getVideoRotate reports 90 or 270 the stored height is
     * used, so a clip stored as 1920x1080 with rotation 90 reports 1080. The path becomes a
     * content URI through the FileProvider, so it must lie under a root the provider exposes. Only
     * the release call is guarded, so a bad path or a missing dimension (Integer.valueOf on null
     * throws NumberFormatException) reaches the caller.
     */
    public static int getWidthVideo(Context context, String videoPath){
        int width;
        Uri uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", new File(videoPath));
        MediaMetadataRetriever retriever;
        Log.i("getWidthVideo", "getHeightVideo: "+videoPath);
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);
        if (getVideoRotate(context, videoPath)) {
            width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } else {
            width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        }
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * Asks the media scanner, through the scan-file broadcast with a file URI, to index the file
     * so gallery apps can list it.
     */
    public static void refreshGallery(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

    }

    /**
     * Reads the container bitrate in bits per second, returning 0 when it cannot.
     * NumberFormatException is a subclass of IllegalArgumentException, so a missing or non-numeric
     * bitrate, like a path outside the provider roots, lands in the silent first catch and leaves
     * rate at 0.
     */
    public static int getBitrate(Context context, String videoPath) {
        int rate = 0;
        try {
            Uri uri = FileProvider.getUriForFile(context, "com.pelvelin.compressvideos.provider", new File(videoPath));
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            int value = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            retriever.release();
            rate = value;
        } catch (IllegalArgumentException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rate;
    }

    /**
     * Counterpart of getWidthVideo for the displayed height, taking the stored width when the
     * rotation is 90 or 270; it opens the file through a plain file URI instead of the
     * FileProvider and likewise lets parsing errors reach the caller.
     */
    public static int getHeightVideo(Context context, String videoPath) {
        int height;

        Uri uri = Uri.fromFile(new File(videoPath));
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);
        if (getVideoRotate(context, videoPath)) {
            height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } else {
            height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        }
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Guesses a MIME type from the text after the last dot using URLConnection's file-name map. A
     * path with no dot makes substring(-1) throw, which is caught, so the result is null, as it is
     * for an extension the map does not know.
     */
    public static String getTypeFromFile(String mPath) {
        String type = null;

        try {
            String extension = mPath.substring(mPath.lastIndexOf("."));
            String mimeType = URLConnection.guessContentTypeFromName(extension);
            if (mimeType != null) {
                type = mimeType;
            }
        } catch (Exception ex) {

        }

        return type;
    }


    /**
     * True only when the extension's guessed MIME type starts with audio; the file's contents are
     * never read, and a missing dot or unknown extension gives false.
     */
    public static boolean isAudioFile(final String url) {

        boolean isAudio = false;
        try {
            String extension = url.substring(url.lastIndexOf("."));
            String mimeType = URLConnection.guessContentTypeFromName(extension);
            if (mimeType != null && mimeType.startsWith("audio")) {
                isAudio = true;
            }
        } catch (Exception ex) {

        }
        return isAudio;
    }

    /**
     * Same extension test as isAudioFile with the video prefix; getFileSize uses it to choose
     * which files to count.
     */
    public static boolean isVideoFile(final String url) {

        boolean isVideo = false;
        try {
            String extension = url.substring(url.lastIndexOf("."));
            String mimeType = URLConnection.guessContentTypeFromName(extension);
            if (mimeType != null && mimeType.startsWith("video")) {
                isVideo = true;
            }
        } catch (Exception ex) {

        }
        return isVideo;
    }

    /**
     * Opens the file and reports whether its metadata marks an audio track as present with the
     * value "yes". Any runtime failure while opening or reading returns false.
     */
    public static boolean isVideoHaveAudioTrack(Context context, String inputPath) {
        try {
            Uri uri = Uri.fromFile(new File(inputPath));
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);

            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            retriever.release();

            if (hasAudio != null && hasAudio.equals("yes")) {
                return true;
            }
        } catch (RuntimeException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Checks the extension first, then opens the file and requires the audio-present flag, so a
     * file named .mp3 that the retriever cannot parse returns false.
     */
    public static boolean isAudioNotCorrupt(Context context, String audioPath) {
        MediaMetadataRetriever retriever;
        if (!isAudioFile(audioPath)) {
            return false;
        }
        try {

            Uri uri = Uri.fromFile(new File(audioPath));
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            retriever.release();

            if (hasAudio != null && hasAudio.equals("yes")) {
                return true;
            }
        } catch (RuntimeException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens the file and returns true only when the retriever reports a video track; unlike
     * isAudioNotCorrupt it does not look at the extension.
     */
    public static boolean isVideoNotCorrupt(Context context, String videoPath) {
        MediaMetadataRetriever retriever;
        try {
            Uri uri = Uri.fromFile(new File(videoPath));
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            retriever.release();

            if (hasVideo != null && hasVideo.equals("yes")) {
                return true;
            }
        } catch (RuntimeException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reports true for a rotation of 90 or 270 (width and height swap on display), and false if the
     * source cannot be opened. The raw path is passed through Uri.parse here, unlike the width and
     * height readers.
     */
    static boolean getVideoRotate(Context context, String videoPath) {
        boolean result = false;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.parse(videoPath));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            // A missing rotation key gives null, which equals neither string, so an unrotated clip
            // or an unknown rotation counts as not swapped.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                result = true;
            }

        } catch (RuntimeException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expresses bytes in binary megabytes with at most two decimals, switching to gigabytes once
     * the megabyte value passes 1000. Examples: 1,572,864 bytes gives 1.5 MB; 1,059,061,760 bytes
     * is 1010 MB and so prints as 0.99 GB; 0 gives 0 MB. The decimal separator follows the default
     * locale.
     */
    public static String formatSize(long size) {

        final float unit = 1024f;
        String suffix = "MB";
        float mSize = ((size / unit) / unit);
        DecimalFormat format = new DecimalFormat("#.##");
        if (mSize > 1000f) {
            mSize = mSize / unit;
            suffix = "GB";
        }
        return format.format(mSize) + " " + suffix;
    }

    /**
     * Sums the byte sizes of video files, judged by extension. A null or missing root gives 0, a
     * single video file gives its own length, and a non-video file gives 0 because listFiles
     * returns null for it. For a directory only its direct children are counted: nothing is ever
     * added back to the work list, so subfolders are not entered.
     */
    public static long getFileSize(File root) {

        long length = 0;

        List<File> fileList = new LinkedList<>();
        if (root == null || !root.exists()) return 0;

        if (!root.isDirectory() && isVideoFile(root.getAbsolutePath())) {
            return root.length();
        }
        fileList.add(root);

        while (!fileList.isEmpty()) {
            File pop = fileList.remove(0);
            if (!pop.exists()) continue;

            File[] fileArr = pop.listFiles();

            if (fileArr == null || fileArr.length == 0) continue;


            for (File file : fileArr) {
                if (isVideoFile(file.getAbsolutePath())) {
                    length = length + file.length(); // sum up file size
                }

            }
        }


        return length;
    }

    /**
     * Returns the duration in milliseconds from the metadata, or 0 when the source cannot be
     * opened, the key is missing (parseLong on null throws) or the value is not positive. The
     * retriever is released on both the normal and the failure path.
     */
    public static long getDurationFile(Context context, String url) {
        long millis = 0;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(url));
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            millis = Long.parseLong(duration);
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
            e.printStackTrace();
        }
        if (millis > 0) {
            return millis;
        } else {
            return 0;
        }
    }

    /**
     * The formatter supplies its own pattern, locale and time zone; the long is epoch
     * milliseconds.
     */
    public static String formattedDate(long date, DateFormat dateFormat) {
        return dateFormat.format(new Date(date));
    }


    /**
     * Splits milliseconds into hours, minutes and seconds and leaves out the hour when it is zero:
     * 65,000 ms prints 01:05 and 3,725,000 ms prints 01:02:05. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    public static String formatTime(long millis) {

        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        long min = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hour == 0) return String.format(Locale.US, "%02d:%02d", min, sec);

        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * Like formatTime but always includes the hour, so 65,000 ms prints 00:01:05; hours do not
     * wrap at 24, so 90,000,000 ms prints 25:00:00.
     */
    public static String formatTimeFull(long millis) {
        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        long min = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * Current local time as six digits without separators, e.g. 14:03:07 becomes 140307; two calls
     * within the same second return the same text.
     */
    public static String getCurentTimeCompress() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime())
                .replaceAll(":", "");
    }

    /**
     * Removes the app-private Temp folder and everything in it. getPathTemp creates the folder if
     * absent, so this runs even before anything was written, and the next getPathTemp call
     * recreates it. Any exception from the removal is printed and ignored.
     */
    public static void deleteTempFile(Context context) {
        try {
            File tempDir = new File(AppConstants.getPathTemp(context));
            deleteFolder(tempDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. Return values of delete are ignored, so a file that cannot be removed leaves its
     * folder in place without any signal.
     */
    public static void deleteFolder(File folder)
    {
        File[] files = folder.listFiles();
        for(File file: files) {
            if (file.isDirectory()) {
                deleteFolder(file);
            } else {
                file.delete();
            }
        }
        folder.delete();
    }

    /**
     * Absolute path of the Temp folder inside the app's private files directory, created with any
     * missing parents before returning.
     */
    public static String getPathTemp(Context context){
        File file = new File(context.getFilesDir().getAbsolutePath(), "Temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Thin pass-through to mobile-ffmpeg: the command runs in the background and executeCallback
     * receives the outcome when it ends. Each array element is one argument, so paths containing
     * spaces need no quoting.
     */
    public static void executeAsync(String[] command, ExecuteCallback executeCallback) {
        FFmpeg.executeAsync(command, executeCallback);
    }


    /**
     * From API 30 returns the relative path DCIM/VideoCompress and creates nothing; on older
     * releases returns the absolute public DCIM/VideoCompress folder, creating it if needed, so
     * callers must handle both forms.
     */
    public static String getPathVideo(){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return Environment.DIRECTORY_DCIM + File.separator + "VideoCompress";
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "VideoCompress");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }

    }

    /**
     * Same API split as getPathVideo, for Music/AudioCompress.
     */
    public static String getPathAudio(){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return Environment.DIRECTORY_MUSIC + File.separator + "AudioCompress";
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath(), "AudioCompress");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }
    }

    public static void scanFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath},
                new String[]{"video/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    public static void scanAudioFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath},
                new String[]{"audio/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    /**
     * Random version-4 UUID in its 36-character dashed text form.
     */
    public static String getUniqueId(){
        return UUID.randomUUID().toString();
    }

    /**
     * mkdir creates only the last level, which is enough because the app's files directory already
     * exists once getFilesDir returns.
     */
    public static String getVideoDirectory(Context mContext) {
        // create a File object for the parent directory
        File videoDirectory = new File(mContext.getFilesDir(), "compressVideo");
        // have the object build the directory structure, if needed.
        if (!videoDirectory.exists()) {
            videoDirectory.mkdir();
        }
        return videoDirectory.getAbsolutePath();

    }

}
