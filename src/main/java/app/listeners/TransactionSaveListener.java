/*
 * Closes out adding a transaction once its write finishes: it tells the user the outcome and
 * closes both dialogs before anything else.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvotor.khatabook.activity.CustomerTransaction;

/**
 * Runs after the new transaction is written; only a write that succeeded goes on to the
 * follow-up step.
 */
public class TransactionSaveListener implements OnCompleteListener<Void> {
    public final CustomerTransaction transaction;
    public final String type;
    public final CheckBox checkBox;
    public final String date;
    public final String amount;

    public TransactionSaveListener(CustomerTransaction transaction, String type,CheckBox checkBox,String date,String amount) {
        this.transaction = transaction;
        this.type = type;
        this.checkBox = checkBox;
        this.date = date;
        this.amount = amount;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The toast and both dismissals run for either outcome, so a failed write still closes the
        // dialogs.
        Toast.makeText(transaction, task.isSuccessful() ? "Data Added" : "Error occurred", Toast.LENGTH_SHORT).show();
        transaction.paymentDialog.dismiss();
        transaction.progressHud.dismiss();
        if (!task.isSuccessful())
            return;
        // A debit maps to the "got" field with the word "from", and any other type to "gave" with
        // "to"; both strings go to the screen along with the checkbox, date and amount.
        if (type.equals("debit")){
            transaction.onEntryAdded(checkBox,date,amount,"got","from");
        } else {
            transaction.onEntryAdded(checkBox,date,amount,"gave","to");
        }
        // The shared selection is emptied only here, after success, so a failed write leaves the
        // chosen images selected.
        CustomerTransaction.selectedData.clear();
    }
}
