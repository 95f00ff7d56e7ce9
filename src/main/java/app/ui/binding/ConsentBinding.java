package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import ru.selbedex.fssp.R;

/**
 * The sign-in screen's consent box and the login button it enables.
 */
public final class ConsentBinding {
    @NonNull public final CheckBox checkBox;
    @NonNull public final Button button;

    /**
     * Both views are looked up once here, so root must already contain consent_check and
     * btn_login.
     */
    public ConsentBinding(@NonNull View root) {
        checkBox = root.findViewById(R.id.consent_check);
        button = root.findViewById(R.id.btn_login);
    }
}
