package com.welvotor.khatabook.MoreAppsActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.khatabook.R;

/**
 * Thank-you screen at the end of the exit flow; back closes the task.
 */
public class ThanksActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
