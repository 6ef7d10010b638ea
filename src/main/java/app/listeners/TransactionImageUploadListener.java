/*
 * Runs after each image upload when a new transaction is added, and appends the returned link to
 * the transaction screen's list. After the upload for the last selected index, it creates the
 * transaction record. Amount, reason, date, type and checkbox come from the shared state and are
 * passed on to the save listener.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welvotor.khatabook.activity.CustomerTransaction;
import com.welvotor.khatabook.activity.CustomerTransaction.ImageUploadState;

import java.util.HashMap;

public class TransactionImageUploadListener implements OnSuccessListener {

    public final ImageUploadState state;

    public TransactionImageUploadListener(ImageUploadState state) {
        this.state = state;
    }


    @Override
    public void onSuccess(Object o) {
        String url = String.valueOf(o);
        System.out.println(":::url " + url);
        CustomerTransaction transaction = state.transaction;
        // Each link gets a trailing semicolon, so two uploads give "a;b;".
        transaction.imageUrls += url + ";";
        Log.v(":::size", CustomerTransaction.selectedData.size() + " " + (state.index + 1));
        // Save the transaction once the last selected image has been uploaded
        if (CustomerTransaction.selectedData.size() == state.index + 1) {
            Log.v(":::finalUrl", transaction.imageUrls + " ");
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("image",transaction.imageUrls);
            // A debit is stored as got and any other type as gave, with the other side set to "0";
            // a debit of 100 gives got "100" and gave "0".
            if (state.type.equals("debit")){
                hashMap.put("got",state.amount);
                hashMap.put("gave","0");
            } else {
                hashMap.put("gave",state.amount);
                hashMap.put("got","0");
            }
            hashMap.put("reason",state.reason);
            hashMap.put("date",state.date);
            // push() makes a new unique key, so each save adds a transaction rather than replacing
            // one.
            String transactionid = transaction.customerRef.push().getKey();
            transaction.customerRef.child(transactionid).setValue(hashMap)
                    .addOnCompleteListener(new TransactionSaveListener(transaction,state.type,state.checkBox,state.date,state.amount));
        }
    }
}
