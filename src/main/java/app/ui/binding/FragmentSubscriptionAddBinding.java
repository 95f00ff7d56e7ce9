/*
 * Looks up the add-subscription form's views by id under the root, once, at construction. Like the
 * person search, it pairs last name, first name and birth date inputs with TextInputLayouts and
 * gives the patronymic none. It adds a location button and a submit button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.selbedex.fssp.R;

/**
 * The views of the add-subscription form: the person's names, birth date and region.
 */
public final class FragmentSubscriptionAddBinding {
    @NonNull public final View root;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatEditText lastNameField, firstNameField, patronymicField, birthDateField;
    @NonNull public final TextInputLayout lastNameLayout, firstNameLayout, dateInputLayout;
    @NonNull public final TextView regionText;
    @NonNull public final MaterialButton btnLocation, btnSubmit;

    public FragmentSubscriptionAddBinding(@NonNull View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        lastNameField = root.findViewById(R.id.last_name_field);
        firstNameField = root.findViewById(R.id.first_name_field);
        patronymicField = root.findViewById(R.id.patronymic_field);
        birthDateField = root.findViewById(R.id.birth_date_field);
        lastNameLayout = root.findViewById(R.id.last_name_layout);
        firstNameLayout = root.findViewById(R.id.first_name_layout);
        // Found under the id date_layout, the same id FragmentPhysicalBinding uses for its
        // dateLayout.
        dateInputLayout = root.findViewById(R.id.date_layout);
        regionText = root.findViewById(R.id.region_text);
        btnLocation = root.findViewById(R.id.btn_location);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }
}
