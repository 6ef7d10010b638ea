package com.welvotor.khatabook;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers of the screens: progress, permissions, snackbars and the display forms of
 * names, amounts, dates and sizes.
 */
public class Helper {

    // Contacts for the contact picker; storage and camera for attachments and the PDF.
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static KProgressHUD getProgress(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
    }

    public static boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }

    // Sets the side and bottom margins of the snackbar, then shows it.
    public static void showSnackbar(Snackbar snackbar, int side, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
        params.setMargins(side, 0, side, bottom);
        snackbar.getView().setLayoutParams(params);
        snackbar.show();
    }

    public static boolean isValidMobile(String number) {
        return number.matches("\\d{10}");
    }

    // The display form of a typed name or reason: trimmed, first letter upper case.
    public static String getStringFormated(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty())
            return trimmed;
        return trimmed.substring(0, 1).toUpperCase() + trimmed.substring(1);
    }

    // A whole amount with grouping commas, e.g. "1250000" gives "1,250,000".
    public static String getFormated(String amount) {
        return String.format(Locale.US, "%,d", Long.parseLong(amount));
    }

    // A Date.toString() text, e.g. "Fri Dec 18 11:38:35 UTC 2026", gives "18 Dec 2026".
    public static String stringDateToDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US)
                    .format(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getFileSize(int kilobytes) {
        if (kilobytes < 1024)
            return kilobytes + " KB";
        return String.format(Locale.US, "%.1f MB", kilobytes / 1024f);
    }

    // Forgets the account's business prefs and signs the Google client out.
    public static void signOut(Context context) {
        context.getSharedPreferences(SharedPref.PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignIn.getClient(context, gso).signOut();
    }
}
