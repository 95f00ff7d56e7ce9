/*
 * Holds the six views of the information screen: root, toolbar, scroll view, web view, and a
 * button row with its action button. bind finds each one by id under the root, and the constructor
 * only stores them.
 */
package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class FragmentInformationBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LinearLayout buttonRow;
    @NonNull public final MaterialButton actionButton;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final WebView webView;

    public FragmentInformationBinding(
            @NonNull CoordinatorLayout root,
            @NonNull LinearLayout buttonRow,
            @NonNull MaterialButton actionButton,
            @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView
    ) {
        this.root         = root;
        this.buttonRow    = buttonRow;
        this.actionButton = actionButton;
        this.scrollView   = scrollView;
        this.toolbar      = toolbar;
        this.webView      = webView;
    }

    /**
     * Finds the views of fragment_information.
     */
    @NonNull
    public static FragmentInformationBinding bind(@NonNull View root) {
        // Arguments must follow the constructor's order. findViewById takes its type from each
        // parameter, so an id bound to another kind of view throws ClassCastException here, and an
        // absent id gives null.
        return new FragmentInformationBinding((CoordinatorLayout) root, root.findViewById(R.id.button_row),
                root.findViewById(R.id.action_button), root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.web_view));
    }
}
