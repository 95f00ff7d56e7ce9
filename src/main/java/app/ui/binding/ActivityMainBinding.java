/*
 * Binds the activity_main layout. inflate creates the layout with no parent, finds the bottom menu
 * layout and the bottom navigation under the root, and wraps the main menu view through
 * MainMenuLayoutBinding.bind. getRoot returns the same CoordinatorLayout that inflate created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.selbedex.fssp.R;

/**
 * Holds the views of activity_main: the bottom bar, its navigation and the main menu.
 */
public final class ActivityMainBinding {
    @NonNull public final RelativeLayout bottomMenuLayout;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final MainMenuLayoutBinding mainMenuLayout;
    @NonNull private final CoordinatorLayout root;

    /**
     * All four views are kept as passed in.
     */
    public ActivityMainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout bottomMenuLayout,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull MainMenuLayoutBinding mainMenuLayout
    ) {
        this.bottomMenuLayout = bottomMenuLayout;
        this.bottomNavigation = bottomNavigation;
        this.mainMenuLayout   = mainMenuLayout;
        this.root = rootView;
    }

    /**
     * Inflates activity_main.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout params are not resolved here. The
        // layout's root must be a CoordinatorLayout, or the cast throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false);
        // Each id is looked up under the root. The @NonNull marks hold only if the layout contains
        // all three ids.
        return new ActivityMainBinding(root, root.findViewById(R.id.bottom_menu_layout),
                root.findViewById(R.id.bottom_navigation),
                MainMenuLayoutBinding.bind(root.findViewById(R.id.main_menu_layout)));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
