/*
 * Holds the four views of the appeal list screen; bind looks up three of them by id under the root
 * and passes them to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentAppealBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final Toolbar toolbar;

    public FragmentAppealBinding(
            @NonNull CoordinatorLayout root,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refresh,
            @NonNull Toolbar toolbar
    ) {
        this.root    = root;
        this.list    = list;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    /**
     * Finds the views of fragment_appeal.
     */
    @NonNull
    public static FragmentAppealBinding bind(@NonNull View root) {
        // The root must itself be a CoordinatorLayout, and each id must resolve to its parameter's
        // view type, or a ClassCastException is thrown; an id missing from the layout yields null
        // despite the annotation.
        return new FragmentAppealBinding((CoordinatorLayout) root, root.findViewById(R.id.list),
                root.findViewById(R.id.refresh), root.findViewById(R.id.toolbar));
    }
}
