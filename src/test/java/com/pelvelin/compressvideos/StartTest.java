/*
 * Launches SplashActivity and idles two seconds of simulated time, after which it must have
 * started MainActivity. MainActivity is then opened with that same intent and with
 * READ_MEDIA_VIDEO granted. Each tool button must open VideoPickActivity with the tool's request
 * code in Constants.REQ_CODE, and the collection button must open CollectionActivity. print writes
 * the home screen's visible texts to standard output for the test log and asserts nothing.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.activities.VideoPickActivity;
import com.pelvelin.compressvideos.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsHomeAndEachButtonOpensItsScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        System.out.println("Home screen:");
        print(main.findViewById(android.R.id.content), "  ");

        // buttons and codes are parallel arrays: index i pairs a button with the request code it
        // must send.
        int[] buttons = {R.id.btnCompress, R.id.btnTrim, R.id.btnSpeed, R.id.btnMp3};
        int[] codes = {MainActivity.compressResultCode, MainActivity.splitResultCode,
                MainActivity.speedResultCode, MainActivity.videoToMp3ResultCode};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes each intent from the queue, so every pass sees only
            // its own button's start.
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(VideoPickActivity.class.getName(), pick.getComponent().getClassName());
            // Defaults to 0 when the extra is missing, so a missing code fails unless the expected
            // code is itself 0.
            assertEquals(codes[i], pick.getIntExtra(Constants.REQ_CODE, 0));
        }
        main.findViewById(R.id.btnCollection).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped along with all its
     * children. The indent is passed down unchanged, so the printed list is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
