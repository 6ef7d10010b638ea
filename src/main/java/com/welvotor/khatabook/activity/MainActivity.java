/*
 * Runs the first-launch flow: Google sign-in, then either the dashboard or a form for registering
 * a business. onCreate builds the sign-in client and wires the two buttons. The sign-in result
 * comes back through onActivityResult, which records the account id in personId and in shared
 * preferences, then reads that id's database node once to decide between opening the dashboard and
 * showing the form. saveBusiness depends on personId, so it only works after a successful sign-in
 * in this activity instance.
 */
package com.welvotor.khatabook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;

import java.util.HashMap;

/**
 * Sign-in with Google, then the business set-up: an account that already holds a business goes
 * straight on to the dashboard, otherwise the form stores a new one under the account id.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult; onActivityResult compares against it to pick
     * out the sign-in result.
     */
    public static final int RC_SIGN_IN = 9001;
    public GoogleSignInClient mGoogleSignInClient;
    public LinearLayout rootLayout, formLayout;
    public EditText nameEdit, numberEdit, emailEdit;
    /**
     * Null until a sign-in succeeds; saveBusiness uses it as the top-level database key.
     */
    public String personId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.root);
        formLayout = findViewById(R.id.form);
        nameEdit = findViewById(R.id.busname);
        numberEdit = findViewById(R.id.busnumber);
        emailEdit = findViewById(R.id.busemail);

        // Asks Google for an ID token for the project's web client and for the account's email
        // along with the basic profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(MainActivity.this, gso);

        findViewById(R.id.signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBusiness();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if (requestCode != RC_SIGN_IN)
            return;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A cancelled or failed sign-in leaves the form hidden, so the user can only tap sign-in
        // again.
        if (!task.isSuccessful()) {
            Helper.showSnackbar(Snackbar.make(rootLayout, "Sign in failed", Snackbar.LENGTH_LONG), 15, 15);
            return;
        }
        personId = task.getResult().getId();
        // Stored before the database read, so the dashboard has the account id whether or not the
        // form is skipped.
        SharedPref.setString(MainActivity.this, "business_id", personId);
        // A single-value read delivers the node's current contents once and does not keep
        // listening for later changes.
        FirebaseDatabase.getInstance().getReference().child(personId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An account that already holds a business skips the form; the dashboard picks
                // this one in its spinner.
                for (DataSnapshot business : snapshot.getChildren()) {
                    SharedPref.setString(MainActivity.this, "business_name", business.getKey());
                    openDashboard();
                    return;
                }
                formLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed or refused read shows the form as if the account had no business yet.
                formLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void saveBusiness() {
        String name = Helper.getStringFormated(nameEdit.getText().toString());
        String number = numberEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // snackbar.
        if (name.isEmpty()) {
            Helper.showSnackbar(Snackbar.make(rootLayout, "Enter business name", Snackbar.LENGTH_LONG), 15, 15);
        } else if (!Helper.isValidMobile(number)) {
            Helper.showSnackbar(Snackbar.make(rootLayout, "Enter 10 digit Number!", Snackbar.LENGTH_LONG), 15, 15);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Helper.showSnackbar(Snackbar.make(rootLayout, "Enter valid email", Snackbar.LENGTH_LONG), 15, 15);
        } else {
            HashMap<String, String> detail = new HashMap<>();
            detail.put("business_name", name);
            detail.put("business_number", number);
            detail.put("business_email", email);
            // The formatted name becomes a child key, as in personId/corner store/business_detail;
            // setValue replaces whatever that node held, so saving an existing name overwrites its
            // details.
            FirebaseDatabase.getInstance().getReference().child(personId).child(name).child("business_detail").setValue(detail).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        Helper.showSnackbar(Snackbar.make(rootLayout, "Failed to save Business", Snackbar.LENGTH_LONG), 15, 15);
                        return;
                    }
                    // Preferences are written only after the database confirms the write, so a
                    // failed save leaves the earlier selection unchanged.
                    SharedPref.setString(MainActivity.this, "business_id", personId);
                    SharedPref.setString(MainActivity.this, "business_name", name);
                    SharedPref.setString(MainActivity.this, "business_number", number);
                    SharedPref.setString(MainActivity.this, "business_email", email);
                    openDashboard();
                }
            });
        }
    }

    public void openDashboard() {
        // finish removes this screen from the back stack, so Back from the dashboard does not
        // return to sign-in.
        startActivity(new Intent(MainActivity.this, Dashbord.class));
        finish();
    }
}
