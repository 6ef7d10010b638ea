/*
 * Runs after each image upload while an existing transaction is being edited, and collects the
 * returned links on the activity. After the upload whose index is the last selected one, it
 * overwrites that transaction in Firebase. The shared state supplies the index, amount and reason.
 * The activity supplies the gave and got fields, the date and the ids. The save listener then
 * refreshes the screen.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.welvotor.khatabook.SharedPref;
import com.welvotor.khatabook.activity.Customertransactionshow;
import com.welvotor.khatabook.activity.Customertransactionshow.ShowImageUploadState;

import java.util.HashMap;

public class ShowTransactionImageListener implements OnSuccessListener {

    public final ShowImageUploadState state;

    public ShowTransactionImageListener(ShowImageUploadState state) {
        this.state = state;
    }


    @Override
    public void onSuccess(Object o) {

        String url = String.valueOf(o);
        System.out.println(":::url " + url);
        Customertransactionshow activity = state.activity;
        // Links are joined with a trailing semicolon, so uploads returning a and b add "a;b;" to
        // whatever the field already held.
        activity.imageUrls += url + ";";
        Log.v(":::size", Customertransactionshow.selectedData.size() + " " + (state.index + 1));
        // Update the transaction once the last selected image has been uploaded
        if (Customertransactionshow.selectedData.size() == state.index + 1) {
            Log.v(":::finalUrl", activity.imageUrls + " ");
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("image",activity.imageUrls);
            // The direction follows whichever existing field is not "0": with gave "0" and got
            // "50", got takes the new amount and gave becomes "0"; if both are non-zero, the got
            // block runs last and wins.
            if (!activity.gave.equals("0")) {
                hashMap.put("gave",state.amount);
                hashMap.put("got","0");
            }
            if (!activity.got.equals("0")) {
                hashMap.put("got",state.amount);
                hashMap.put("gave","0");
            }
            hashMap.put("reason", state.reason);
            hashMap.put("date", activity.date);
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity.getApplicationContext());
            String personId = account.getId();
            // Writes under the signed-in user's id, the stored business name, the customer and
            // this transaction's id; setValue replaces the whole node, so any field not in the map
            // is dropped.
            FirebaseDatabase.getInstance().getReference().child(personId).child(SharedPref.getString(activity, "business_name")).child("customer").child(activity.customerId).child(activity.transactionId).setValue(hashMap)
                    .addOnCompleteListener(new ShowTransactionSaveListener(activity));
        }

    }
}
