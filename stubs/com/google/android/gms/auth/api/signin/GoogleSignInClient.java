// Stand-in for Google Sign-In (not served here): the sign-in screen belongs to the device.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** The device's sign-in screen; its result carries the account as String extras "id", "email", "name". */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs().edit().clear().commit();
        return Tasks.forResult(null);
    }
}
