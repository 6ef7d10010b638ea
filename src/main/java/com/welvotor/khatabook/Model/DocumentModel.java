package com.welvotor.khatabook.Model;

import android.net.Uri;

/**
 * One picked attachment: its Uri and its type (the file extension of its content type).
 */
public class DocumentModel {
    public Uri docuri;
    public String doctype;

    public Uri getDocuri() {
        return docuri;
    }

    public void setDocuri(Uri docuri) {
        this.docuri = docuri;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }
}
