/*
 * Robolectric tests that drive the Dashbord screen and check what it does to started intents,
 * snackbars, preferences, dialogs and the stored database tree. Each test starts from
 * signedInWithBusiness(). It opens the activity through open(), which runs the full lifecycle
 * setup and then idle(), and then acts on views, menu items or dialog buttons. dv() finds dialog
 * views across every shown dialog, and next() pops the class of the next started activity. Tests
 * that use the Denied shadow set Denied.key so that operations on that key fail, as the asserted
 * failure messages show. The Contacts provider serves one fixed contact.
 */
package com.welvotor.khatabook.activity;

import static android.provider.ContactsContract.CommonDataKinds.Phone;
import static com.welvotor.khatabook.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.database.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvotor.khatabook.*;
import com.welvotor.khatabook.Model.CustomerAdapter;
import com.welvotor.khatabook.MoreAppsActivities.StartActivity;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashbordTest {
    /**
     * Customer key made of the 10-digit number followed by the name; addCustomerFromContacts
     * expects a contact named Ravi with number 9876543210 to be stored under exactly this key.
     */
    static final String CUST = "9876543210Ravi";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        signedInWithBusiness();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The following idle()
     * lets work the activity posted finish before any assertion reads its views.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static Dashbord dash() {
        return open(Dashbord.class, null);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls see two different starts.
     * Calling this when nothing was started throws a NullPointerException, because getComponent()
     * is called on null.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Walks every dialog shown so far, so a view from an earlier dialog can be found too. When
     * several dialogs hold the id, the last one in getShownDialogs() order wins. Gives null when
     * none holds it.
     */
    static View dv(int id) {
        View v = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(id) != null) v = d.findViewById(id);
        return v;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    String pref(String k) {
        return SharedPref.getString(app, k);
    }

    /**
     * Calls onOptionsItemSelected directly with the toolbar's menu item instead of tapping it, so
     * only the activity's handler is exercised.
     */
    void menu(Dashbord a, int id) {
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(id));
    }

    /**
     * One customer is seeded under the signed-in BUSINESS, and a second business, Store, is seeded
     * with details but no customers. The spinner must list both businesses, with Store at position
     * 1. Selecting Store must copy its three detail fields into preferences and switch to the
     * empty state, because Store has no customers.
     */
    @Test
    public void pickerListsBusinessesAndLoadsTheirCustomers() {
        db(ACCOUNT + "/" + BUSINESS + "/customer/" + CUST + "/name").setValue("Ravi");
        db(ACCOUNT + "/Store/business_detail")
                .setValue(
                        Map.of(
                                "business_name",
                                "Store",
                                "business_number",
                                "9000000001",
                                "business_email",
                                "s@x.in"));
        Dashbord a = dash();
        // Count 2 is the business from signedInWithBusiness plus Store.
        assertEquals(2, a.spinner.getAdapter().getCount());
        assertEquals("Store", a.spinner.getAdapter().getItem(1));
        assertTrue(a.recyclerView.getAdapter() instanceof CustomerAdapter);
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.animationView.getVisibility());
        // idle() lets the selection's work finish before the preferences are read.
        a.spinner.setSelection(1);
        idle();
        assertEquals(
                "Store|9000000001|s@x.in",
                pref("business_name")
                        + "|"
                        + pref("business_number")
                        + "|"
                        + pref("business_email"));
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, a.animationView.getVisibility());
    }

    @Test
    @Config(shadows = Denied.class, instrumentedPackages = "com.google.firebase.database")
    public void addCustomerFromContacts() {
        // Registers the fixed Contacts provider under the real contacts authority, so queries the
        // dashboard makes after picking a contact reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Dashbord a = dash();
        a.addButton.performClick();
        // Without the permissions, the first click must request exactly Helper.PERMISSIONS and
        // must not start the contact picker.
        assertArrayEquals(
                Helper.PERMISSIONS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Helper.PERMISSIONS);
        a.addButton.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // Returns the picked contact's URI ending in "7", which matches the _ID the provider
        // reports.
        shadowOf(a)
                .receiveResult(
                        pick,
                        Activity.RESULT_OK,
                        new Intent()
                                .setData(
                                        Uri.withAppendedPath(
                                                ContactsContract.Contacts.CONTENT_URI, "7")));
        idle();
        EditText name = (EditText) dv(R.id.custname), num = (EditText) dv(R.id.custnum);
        assertEquals("Ravi", text(name));
        // The provider's "+91 98765-43210" must reach the dialog as the 10 digits "9876543210":
        // the country code and the punctuation are gone.
        assertEquals("9876543210", text(num));
        name.setText("");
        dv(R.id.addcust).performClick();
        assertEquals("Enter name", snack(a));
        name.setText("ravi");
        num.setText("98765");
        dv(R.id.addcust).performClick();
        assertEquals("Enter 10 digit Number!", snack(a));
        assertNull(stored(ACCOUNT + "/" + BUSINESS + "/customer"));
        num.setText("9876543210");
        // With writes under CUST denied, the add must fail with a snackbar and start no activity.
        Denied.key = CUST;
        dv(R.id.addcust).performClick();
        assertEquals("Failed to add Customer", snack(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        Denied.key = null;
        // The same dialog is clicked again with the denial lifted. Success must restart Dashbord
        // and store the name under CUST.
        dv(R.id.addcust).performClick();
        idle();
        assertEquals(Dashbord.class.getName(), next(a));
        assertEquals("Ravi", stored(ACCOUNT + "/" + BUSINESS + "/customer/" + CUST + "/name"));
    }

    /**
     * Each case opens a fresh dashboard with a different denied key. A denial at the account level
     * or at business_detail both give "Failed to get Business", and a denial at customer gives
     * "Failed to get Customer". In every case the progress HUD must already be hidden.
     */
    @Test
    @Config(shadows = Denied.class, instrumentedPackages = "com.google.firebase.database")
    public void deniedReadsEndTheProgressWithAMessage() {
        String[][] cases = {
            {ACCOUNT, "Failed to get Business"},
            {"business_detail", "Failed to get Business"},
            {"customer", "Failed to get Customer"}
        };
        for (String[] c : cases) {
            Denied.key = c[0];
            Dashbord a = dash();
            assertFalse(a.progressHud.isShowing());
            assertEquals(c[1], snack(a));
        }
    }

    @Test
    public void tappingCustomerOpensLedger() {
        db(ACCOUNT + "/" + BUSINESS + "/customer/" + CUST + "/name").setValue("Ravi");
        Dashbord a = dash();
        // Measuring and laying out the RecyclerView at 1000×1000 makes it bind its first row;
        // without this, getChildAt(0) would be null.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 1000);
        a.recyclerView.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerTransaction.class.getName(), i.getComponent().getClassName());
        // The tapped customer's key reaches CustomerTransaction as the "ids" extra.
        assertEquals(CUST, i.getStringExtra("ids"));
    }

    @Test
    public void signOutForgetsAccount() {
        Dashbord a = dash();
        // item2 only opens a confirmation dialog; sign-out happens when its ok button is clicked.
        menu(a, R.id.item2);
        dv(R.id.ok).performClick();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        // After sign-out, the stored business id must read back as the empty string.
        assertEquals("", pref("business_id"));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noNetworkBlocksDashboardAndLedger() {
        // Clearing the active network makes both screens see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Dashbord a = dash();
        // The dashboard's no-network dialog finishes the activity from its ok button.
        dv(R.id.ok).performClick();
        assertTrue(a.isFinishing());
        CustomerTransaction t =
                open(
                        CustomerTransaction.class,
                        new Intent(app, CustomerTransaction.class).putExtra("ids", CUST));
        // CustomerTransaction shows a standard alert; button1 is its positive button. idle() runs
        // the click's effects before the check.
        dv(android.R.id.button1).performClick();
        idle();
        assertTrue(t.isFinishing());
    }

    @Test
    public void backGoesToStart() {
        Dashbord a = dash();
        a.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void savedPdfMenuOpensList() {
        Dashbord a = dash();
        menu(a, R.id.listpdf);
        assertEquals(ListPdfActivity.class.getName(), next(a));
    }


    /**
     * Answers every query with a one-row cursor and ignores projection, selection and sort order.
     * Inserts, updates and deletes do nothing.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] sa, String o) {
            // A prefix match, so Phone.CONTENT_URI and any URI under it count as a phone-number
            // query. Everything else gets the contact row with _ID "7" and HAS_PHONE_NUMBER "1".
            boolean phone = u.toString().startsWith(Phone.CONTENT_URI.toString());
            MatrixCursor c =
                    new MatrixCursor(
                            phone
                                    ? new String[] {Phone.NUMBER, Phone.DISPLAY_NAME}
                                    : new String[] {
                                        ContactsContract.Contacts._ID,
                                        ContactsContract.Contacts.HAS_PHONE_NUMBER
                                    });
            c.addRow(phone ? new Object[] {"+91 98765-43210", "Ravi"} : new Object[] {"7", "1"});
            return c;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
