/*
 * Robolectric tests for the launch path: the splash screen, then the start screen, then Google
 * sign-in in MainActivity, then the business form, then Dashbord. They also cover the exit path
 * from MoreActivity to ThanksActivity. Before each test, setUp removes the value at the database
 * root, so data from one test cannot satisfy another's lookups. Sign-in is simulated by returning
 * a result carrying "id", "email" and "name" extras to the sign-in intent; the GoogleSignIn class
 * on the test classpath reads those extras. Navigation is checked through next(), which pops
 * started intents and gives null when there are none.
 */
package com.welvotor.khatabook.activity;

import static android.os.Looper.getMainLooper;
import static com.welvotor.khatabook.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvotor.khatabook.MoreAppsActivities.*;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;
import java.time.Duration;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        db("").removeValue();
    }

    static <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    /**
     * Unlike DashbordTest's next(), this gives null when nothing was started, so a test can assert
     * that no navigation happened.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Idles after the click so that listeners and database callbacks triggered by it have run.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    String pref(String k) {
        return SharedPref.getString(app, k);
    }

    /**
     * end is taken before the splash is created, so it cannot be later than the moment the
     * splash's delay runs out. With a delay of 3000 ms, the first idleFor advances 2999 ms and
     * nothing may start yet. The second advances another 3000 ms, well past the deadline.
     */
    @Test
    public void splashMovesOnAfterItsDelay() {
        long end = SystemClock.uptimeMillis() + Spleshscreen.SPLASH_DELAY;
        Spleshscreen a = Robolectric.buildActivity(Spleshscreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(end - 1 - SystemClock.uptimeMillis()));
        assertNull(next(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Spleshscreen.SPLASH_DELAY));
        assertEquals(StartActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    /**
     * The same flow is checked in three states. With no sign-in, the start button leads to
     * MainActivity and finishes the start screen. After signedInWithBusiness, it leads to
     * Dashbord. Back from the start screen leads to MoreActivity.
     */
    @Test
    public void startButtonGoesToSignInOrDashboardAndBackToExit() {
        StartActivity a = open(StartActivity.class);
        click(a, R.id.start);
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        signedInWithBusiness();
        click(a = open(StartActivity.class), R.id.start);
        assertEquals(Dashbord.class.getName(), next(a));
        (a = open(StartActivity.class)).onBackPressed();
        assertEquals(MoreActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    MainActivity signIn(String id) {
        MainActivity a = open(MainActivity.class);
        click(a, R.id.signin);
        Intent signIn = shadowOf(a).getNextStartedActivity();
        // The action must be the one GoogleSignInClient.getSignInIntent() builds, so the screen
        // used the sign-in client rather than some other intent.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        shadowOf(a)
                .receiveResult(
                        signIn,
                        Activity.RESULT_OK,
                        new Intent()
                                .putExtra("id", id)
                                .putExtra("email", "o@x.in")
                                .putExtra("name", "Owner"));
        idle();
        return a;
    }

    /**
     * The form rejects a 5-digit number before writing anything. A denied write under "acc9" fails
     * without navigating. The third save succeeds: "my shop" is capitalised to "My shop", which is
     * used both as the path segment and as business_name. The four preferences are filled,
     * Dashbord is started, and MainActivity finishes.
     */
    @Test
    @Config(shadows = Denied.class, instrumentedPackages = "com.google.firebase.database")
    public void signInThenSetUpBusiness() {
        MainActivity a = signIn("acc9");
        assertEquals("acc9", GoogleSignIn.getLastSignedInAccount(app).getId());
        assertEquals(View.VISIBLE, a.formLayout.getVisibility());
        type(a, R.id.busname, "my shop");
        type(a, R.id.busnumber, "98765");
        type(a, R.id.busemail, "shop@x.in");
        click(a, R.id.save);
        assertEquals("Enter 10 digit Number!", snack(a));
        assertNull(stored("acc9"));
        assertNull(next(a));
        type(a, R.id.busnumber, "9876543210");
        Denied.key = "acc9";
        click(a, R.id.save);
        assertEquals("Failed to save Business", snack(a));
        assertNull(next(a));
        Denied.key = null;
        click(a, R.id.save);
        assertEquals(
                Map.of(
                        "business_name",
                        "My shop",
                        "business_number",
                        "9876543210",
                        "business_email",
                        "shop@x.in"),
                stored("acc9/My shop/business_detail"));
        assertEquals(
                "acc9|My shop|9876543210|shop@x.in",
                pref("business_id")
                        + "|"
                        + pref("business_name")
                        + "|"
                        + pref("business_number")
                        + "|"
                        + pref("business_email"));
        assertEquals(Dashbord.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void existingBusinessSkipsTheForm() {
        // A business already under the account, with a business_detail, makes sign-in skip the
        // form. Its id and name are taken from the stored tree.
        db("acc9/Old/business_detail/business_name").setValue("Old");
        MainActivity a = signIn("acc9");
        assertEquals(View.GONE, a.formLayout.getVisibility());
        assertEquals("acc9|Old", pref("business_id") + "|" + pref("business_name"));
        assertEquals(Dashbord.class.getName(), next(a));
    }

    /**
     * Opening MoreActivity alone must reach ThanksActivity and finish. The spinner layout stays
     * hidden along the way.
     */
    @Test
    public void exitFlowShowsAdThenThanks() {
        MoreActivity a = open(MoreActivity.class);
        assertEquals(View.GONE, a.layout_spinner.getVisibility());
        assertEquals(ThanksActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        ThanksActivity t = open(ThanksActivity.class);
        t.onBackPressed();
        assertTrue(t.isFinishing());
    }

}
