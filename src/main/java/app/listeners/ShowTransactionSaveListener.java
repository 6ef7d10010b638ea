/*
 * Runs when the edited transaction's write finishes, whether or not it succeeded. It dismisses the
 * progress dialog, reloads the transaction detail and empties the shared static selection, so the
 * next edit starts with no images.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvotor.khatabook.activity.Customertransactionshow;

public class ShowTransactionSaveListener implements OnCompleteListener<Void> {

    public final Customertransactionshow activity;

    public ShowTransactionSaveListener(Customertransactionshow activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        activity.progressHud.dismiss();
        activity.getTransactionDetail();
        Customertransactionshow.selectedData.clear();
    }
}
