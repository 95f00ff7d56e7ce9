package app.ui.binding;

import ru.selbedex.fssp.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Serves two layouts; mode tells them apart, and fields are typed loosely because the two
 * constructors store different view types.
 */
public final class ContentBinding {


	@NonNull
	public final ViewGroup container;


	@NonNull
	public final View footer;

	@NonNull
	public final View divider;


	@NonNull
	public final ViewGroup rootView;
	@NonNull
	public final View header;

	@NonNull
	public final View overlay;

	@NonNull
	public final Object appBar;


	/**
	 * First layout (fragment_history): mode is always 0, the list view is stored as header and the
	 * toolbar as overlay.
	 */
	public ContentBinding(
			@NonNull CoordinatorLayout rootView,
			@NonNull MaterialButton btnSettings,
			@NonNull LinearLayout emptyView,
			@NonNull CoordinatorLayout historyRoot,
			@NonNull RecyclerView list,
			@NonNull Toolbar toolbar,
			@NonNull AppBarLayout toolbarContainer
	) {
		this.mode = 0;
		this.rootView         = rootView;
		this.footer = btnSettings;
		this.divider = emptyView;
		this.container = historyRoot;
		this.header = list;
		this.overlay = toolbar;
		this.appBar = toolbarContainer;
	}

	/**
	 * Second layout (item_history_header): mode comes from marker, the card is stored as container,
	 * the info text as divider, the name as header, the swipe layout as overlay, and appBar holds the
	 * buttons' binding rather than an AppBarLayout.
	 */
	public ContentBinding(
			@NonNull FrameLayout rootView,
			@NonNull CardView card,
			@NonNull View info,
			@NonNull ViewGroup container,
			@NonNull AppCompatTextView name,
			@NonNull View swipeLayout,
			@NonNull Object viewButtons,
			int marker
	) {
		this.mode=marker;
		this.rootView = rootView;
		this.container = card;
		this.divider = info;
		this.footer = container;
		this.header = name;
		this.overlay = swipeLayout;
		this.appBar = viewButtons;
	}

	/**
	 * 0 for the coordinator layout; otherwise the marker supplied to the frame-layout constructor.
	 */
	public final int mode;



    /**
     * Finds the views of fragment_history: the button to the settings, the empty view, the list,
     * the toolbar and its bar.
     */
    @NonNull
    public static ContentBinding bind(@NonNull View root) {
        return new ContentBinding((CoordinatorLayout) root, root.findViewById(R.id.btn_settings),
                root.findViewById(R.id.empty_view), root.findViewById(R.id.history_root),
                root.findViewById(R.id.list), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.toolbar_container));
    }
}
