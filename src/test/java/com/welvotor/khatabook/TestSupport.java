package com.welvotor.khatabook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The state a signed-in shopkeeper starts from: the account the device's sign-in screen hands
 * back, a chosen business, and an otherwise empty database.
 */
public class TestSupport {
    public static final String ACCOUNT = "acc1", BUSINESS = "Shop";

    public static void signedInWithBusiness() {
        db("").removeValue();
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("id", ACCOUNT)
                .putExtra("email", "owner@example.com").putExtra("name", "Owner"));
        Context app = RuntimeEnvironment.getApplication();
        SharedPref.setString(app, "business_id", ACCOUNT);
        SharedPref.setString(app, "business_name", BUSINESS);
        SharedPref.setString(app, "business_number", "9123456780");
        db(ACCOUNT + "/" + BUSINESS + "/business_detail/business_name").setValue(BUSINESS);
        db(ACCOUNT + "/" + BUSINESS + "/business_detail/business_number").setValue("9123456780");
        idle();
    }

    // A path under the root; "" is the root itself.
    public static DatabaseReference db(String path) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        return path.isEmpty() ? root : root.child(path);
    }

    // FileProvider keeps the roots it resolved in a static cache, while each test has new folders.
    public static void newFileRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
