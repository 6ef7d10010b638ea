package com.welvotor.khatabook.MoreAppsActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;
import com.welvotor.khatabook.activity.Dashbord;
import com.welvotor.khatabook.activity.MainActivity;

/**
 * Start screen: its button goes on to the dashboard when an account is signed in and a business
 * is chosen, else to sign-in; back opens the exit flow.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean ready = GoogleSignIn.getLastSignedInAccount(StartActivity.this) != null
                        && !SharedPref.getString(StartActivity.this, "business_id").isEmpty()
                        && !SharedPref.getString(StartActivity.this, "business_name").isEmpty();
                startActivity(new Intent(StartActivity.this, ready ? Dashbord.class : MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(StartActivity.this, MoreActivity.class));
        finish();
    }
}
