/*
 * Holds the settings screen's views, each passed ready-made to the constructor and kept in a final
 * field. Nothing is looked up here, so the caller must supply views from the settings layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of the settings screen.
 */
public final class SettingsFragmentBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final ImageView exit;
    @NonNull public final TextView fullName;
    @NonNull public final AppCompatTextView link;
    @NonNull public final TextView surname;
    @NonNull public final SwitchCompat switcherHistorySearch;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatTextView version;

    /**
     * Several parameters share a type: fullName and surname are both TextView, and link and
     * version are both AppCompatTextView. Passing them in the wrong order compiles but binds the
     * wrong view.
     */
    public SettingsFragmentBinding(@NonNull CoordinatorLayout root, @NonNull ImageView exit, @NonNull TextView fullName,
                                   @NonNull AppCompatTextView link, @NonNull TextView surname,
                                   @NonNull SwitchCompat switcherHistorySearch, @NonNull Toolbar toolbar,
                                   @NonNull AppCompatTextView version) {
        this.root = root;
        this.exit = exit;
        this.fullName = fullName;
        this.link = link;
        this.surname = surname;
        this.switcherHistorySearch = switcherHistorySearch;
        this.toolbar = toolbar;
        this.version = version;
    }
}
