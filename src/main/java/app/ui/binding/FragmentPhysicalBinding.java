/*
 * Looks up the person search's views by id under the given root, once, at construction, so the
 * binding is usable as soon as the layout is inflated. Last name, first name and date each pair an
 * input with a TextInputLayout, while the patronymic has only an input.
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
 * The views of the person search: names, birth date, region and the buttons.
 */
public final class FragmentPhysicalBinding {
    @NonNull public final View root;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatEditText lastNameInput, firstNameInput, patronymicInput;
    @NonNull public final TextInputLayout lastNameLayout, firstNameLayout, dateLayout;
    /** The birth date field. */
    @NonNull public final AppCompatEditText dateInput;
    @NonNull public final TextView regionText;
    @NonNull public final MaterialButton btnLocation, btnSearch, btnClear;

    public FragmentPhysicalBinding(@NonNull View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        lastNameInput = root.findViewById(R.id.last_name_input);
        firstNameInput = root.findViewById(R.id.first_name_input);
        patronymicInput = root.findViewById(R.id.patronymic_input);
        lastNameLayout = root.findViewById(R.id.last_name_layout);
        firstNameLayout = root.findViewById(R.id.first_name_layout);
        dateLayout = root.findViewById(R.id.date_layout);
        dateInput = root.findViewById(R.id.date_input);
        regionText = root.findViewById(R.id.region_text);
        btnLocation = root.findViewById(R.id.btn_location);
        btnSearch = root.findViewById(R.id.btn_search);
        btnClear = root.findViewById(R.id.btn_clear);
    }
}
