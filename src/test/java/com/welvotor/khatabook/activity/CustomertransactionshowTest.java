/*
 * Robolectric tests for the single-transaction screen, Customertransactionshow, opened on one
 * seeded entry -k1 of customer ID. edit opens the edit dialog and fills the amount and reason, and
 * save presses the dialog's save button and waits. The tests check the shown fields, an edit that
 * adds an attachment and then reloads, and the refusal of empty or decimal amounts.
 */
package com.welvotor.khatabook.activity;

import static android.app.Activity.RESULT_OK;
import static com.welvotor.khatabook.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotor.khatabook.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomertransactionshowTest {
    /**
     * T is the database path of the single transaction the screen shows.
     */
    static final String ID = "9876543210Ravi",
            T = ACCOUNT + "/" + BUSINESS + "/customer/" + ID + "/-k1";
    static final Map<String, String> STORED =
            Map.of("got", "0", "gave", "500", "reason", "Rent", "date", "05 Mar 2026 - 10:30 AM");
    Customertransactionshow a;

    @Before
    public void setUp() {
        signedInWithBusiness();
        CustomerTransaction.selectedData.clear();
        Customertransactionshow.selectedData.clear();
        // Seeded before the activity is built, so its first read finds the entry.
        db(T).setValue(STORED);
        a =
                Robolectric.buildActivity(
                                Customertransactionshow.class,
                                new Intent()
                                        .putExtra("customerId", ID)
                                        .putExtra("transactionId", "-k1"))
                        .setup()
                        .get();
        idle();
    }

    Dialog edit(String amount, String reason) {
        a.findViewById(R.id.edit).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.custgot)).setText(amount);
        ((TextView) d.findViewById(R.id.custreason1)).setText(reason);
        return d;
    }

    static void save(Dialog d) {
        d.findViewById(R.id.btncustgot).performClick();
        idle();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void editWithAttachmentUploadsThenOverwritesAndReloads() throws Exception {
        // A gave amount of 500 is shown as ₹ 500 on the You Gave side.
        assertEquals("₹ 500", text(a.amountView));
        assertEquals("You Gave", text(a.sideView));
        assertEquals("Rent", text(a.reasonView));
        Dialog d = edit("750", "new rent");
        File f = new File(a.getCacheDir(), "bill.pdf");
        Files.write(f.toPath(), "%PDF-1.4".getBytes());
        // Request code 300 is the PDF pick; a single file arrives as the intent's data Uri and
        // adds one item.
        a.onActivityResult(300, RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertEquals(
                1,
                ((RecyclerView) d.findViewById(R.id.pickedImageRecyclerView))
                        .getAdapter()
                        .getItemCount());
        // Saving uploads the file, then overwrites the node. The date stays as stored, the reason
        // is capitalised to New rent, and image gains the URL followed by a semicolon.
        save(d);
        String url =
                Uri.fromFile(new File(a.getFilesDir(), "storage/images/" + ID + "/bill.pdf"))
                        .toString();
        assertEquals(
                Map.of(
                        "got",
                        "0",
                        "gave",
                        "750",
                        "reason",
                        "New rent",
                        "date",
                        STORED.get("date"),
                        "image",
                        url + ";"),
                stored(T));
        assertEquals("₹ 750", text(a.amountView));
        assertEquals("New rent", text(a.reasonView));
        // The attachments view shows the URL without its trailing semicolon.
        assertEquals(url, text(a.attachmentsView));
    }

    @Test
    public void emptyOrDecimalAmountIsRefused() {
        Dialog d = edit("", "rent");
        save(d);
        assertEquals("Something went wrong", snack(a));
        ((TextView) d.findViewById(R.id.custgot)).setText("7.5");
        save(d);
        assertEquals("Remove . from amount", snack(a));
        // Neither refused attempt changed the stored entry.
        assertEquals(STORED, stored(T));
    }
}
