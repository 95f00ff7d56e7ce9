/*
 * Binds the organisation search form: bind looks up ten views by id under the root and hands them
 * with the root, in order, to the constructor, which keeps them in final fields for the screen's
 * code to read.
 */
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
 * Holds the views of the organisation search form: name and address fields, the region text, the
 * search button and a toolbar.
 */
public final class FragmentJuridicalBinding {
    /**
     * The same view that bind received, cast to CoordinatorLayout.
     */
    @NonNull public final CoordinatorLayout root;
    @NonNull public final MaterialButton btnSearch;
    @NonNull public final LinearLayout formLayout;
    @NonNull public final CardView card;
    @NonNull public final RelativeLayout regionContainer;
    @NonNull public final AppCompatEditText nameInput;
    /**
     * The name field's TextInputLayout is kept apart from nameInput, so the layout's hint and
     * error settings and the typed text are reached through different fields.
     */
    @NonNull public final TextInputLayout nameLayout;
    @NonNull public final AppCompatEditText addressInput;
    @NonNull public final TextInputLayout addressLayout;
    /**
     * The region has only this text view and its container, with no edit-text and layout pair like
     * the name and address.
     */
    @NonNull public final AppCompatTextView regionText;
    @NonNull public final Toolbar toolbar;

    /**
     * Arguments are matched purely by position; passing the name and address views in swapped
     * order would mislabel both fields.
     */
    public FragmentJuridicalBinding(
            @NonNull CoordinatorLayout root,
            @NonNull MaterialButton btnSearch,
            @NonNull LinearLayout formLayout,
            @NonNull CardView card,
            @NonNull RelativeLayout regionContainer,
            @NonNull AppCompatEditText nameInput,
            @NonNull TextInputLayout nameLayout,
            @NonNull AppCompatEditText addressInput,
            @NonNull TextInputLayout addressLayout,
            @NonNull AppCompatTextView regionText,
            @NonNull Toolbar toolbar
    ) {
        this.root           = root;
        this.btnSearch      = btnSearch;
        this.formLayout     = formLayout;
        this.card           = card;
        this.regionContainer = regionContainer;
        this.nameInput      = nameInput;
        this.nameLayout     = nameLayout;
        this.addressInput   = addressInput;
        this.addressLayout  = addressLayout;
        this.regionText     = regionText;
        this.toolbar        = toolbar;
    }

    /**
     * Finds the views of fragment_juridical: the organisation's name and address, the region.
     */
    @NonNull
    public static FragmentJuridicalBinding bind(@NonNull View root) {
        // Each findViewById call takes its view type from the matching constructor parameter, so
        // an id pointing at another kind of view throws ClassCastException here. An id missing
        // from fragment_juridical gives null despite the NonNull annotations.
        return new FragmentJuridicalBinding((CoordinatorLayout) root, root.findViewById(R.id.btn_search),
                root.findViewById(R.id.form_layout), root.findViewById(R.id.card),
                root.findViewById(R.id.region_container), root.findViewById(R.id.name_input),
                root.findViewById(R.id.name_layout), root.findViewById(R.id.address_input),
                root.findViewById(R.id.address_layout), root.findViewById(R.id.region_text),
                root.findViewById(R.id.toolbar));
    }
}
