// Stand-in for KProgressHUD (not served here): a dialog holding an indeterminate spinner.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The real KProgressHUD wraps a dialog rather than extending one, so here show and dismiss come
 * from Dialog itself.
 */
public class KProgressHUD extends Dialog {
    public enum Style { SPIN_INDETERMINATE }

    private KProgressHUD(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        setContentView(spinner);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        setCancelable(cancellable);
        return this;
    }
}
