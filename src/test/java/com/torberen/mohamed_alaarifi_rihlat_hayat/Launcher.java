package com.torberen.mohamed_alaarifi_rihlat_hayat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, run only by the README's start command (not part of the test run): starts
 * the manifest's launcher activity, taps through the splash and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Starts the manifest's launcher activity, as the system does. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The intent for the activity that the manifest marks as launcher. If there is none, this
        // is null and getComponent throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved by class name so this follows the manifest. setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity splash = launch();
        ((Button) splash.findViewById(R.id.bStart)).performClick();
        // Under Robolectric the click only records the intent, so the main screen has to be built
        // from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work posted to the main looper, so the list has its rows before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(((TextView) main.findViewById(R.id.tvTitle)).getText());
        RecyclerView list = main.findViewById(R.id.rvRingtones);
        // Counts attached row views, not adapter items: only rows that were laid out get printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.tvDialing)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.tvTitle)).getText());
        }
    }

}
