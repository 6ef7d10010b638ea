// Stand-in for Firebase Auth (not served here): nothing in this app signs in to Firebase, so signOut has nothing to clear.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
