/*
 * Every view comes ready-made through the constructor and is kept in a final field. Nothing is
 * looked up here, so the caller must find each view in the IP search layout and pass them in the
 * declared order. The first number form has three part fields and the second has four.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the IP number search: two forms of number parts, the check button and the toolbar.
 */
public final class FragmentIpBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final MaterialButton btnCheck;
    @NonNull public final AppCompatEditText editIpLabel;
    @NonNull public final RelativeLayout focusLayout;
    /**
     * The three part fields of the first number form.
     */
    @NonNull public final AppCompatEditText ipEditOneP1, ipEditOneP2, ipEditOneP3;
    /**
     * The four part fields of the second number form.
     */
    @NonNull public final AppCompatEditText ipEditTwoP1, ipEditTwoP2, ipEditTwoP3, ipEditTwoP4;
    @NonNull public final Toolbar toolbar;

    /**
     * Adjacent parameters share a type, so swapping two of them compiles and binds the wrong view.
     * For example, ipEditOneP3 and ipEditTwoP1 sit side by side; arguments must follow the
     * declared order.
     */
    public FragmentIpBinding(@NonNull CoordinatorLayout root, @NonNull MaterialButton btnCheck,
                             @NonNull AppCompatEditText editIpLabel, @NonNull RelativeLayout focusLayout,
                             @NonNull AppCompatEditText ipEditOneP1, @NonNull AppCompatEditText ipEditOneP2,
                             @NonNull AppCompatEditText ipEditOneP3, @NonNull AppCompatEditText ipEditTwoP1,
                             @NonNull AppCompatEditText ipEditTwoP2, @NonNull AppCompatEditText ipEditTwoP3,
                             @NonNull AppCompatEditText ipEditTwoP4, @NonNull Toolbar toolbar) {
        this.root = root;
        this.btnCheck = btnCheck;
        this.editIpLabel = editIpLabel;
        this.focusLayout = focusLayout;
        this.ipEditOneP1 = ipEditOneP1;
        this.ipEditOneP2 = ipEditOneP2;
        this.ipEditOneP3 = ipEditOneP3;
        this.ipEditTwoP1 = ipEditTwoP1;
        this.ipEditTwoP2 = ipEditTwoP2;
        this.ipEditTwoP3 = ipEditTwoP3;
        this.ipEditTwoP4 = ipEditTwoP4;
        this.toolbar = toolbar;
    }
}
