package com.welvotor.khatabook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The state a signed-in shopkeeper starts from: the account the device's sign-in screen hands
 * back, a chosen business, and an otherwise empty database.
 */
public class TestSupport {
    public static final String ACCOUNT = "acc1", BUSINESS = "Shop";

    public static void signedInWithBusiness() {
        Denied.key = null;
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

    // What the path holds now, read the way the app reads it.
    public static Object stored(String path) {
        final Object[] value = new Object[1];
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    // Text of the newest snackbar on the screen, once it has replaced any earlier one.
    public static String snack(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return snack(activity.getWindow().getDecorView());
    }

    static String snack(View view) {
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            String text = snack(((ViewGroup) view).getChildAt(i));
            if (text != null)
                return text;
        }
        return view.getId() == com.google.android.material.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
    }

    /**
     * The database as its rules answer for the paths through Denied.key: reads are cancelled and
     * writes fail. Tests that use it add it with @Config(shadows, instrumentedPackages).
     */
    @Implements(DatabaseReference.class)
    public static class Denied {
        public static String key;
        @RealObject
        DatabaseReference real;

        boolean denied() {
            return Arrays.asList(ReflectionHelpers.<String[]>getField(real, "path")).contains(key);
        }

        @Implementation
        protected Task<Void> setValue(Object value) {
            return denied() ? Tasks.forException(new Exception("Permission denied"))
                    : reflector(Reference.class, real).setValue(value);
        }

        @Implementation
        protected void addListenerForSingleValueEvent(ValueEventListener listener) {
            if (denied())
                new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError("Permission denied")));
            else
                reflector(Reference.class, real).addListenerForSingleValueEvent(listener);
        }

        @ForType(DatabaseReference.class)
        interface Reference {
            @Direct
            Task<Void> setValue(Object value);

            @Direct
            void addListenerForSingleValueEvent(ValueEventListener listener);
        }
    }
}
