// Stand-in for Firebase Storage (not served here): only the snapshot a finished upload hands back.
package com.google.firebase.storage;

public class UploadTask {
    public static class TaskSnapshot {
    }
}
