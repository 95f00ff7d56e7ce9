/*
 * Holds a web page screen, its root, scroll view, toolbar and web view, found by id through bind
 * and stored by the constructor.
 */
package app.ui.binding;

import ru.selbedex.fssp.R;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public final class WebPageBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final WebView webView;

    public WebPageBinding(
            @NonNull CoordinatorLayout root,
            @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView
    ) {
        this.root       = root;
        this.scrollView = scrollView;
        this.toolbar    = toolbar;
        this.webView    = webView;
    }

    /**
     * Finds the views of web_page in its root.
     */
    @NonNull
    public static WebPageBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout. The other three views are matched to constructor
        // parameters by position; a wrong view type at an id throws ClassCastException, and a
        // missing id gives null.
        return new WebPageBinding((CoordinatorLayout) root, root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.web_view));
    }
}
