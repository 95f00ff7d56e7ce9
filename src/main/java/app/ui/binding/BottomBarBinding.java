package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.selbedex.fssp.R;

/**
 * Holds the bottom-bar layout views; the root view passed in is not stored.
 */
public final class BottomBarBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final BottomNavigationView bottomNav;
    @NonNull public final MainMenuLayoutBinding content;
    @NonNull private final CoordinatorLayout root;

    /**
     * Only rootLayout, bottomNav and content are kept.
     */
    public BottomBarBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout rootLayout,
            @NonNull BottomNavigationView bottomNav,
            @NonNull MainMenuLayoutBinding content
    ) {
        this.rootLayout = rootLayout;
        this.bottomNav  = bottomNav;
        this.content    = content;
        this.root = rootView;
    }

    /**
     * Inflates activity_main.
     */
    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false);
        return new BottomBarBinding(root, root.findViewById(R.id.bottom_menu_layout),
                root.findViewById(R.id.bottom_navigation),
                MainMenuLayoutBinding.bind(root.findViewById(R.id.main_menu_layout)));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    // The names the main activity reads
    @NonNull
    public BottomNavigationView getBottomNavigation() {
        return bottomNav;
    }

    @NonNull
    public RelativeLayout getBottomMenuLayout() {
        return rootLayout;
    }

    @NonNull
    public MainMenuLayoutBinding getMainMenuLayout() {
        return content;
    }
}
