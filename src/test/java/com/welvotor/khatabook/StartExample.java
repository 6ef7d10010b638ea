/*
 * Narrates the app's start as a Robolectric run, from the launcher through splash, start screen,
 * sign-in and business form to the screen opened after saving. show builds the activity named by
 * an intent and prints its visible views. next takes the intent that activity launched. person and
 * the inline device line label who acts at each step. The device's sign-in screen is played by
 * delivering a result intent straight back to the activity that asked for it.
 */
package com.welvotor.khatabook;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.welvotor.khatabook.activity.Spleshscreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the app from its launcher activity, with the host doing the device's part.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity, so the run begins where a
        // home-screen tap would.
        Activity a = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advancing the virtual clock by the splash delay runs the posted runnable, which starts
        // the next activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Spleshscreen.SPLASH_DELAY));
        a = show(next(a));
        person("taps Start");
        a.findViewById(R.id.start).performClick();
        a = show(next(a));
        person("taps Sign in");
        a.findViewById(R.id.signin).performClick();
        // Under Robolectric the sign-in click only records the intent; nothing is displayed, so
        // the test answers in the sign-in screen's place.
        Intent signIn = next(a);
        System.out.println(
                "device: the sign-in screen ("
                        + signIn.getAction()
                        + ") hands back example@gmail.com");
        // receiveResult routes the result to onActivityResult with the original request code. The
        // extras use the same shape as the account TestSupport hands to GoogleSignIn.
        shadowOf(a)
                .receiveResult(
                        signIn,
                        Activity.RESULT_OK,
                        new Intent()
                                .putExtra("id", "example-account")
                                .putExtra("email", "example@gmail.com")
                                .putExtra("name", "Example Owner"));
        // print idles first, so the database read queued by onActivityResult finishes and the
        // form's visibility is settled before the dump.
        print(a);
        person("fills the business form and taps Save");
        ((TextView) a.findViewById(R.id.busname)).setText("corner store");
        ((TextView) a.findViewById(R.id.busnumber)).setText("9876543210");
        ((TextView) a.findViewById(R.id.busemail)).setText("store@example.com");
        a.findViewById(R.id.save).performClick();
        // Idling runs the write's completion listener, which starts the dashboard that next then
        // picks up.
        shadowOf(getMainLooper()).idle();
        show(next(a));
    }

    /**
     * Each call consumes one started intent; once none are left it returns null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void person(String what) {
        System.out.println("person: " + what);
    }

    static Activity show(Intent intent) throws Exception {
        // Needs an intent with an explicit component, because the class to build is read from it.
        Class<? extends Activity> c =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the new activity through its lifecycle until it is visible, so its views
        // can be read.
        return print(Robolectric.buildActivity(c, intent).setup().get());
    }

    static Activity print(Activity a) {
        // Pending main-looper work, such as database callbacks, runs before the screen is printed.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView());
        return a;
    }

    // The visible views: texts (or hints), and the id of any other view that has no children.
    static void print(View v) {
        // A hidden view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews, so they print their label. An empty TextView prints its hint in
        // parentheses, and "(null)" when it has no hint.
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(
                    "   "
                            + v.getClass().getSimpleName()
                            + ": "
                            + (t.length() > 0 ? t.getText() : "(" + t.getHint() + ")"));
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
        else if (v.getId() != View.NO_ID)
            System.out.println("   [" + v.getResources().getResourceEntryName(v.getId()) + "]");
    }
}
