// Stand-in for Firebase Storage (not served here): a path under the app's files/storage folder,
// where an upload copies the file and the download URL points at that copy.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String s : pathString.split("/")) if (!s.isEmpty()) p.append('/').append(s);
        return new StorageReference(p.toString());
    }

    private File file() {
        return new File(new File(ActivityThread.currentApplication().getFilesDir(), "storage"), path);
    }

    /**
     * Unlike Firebase, where the upload runs asynchronously, the copy here happens on the calling
     * thread, so the returned task is already complete.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        File target = file();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File f = file();
        // A missing file fails with FileNotFoundException here, where Firebase fails with a
        // StorageException.
        return f.isFile() ? Tasks.forResult(Uri.fromFile(f))
                : Tasks.<Uri>forException(new FileNotFoundException("Nothing stored at " + path));
    }
}
