/*
 * Holds the payment screen's root, list and toolbar; bind finds the two children by id and the
 * constructor stores all three.
 */
package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentPayBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final RecyclerView list;
    @NonNull public final Toolbar toolbar;

    public FragmentPayBinding(
            @NonNull CoordinatorLayout root,
            @NonNull RecyclerView list,
            @NonNull Toolbar toolbar
    ) {
        this.root    = root;
        this.list    = list;
        this.toolbar = toolbar;
    }

    /**
     * Finds the views of fragment_pay.
     */
    @NonNull
    public static FragmentPayBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout or the cast throws; a missing list or toolbar id
        // yields a null field.
        return new FragmentPayBinding((CoordinatorLayout) root, root.findViewById(R.id.list), root.findViewById(R.id.toolbar));
    }
}
