// Stand-in for ImagePicker (not served here): opens the system picker for images and reads back its result.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import com.nguyenhoanglam.imagepicker.model.Image;
import java.util.ArrayList;

public class ImagePicker {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int code) {
        return requestCode == code && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * This reads the system picker's reply, not an image list that the library puts in the Intent
     * extras. Several picks arrive as ClipData and a single pick arrives as the Intent's data URI.
     */
    public static ArrayList<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                if (clip.getItemAt(i).getUri() != null) images.add(new Image(clip.getItemAt(i).getUri()));
        } else if (data != null && data.getData() != null) {
            images.add(new Image(data.getData()));
        }
        return images;
    }

    /** The folder, camera, title, size and done-button settings belong to the library's own screen; the system picker has none. */
    public static class Builder {
        private final Activity activity;
        private boolean multiple;
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            multiple = multipleMode;
            return this;
        }

        public Builder setFolderTitle(String title) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean alwaysShow) {
            return this;
        }

        public Builder setRequestCode(int code) {
            requestCode = code;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
