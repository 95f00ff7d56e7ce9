/*
 * Wraps an already inflated main menu view. All lookups happen once, when bind builds the binding.
 * ActivityMainBinding.inflate calls bind on the main_menu_layout view it finds, so this binding is
 * built as part of the activity's binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.selbedex.fssp.R;

/**
 * The main menu's tiles, the user's names and the new-records badge.
 */
public final class MainMenuLayoutBinding {
    @NonNull public final View root;
    /**
     * The tiles and the count container are typed only as View, so any view type in the layout
     * fits them.
     */
    @NonNull public final View mainMenuPhysical, mainMenuJuridical, mainMenuSearchIp, mainMenuAppeals,
            mainMenuSubscribe, mainMenuSettings, mainMenuExit, layoutNotificationCount;
    @NonNull public final TextView mainMenuName, mainMenuSurname, notificationCount;

    /**
     * The constructor is private, so bind is the only way to build this binding. Each view is
     * found here under root.
     */
    private MainMenuLayoutBinding(@NonNull View root) {
        this.root = root;
        mainMenuPhysical = root.findViewById(R.id.main_menu_physical);
        mainMenuJuridical = root.findViewById(R.id.main_menu_juridical);
        mainMenuSearchIp = root.findViewById(R.id.main_menu_search_ip);
        mainMenuAppeals = root.findViewById(R.id.main_menu_appeals);
        mainMenuSubscribe = root.findViewById(R.id.main_menu_subscribe);
        mainMenuSettings = root.findViewById(R.id.main_menu_settings);
        mainMenuExit = root.findViewById(R.id.main_menu_exit);
        layoutNotificationCount = root.findViewById(R.id.layout_notification_count);
        mainMenuName = root.findViewById(R.id.main_menu_name);
        mainMenuSurname = root.findViewById(R.id.main_menu_surname);
        notificationCount = root.findViewById(R.id.notification_count);
    }

    @NonNull
    public static MainMenuLayoutBinding bind(@NonNull View root) {
        return new MainMenuLayoutBinding(root);
    }
}
