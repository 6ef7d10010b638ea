// Stand-in for ImagePicker (not served here): one picked image.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

public class Image {
    private final Uri uri;

    public Image(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
