/*
 * Looks up one subscription page's views by id under the root, once, at construction. These are
 * the person's names and birth date, the region, the notification count and its badge, and a
 * search button. The patronymic has its own container view, separate from its text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import ru.selbedex.fssp.R;

/**
 * The views of one subscription's page: the person, the region and the new-records badge.
 */
public final class SubscriptionInfoBinding {
    @NonNull public final View root;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView regionName, lastName, firstName, patronymic, dateBirth, notificationCount;
    @NonNull public final View patronymicContainer, notificationBadge;
    @NonNull public final MaterialButton btnSearch;

    public SubscriptionInfoBinding(@NonNull View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        regionName = root.findViewById(R.id.region_name);
        lastName = root.findViewById(R.id.last_name);
        firstName = root.findViewById(R.id.first_name);
        patronymicContainer = root.findViewById(R.id.patronymic_container);
        patronymic = root.findViewById(R.id.patronymic);
        dateBirth = root.findViewById(R.id.date_birth);
        notificationCount = root.findViewById(R.id.notification_count);
        notificationBadge = root.findViewById(R.id.notification_badge);
        btnSearch = root.findViewById(R.id.btn_search);
    }
}
