// Stand-in for Google Sign-In (not served here): reads the account from the sign-in screen's result
// and remembers it in the app's preferences until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * The real Google Sign-In takes the account from the result its own sign-in activity returns.
     * This stub reads plain String extras instead and saves them in its own preferences.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        String email = data.getStringExtra("email"), name = data.getStringExtra("name");
        prefs().edit().putString("id", id).putString("email", email).putString("name", name).commit();
        return Tasks.forResult(new GoogleSignInAccount(id, email, name));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences p = prefs();
        String id = p.getString("id", null);
        return id == null ? null : new GoogleSignInAccount(id, p.getString("email", null), p.getString("name", null));
    }
}
