/*
 * Holds a history row's root layout, its delete and update buttons and their container. All four
 * are passed in once, and the fields never change.
 */
package d2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The buttons behind a history row: delete and update.
 */
public final class ButtonsBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final View btnDelete;
    @NonNull public final View btnUpdate;
    @NonNull public final LinearLayout container;

    public ButtonsBinding(@NonNull LinearLayout root, @NonNull View btnDelete, @NonNull View btnUpdate,
                          @NonNull LinearLayout container) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnUpdate = btnUpdate;
        this.container = container;
    }
}
