/*
 * Handles the popup menu for one PDF row, bound to the adapter and to the row's position when it
 * is created. Share builds a send intent for that row's file and opens a chooser. Open hands the
 * position to the adapter. Delete removes the file from storage, then from the adapter's list.
 * Handled items return true and any other menu id returns false.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welvotor.khatabook.R;
import com.welvotor.khatabook.activity.ListPdfActivity;

import java.io.File;

public class PdfMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ListPdfActivity.PdfAdapter adapter;
    public final int position;

    public PdfMenuItemClickListener(ListPdfActivity.PdfAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // A wildcard type lets the chooser list apps for any kind of file.
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content Uri without needing
                // storage permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Above Android M the file is shared through the app's FileProvider authority, so
                // another app can read it under the granted read permission; older versions use a
                // raw file Uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(adapter.context, "com.welvotor.khatabook.provider",
                                    new File(adapter.items.get(position).getFilepath())));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(adapter.items.get(position).getFilepath())));
                }
                try {
                    // The chooser lets the user pick the receiving app; if no app can be started,
                    // the toast below is shown instead.
                    adapter.context.startActivity(Intent.createChooser(intent, "Share File "));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(adapter.context, "No app to read File", Toast.LENGTH_LONG).show();
                }
                return true;
            }

            case R.id.menuOpen:
                adapter.openFile(position);
                return true;

            case R.id.menuDelete: {
                // The path comes from the item at the stored position, so that position must still
                // point to this row when the menu is used.
                File file = new File(adapter.items.get(position).getFilepath());
                try {
                    // A missing file is skipped: the row stays in the list and no toast is shown.
                    if (file.exists()) {
                        if (file.delete()) {
                            // The item is removed before notifying, so the adapter's count already
                            // matches when the view animates the removal.
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);
                            Toast.makeText(adapter.context, "PDF deleted.", Toast.LENGTH_SHORT).show();
                            // Show the empty state once no PDF is left
                            if (adapter.items.isEmpty()) {
                                adapter.activity.recyclerView.setVisibility(View.GONE);
                                adapter.activity.animationView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(adapter.context, "PDF can't be deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a security refusal on delete, is only logged, and the
                    // click is still reported as handled.
                    e.printStackTrace();
                }
                return true;
            }

            default:
                // Unknown ids are left for other handlers.
                return false;
        }
    }
}
