package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the bottom-bar layout views; the root view passed in is not stored.
 */
public final class BottomBarBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final BottomNavigationView bottomNav;
    @NonNull public final MainMenuLayoutBinding content;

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
    }
}
