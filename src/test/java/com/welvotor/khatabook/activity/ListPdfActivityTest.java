/*
 * Robolectric tests for the list of saved PDFs. Before each test, the file roots are reset and a
 * KhataBook folder is built in external storage, holding an empty "old" subfolder and one
 * 3000-byte PDF. open() builds the activity and lays out its RecyclerView so that rows exist.
 * row() and menu() reach a row and drive its options popup. chosen() checks that a chooser was
 * started and returns the intent it wraps.
 */
package com.welvotor.khatabook.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ListPdfActivityTest {
    File folder, pdf;

    @Before
    public void files() throws IOException {
        TestSupport.newFileRoots();
        folder = new File(Environment.getExternalStorageDirectory(), "KhataBook");
        new File(folder, "old").mkdirs();
        // 3000 bytes must show as "2 KB": 3000 / 1024 is about 2.93, so the size is cut down to
        // whole kilobytes, not rounded.
        pdf = write(new File(folder, "KhataBook_Ravi.pdf"), 3000);
    }

    static File write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    ListPdfActivity open() {
        ListPdfActivity activity = Robolectric.buildActivity(ListPdfActivity.class).setup().get();
        // Without a measure and layout pass, findViewHolderForAdapterPosition finds no holder, and
        // row() would throw a NullPointerException.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 1000);
        return activity;
    }

    View row(ListPdfActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    // Picks an item of the row's options menu.
    void menu(ListPdfActivity activity, int position, int item) {
        // Robolectric gives no shown popup to tap, so the latest popup's listener is called
        // directly with the wanted item.
        row(activity, position).findViewById(R.id.imgOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Consumes the next started intent and requires it to be a chooser; the action under test sits
     * in its EXTRA_INTENT.
     */
    Intent chosen(ListPdfActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsPdfsOfTheFolderAndItsSubFolders() throws IOException {
        // 2048 × 1024 bytes is exactly 2 MiB, which must show as "2.0 MB" with one decimal.
        write(new File(folder, "old/KhataBook_Asha.pdf"), 2048 * 1024);
        write(new File(folder, "notes.txt"), 10);
        // Folders without PDFs, some of them scanned before the first PDF is found.
        for (int i = 0; i < 30; i++) new File(folder, "empty" + i).mkdir();
        ListPdfActivity activity = open();
        // Only the two .pdf files count: Ravi's in the folder itself and Asha's in "old". The text
        // file and the empty folders are left out.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.animationView.getVisibility());
        for (int i = 0; i < 2; i++) {
            View row = row(activity, i);
            String name = ((TextView) row.findViewById(R.id.txtName)).getText().toString();
            String size = ((TextView) row.findViewById(R.id.txtSize)).getText().toString();
            assertEquals(name.equals("KhataBook_Ravi.pdf") ? "2 KB" : "2.0 MB", size);
            // Both rows are compared with the first PDF's modification time, so this relies on
            // files written moments apart giving the same formatted date string.
            assertEquals(Helper.stringDateToDate(new Date(pdf.lastModified()).toString()),
                    ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
        }
    }

    @Test
    public void emptyFolderShowsTheEmptyState() {
        pdf.delete();
        ListPdfActivity activity = open();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.animationView.getVisibility());
    }

    @Test
    public void rowTapAndMenuOpenShowTheFileThroughTheProvider() {
        // The row tap and the Open menu item each start one chooser, and the loop checks both in
        // the order they were started. Each must view the file as a PDF through the
        // com.welvotor.khatabook.provider content URI, with read permission granted.
        ListPdfActivity activity = open();
        row(activity, 0).performClick();
        menu(activity, 0, R.id.menuOpen);
        for (int i = 0; i < 2; i++) {
            Intent view = chosen(activity);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertEquals("com.welvotor.khatabook.provider", view.getData().getAuthority());
            assertTrue(view.getData().getPath().endsWith("/KhataBook_Ravi.pdf"));
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void menuShareSendsTheFile() {
        ListPdfActivity activity = open();
        menu(activity, 0, R.id.menuShare);
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvotor.khatabook.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/KhataBook_Ravi.pdf"));
    }

    @Test
    public void menuDeleteRemovesFileAndRowThenShowsTheEmptyState() {
        ListPdfActivity activity = open();
        // Delete must remove the file, drop the row, show a toast, and switch to the empty state,
        // because the list had only this one row.
        menu(activity, 0, R.id.menuDelete);
        assertFalse(pdf.exists());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("PDF deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.animationView.getVisibility());
    }

    @Test
    public void upArrowFinishes() {
        ListPdfActivity activity = open();
        // A RoboMenuItem with android.R.id.home imitates the toolbar's up arrow.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
