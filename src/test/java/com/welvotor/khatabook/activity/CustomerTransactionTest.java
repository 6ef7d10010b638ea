/*
 * Robolectric tests for the customer ledger screen, CustomerTransaction, starting from
 * TestSupport's signed-in shop with an empty database. entry seeds ledger rows directly under
 * CUST, and open builds the screen for customer ID and waits for its read. Results are checked
 * through the stored database value, the latest dialog or toast, and the next started intent. The
 * tests cover totals and balance colour, adding pay and receive entries through the entry dialog,
 * input refusal, attachments, denied writes, deleting the customer, dialing and the PDF statement.
 */
package com.welvotor.khatabook.activity;

import static android.app.Activity.RESULT_OK;
import static com.welvotor.khatabook.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.R;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerTransactionTest {
    /**
     * The tests expect the first ten characters of ID to act as the phone number (dial, SMS
     * address) and the rest, Ravi, as the name (PDF file name).
     */
    static final String ID = "9876543210Ravi",
            CUST = ACCOUNT + "/" + BUSINESS + "/customer/" + ID,
            DATE = "05 Mar 2026 - 10:30 AM";
    CustomerTransaction a;

    @Before
    public void setUp() {
        signedInWithBusiness();
        newFileRoots();
        // Both lists are static, so they are cleared to keep one test's selections from reaching
        // the next.
        CustomerTransaction.selectedData.clear();
        Customertransactionshow.selectedData.clear();
        // Granting Helper.PERMISSIONS up front keeps attachment and file paths from waiting on
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Helper.PERMISSIONS);
    }

    static void entry(String key, String got, String gave) {
        // The reason is derived from the key so rows can be recognised; key -b stores reason R-b.
        db(CUST + "/" + key)
                .setValue(Map.of("got", got, "gave", gave, "reason", "R" + key, "date", DATE));
    }

    void open() {
        a =
                Robolectric.buildActivity(
                                CustomerTransaction.class, new Intent().putExtra("ids", ID))
                        .setup()
                        .get();
        // Idling lets the ledger read deliver its rows and totals before any assertion.
        idle();
    }

    // The one entry stored under the customer.
    static Map<?, ?> only() {
        Map<?, ?> m = (Map<?, ?>) stored(CUST);
        assertEquals(1, m.size());
        // The saved entry's key is generated by the app, so the value is taken without knowing its
        // key.
        return (Map<?, ?>) m.values().iterator().next();
    }

    static Dialog click(View v) {
        v.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void save(Dialog d, String amount, String reason) {
        ((TextView) d.findViewById(R.id.custgot)).setText(amount);
        ((TextView) d.findViewById(R.id.custreason1)).setText(reason);
        // The same btncustgot button saves in both the pay and the receive dialog; only its label
        // differs.
        click(d.findViewById(R.id.btncustgot));
    }

    Dialog menu(int id) {
        // Menu actions are driven by calling onOptionsItemSelected with the real toolbar item, so
        // no menu popup is needed.
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(id));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * After a plain save, the screen restarts itself for the same customer and finishes the old
     * instance.
     */
    void assertRestarted() {
        Intent i = next();
        assertEquals(CustomerTransaction.class.getName(), i.getComponent().getClassName());
        assertEquals(ID, i.getStringExtra("ids"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void ledgerListsEntriesTotalsBalanceAndOpensOne() {
        // Gave 500 and got 200 leave a balance of 500 − 200 = 300, shown in red as ₹ 300 with the
        // totalgot label.
        entry("-a", "0", "500");
        entry("-b", "200", "0");
        open();
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        assertEquals("500", a.totalGaveView.getText().toString());
        assertEquals("200", a.totalGotView.getText().toString());
        assertEquals("₹ 300", a.grandTotalView.getText().toString());
        assertEquals(Color.rgb(223, 24, 55), a.grandTotalView.getCurrentTextColor());
        assertEquals(a.getString(R.string.totalgot), a.totalLabel.getText().toString());
        // Position 1 holds key -b, because the rows come back ordered by key and -a sorts first.
        View row = a.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("R-b", ((TextView) row.findViewById(R.id.txtReason)).getText().toString());
        assertEquals("₹ 200", ((TextView) row.findViewById(R.id.txtGot)).getText().toString());
        row.performClick();
        Intent i = next();
        assertEquals(Customertransactionshow.class.getName(), i.getComponent().getClassName());
        assertEquals(ID, i.getStringExtra("customerId"));
        assertEquals("-b", i.getStringExtra("transactionId"));
    }

    @Test
    public void balanceSettledThenAdvance() {
        // 300 given and 300 got balance to ₹ 0 under the plain total label.
        entry("-a", "0", "300");
        entry("-b", "300", "0");
        open();
        assertEquals("₹ 0", a.grandTotalView.getText().toString());
        assertEquals(a.getString(R.string.total), a.totalLabel.getText().toString());
        // A further 200 received makes got 500 against gave 300, so the reopened screen shows ₹
        // 200 in green under totalgave.
        entry("-c", "200", "0");
        open();
        assertEquals("₹ 200", a.grandTotalView.getText().toString());
        assertEquals(Color.rgb(15, 129, 77), a.grandTotalView.getCurrentTextColor());
        assertEquals(a.getString(R.string.totalgave), a.totalLabel.getText().toString());
    }

    @Test
    public void payIsStoredAsGaveAndTheScreenRestarts() {
        open();
        Dialog d = click(a.gaveLayout);
        assertEquals("PAY", ((TextView) d.findViewById(R.id.btncustgot)).getText().toString());
        // The reason " rent " comes back trimmed and capitalised as Rent. The amount is stored
        // under gave, and got is stored as 0.
        save(d, "1500", " rent ");
        Map<?, ?> e = only();
        assertEquals(
                Map.of("got", "0", "gave", "1500", "reason", "Rent", "date", e.get("date")), e);
        // The date is formatted like DATE, for example 05 Mar 2026 - 10:30 AM.
        assertTrue(((String) e.get("date")).matches("\\d\\d \\w{3} \\d{4} - \\d\\d:\\d\\d [AP]M"));
        assertRestarted();
    }

    @Test
    public void receiveWithSmsTickedOpensTheComposer() {
        open();
        Dialog d = click(a.gotLayout);
        ((CheckBox) d.findViewById(R.id.chkgot)).setChecked(true);
        save(d, "2500", "sale");
        Map<?, ?> e = only();
        assertEquals(
                Map.of("got", "2500", "gave", "0", "reason", "Sale", "date", e.get("date")), e);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The business name and number come from preferences set by TestSupport, and 2500 is
        // written with a grouping separator as 2,500.
        assertEquals("9876543210", i.getStringExtra("address"));
        assertEquals(
                "You got Rs. 2,500 from \n"
                    + " Business name : Shop\n"
                    + " Business number : 9123456780\n"
                    + " entry for "
                        + e.get("date")
                        + "\n\n Download app from Play store \n"
                        + " https://play.google.com/store/apps/details?id=com.welvotor.khatabook",
                i.getStringExtra("sms_body"));
        // With SMS ticked the dialog closes but the screen stays open instead of restarting.
        assertFalse(a.isFinishing());
        assertFalse(d.isShowing());
    }

    @Test
    public void emptyFieldsAndDecimalAmountAreRefused() {
        open();
        Dialog d = click(a.gaveLayout);
        // One dialog is reused for three tries. A missing amount or a missing reason gets the
        // generic message, while a decimal amount gets its own.
        save(d, "", "rent");
        assertEquals("Something went wrong", snack(a));
        save(d, "12.5", "rent");
        assertEquals("Remove . from amount", snack(a));
        save(d, "12", "");
        assertEquals("Something went wrong", snack(a));
        // None of the refused tries wrote anything or started any screen.
        assertNull(stored(CUST));
        assertNull(next());
    }

    Uri file(String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // Each file contains its own name as bytes, just enough for the upload to have content.
        Files.write(f.toPath(), name.getBytes());
        return Uri.fromFile(f);
    }

    @Test
    public void attachmentsArePickedRemovedUploadedAndSaved() throws Exception {
        open();
        Dialog d = click(a.gotLayout);
        // Tapping selectImage opens a chooser dialog, and each option starts a picker with its own
        // request code: 100 for a photo, 300 for PDFs, 301 for the camera.
        int[] options = {R.id.choosephoto, R.id.selectpdf, R.id.takePhoto}, codes = {100, 300, 301};
        for (int k = 0; k < 3; k++) {
            click(click(d.findViewById(R.id.selectImage)).findViewById(options[k]));
            assertEquals(codes[k], shadowOf(a).getNextStartedActivityForResult().requestCode);
        }
        // The camera result carries a Bitmap in the data extra, which adds the first picked item.
        a.onActivityResult(
                301,
                RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        RecyclerView picked = d.findViewById(R.id.pickedImageRecyclerView);
        assertEquals(1, picked.getAdapter().getItemCount());
        a.onActivityResult(100, RESULT_OK, new Intent().setData(file("a.jpg")));
        // Two PDFs arrive together as ClipData, so one result adds two items: 1 + 1 + 2 = 4.
        ClipData pdfs = ClipData.newRawUri("", file("b.pdf"));
        pdfs.addItem(new ClipData.Item(file("c.pdf")));
        Intent pick = new Intent();
        pick.setClipData(pdfs);
        a.onActivityResult(300, RESULT_OK, pick);
        idle();
        assertEquals(4, picked.getAdapter().getItemCount());
        // Removing position 0, the camera photo, leaves three items, so the stored image value
        // lists only a, b and c.
        picked.findViewHolderForAdapterPosition(0)
                .itemView
                .findViewById(R.id.remove)
                .performClick();
        assertEquals(3, picked.getAdapter().getItemCount());
        save(d, "700", "bill");
        Map<?, ?> e = only();
        assertEquals(
                Map.of(
                        "got",
                        "700",
                        "gave",
                        "0",
                        "reason",
                        "Bill",
                        "date",
                        e.get("date"),
                        "image",
                        url("a.jpg") + url("b.pdf") + url("c.pdf")),
                e);
        assertRestarted();
    }

    String url(String name) {
        // Each uploaded file lands under filesDir/storage/images/ID, and each URL in the image
        // value ends with a semicolon.
        return Uri.fromFile(new File(a.getFilesDir(), "storage/images/" + ID + "/" + name)) + ";";
    }

    @Test
    public void anEntryKeepsOnlyItsOwnAttachments() throws Exception {
        open();
        Dialog d = click(a.gotLayout);
        ((CheckBox) d.findViewById(R.id.chkgot)).setChecked(true);
        a.onActivityResult(100, RESULT_OK, new Intent().setData(file("a.jpg")));
        // With SMS ticked the screen does not restart, so the next dialogs open on the same
        // activity and must start with no leftover attachments.
        save(d, "700", "bill");
        // A dialog left without saving, then the next entry.
        d = click(a.gaveLayout);
        a.onActivityResult(100, RESULT_OK, new Intent().setData(file("b.jpg")));
        d.cancel();
        d = click(a.gaveLayout);
        a.onActivityResult(100, RESULT_OK, new Intent().setData(file("c.jpg")));
        save(d, "300", "tea");
        Map<Object, Object> images = new HashMap<>();
        for (Object v : ((Map<?, ?>) stored(CUST)).values())
            images.put(((Map<?, ?>) v).get("reason"), ((Map<?, ?>) v).get("image"));
        // Bill keeps only a.jpg, and Tea keeps only c.jpg; b.jpg from the cancelled dialog appears
        // nowhere.
        assertEquals(Map.of("Bill", url("a.jpg"), "Tea", url("c.jpg")), images);
    }

    @Test
    @Config(shadows = Denied.class, instrumentedPackages = "com.google.firebase.database")
    public void deniedWritesAreReportedAndNothingFollows() throws Exception {
        open();
        // Set after open, so the ledger read succeeds and only the later writes through the
        // customer's path are refused.
        Denied.key = ID;
        Dialog d = click(a.gaveLayout);
        save(d, "100", "tea");
        // A refused write closes the dialog and shows one toast.
        assertFalse(d.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        d = click(a.gotLayout);
        a.onActivityResult(100, RESULT_OK, new Intent().setData(file("a.jpg")));
        save(d, "100", "tea");
        // With an attachment, the progress HUD is dismissed after the failure and a second toast
        // appears.
        assertFalse(a.progressHud.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void removeCustomerDeletesItAndOpensTheDashboard() {
        entry("-a", "0", "500");
        open();
        // item1 opens a confirmation dialog, and its ok button deletes the customer node.
        click(menu(R.id.item1).findViewById(R.id.ok));
        assertNull(stored(CUST));
        // Only the customer's node goes; the business details beside it remain.
        assertNotNull(stored(ACCOUNT + "/" + BUSINESS + "/business_detail"));
        assertEquals(Dashbord.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void callDialsTheCustomer() {
        open();
        menu(R.id.call);
        Intent i = next();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:9876543210", i.getDataString());
    }

    @Test
    public void statementPdfHasTwoPagesTheNameAndTheBalance() throws Exception {
        // Sixteen entries, k10 to k25, each give 10, for a total of 16 × 10 = 160 spread over two
        // pages.
        for (int k = 10; k < 26; k++) entry("k" + k, "0", "10");
        open();
        menu(R.id.printpdf);
        String name = a.getString(R.string.file_name);
        // The file name ends with the name part of ID, which here gives
        // file_name/file_name_Ravi.pdf.
        File f =
                new File(
                        Environment.getExternalStorageDirectory(), name + "/" + name + "_Ravi.pdf");
        // The file must start with the PDF signature bytes before it is parsed.
        assertEquals("%PDF", new String(Files.readAllBytes(f.toPath()), 0, 4));
        try (PDDocument pdf = Loader.loadPDF(f)) {
            assertEquals(2, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Ravi") && text.contains("? 160"));
        }
        assertEquals("New PDF successfully generated", snack(a));
        // A successful statement also posts exactly one notification.
        assertEquals(
                1,
                shadowOf(a.getSystemService(NotificationManager.class))
                        .getAllNotifications()
                        .size());
    }

    @Test
    public void statementWithoutEntriesIsRefused() {
        open();
        menu(R.id.printpdf);
        // With no entries, not even the output folder is created.
        assertEquals("Transactions Not Found", snack(a));
        assertFalse(
                new File(Environment.getExternalStorageDirectory(), a.getString(R.string.file_name))
                        .exists());
    }
}
