/*
 * Binds the search results screen: bind finds seven views by id under the root, and the
 * constructor keeps them with the root in final fields.
 */
package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the search results screen views: a card with title and subtitle text, header and footer
 * rows, a list and a toolbar.
 */
public final class FragmentSearchResultBinding {
	@NonNull public final CoordinatorLayout root;
	@NonNull public final CardView cardView;
	/**
	 * Title and subtitle share a type, so swapping them in the constructor call would still
	 * compile.
	 */
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatTextView subtitleText;
	@NonNull public final LinearLayout headerRow;
	@NonNull public final LinearLayout footerRow;
	@NonNull public final RecyclerView list;
	@NonNull public final Toolbar toolbar;

	public FragmentSearchResultBinding(
			@NonNull CoordinatorLayout root,
			@NonNull CardView cardView,
			@NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView subtitleText,
			@NonNull LinearLayout headerRow,
			@NonNull LinearLayout footerRow,
			@NonNull RecyclerView list,
			@NonNull Toolbar toolbar) {
		this.root = root;
		this.cardView = cardView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerRow = headerRow;
		this.footerRow = footerRow;
		this.list = list;
		this.toolbar = toolbar;
	}


    /**
     * Finds the views of fragment_search_result.
     */
    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View root) {
        // Arguments follow the constructor's order. Same-typed ids such as header_row and
        // footer_row can be swapped without a compile error. A view of the wrong type at an id
        // throws ClassCastException, and a missing id gives null.
        return new FragmentSearchResultBinding((CoordinatorLayout) root, root.findViewById(R.id.card_view),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.header_row), root.findViewById(R.id.footer_row),
                root.findViewById(R.id.list), root.findViewById(R.id.toolbar));
    }
}
