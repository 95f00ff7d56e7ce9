package d2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The buttons behind a history row: delete, and update (stored as btnPay).
 */
public final class ButtonsBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final View btnDelete;
    @NonNull public final View btnPay;
    @NonNull public final LinearLayout container;

    public ButtonsBinding(@NonNull LinearLayout root, @NonNull View btnDelete, @NonNull View btnPay,
                          @NonNull LinearLayout container) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnPay = btnPay;
        this.container = container;
    }
}
