package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a form screen with email and password fields, a submit button, a status text
 * and a toolbar.
 */
public final class FormBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final MaterialButton submitButton;
    @NonNull public final LinearLayout formLayout;
    @NonNull public final CardView card;
    @NonNull public final RelativeLayout container;
    /**
     * Each input is stored next to the TextInputLayout that wraps it, so an error or hint for a
     * field goes on its layout.
     */
    @NonNull public final AppCompatEditText emailInput;
    @NonNull public final TextInputLayout emailLayout;
    @NonNull public final AppCompatEditText passwordInput;
    @NonNull public final TextInputLayout passwordLayout;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final Toolbar toolbar;

    /**
     * Arguments are matched purely by position; passing the email and password views in swapped
     * order would mislabel both fields.
     */
    public FormBinding(
            @NonNull CoordinatorLayout root,
            @NonNull MaterialButton submitButton,
            @NonNull LinearLayout formLayout,
            @NonNull CardView card,
            @NonNull RelativeLayout container,
            @NonNull AppCompatEditText emailInput,
            @NonNull TextInputLayout emailLayout,
            @NonNull AppCompatEditText passwordInput,
            @NonNull TextInputLayout passwordLayout,
            @NonNull AppCompatTextView statusText,
            @NonNull Toolbar toolbar
    ) {
        this.root           = root;
        this.submitButton   = submitButton;
        this.formLayout     = formLayout;
        this.card           = card;
        this.container      = container;
        this.emailInput     = emailInput;
        this.emailLayout    = emailLayout;
        this.passwordInput  = passwordInput;
        this.passwordLayout = passwordLayout;
        this.statusText     = statusText;
        this.toolbar        = toolbar;
    }

    /**
     * Finds the views of fragment_juridical: the organisation's name and address, the region.
     */
    @NonNull
    public static FormBinding bind(@NonNull View root) {
        return new FormBinding((CoordinatorLayout) root, root.findViewById(R.id.btn_search),
                root.findViewById(R.id.form_layout), root.findViewById(R.id.card),
                root.findViewById(R.id.region_container), root.findViewById(R.id.name_input),
                root.findViewById(R.id.name_layout), root.findViewById(R.id.address_input),
                root.findViewById(R.id.address_layout), root.findViewById(R.id.region_text),
                root.findViewById(R.id.toolbar));
    }
}
