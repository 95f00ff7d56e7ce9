package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * Holds a card row with title and subtitle texts.
 */
public final class CardBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final CardView card;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    /**
     * All four views are required; the two texts are matched by position, so swapping them swaps
     * their roles.
     */
    public CardBinding(
            @NonNull LinearLayout root,
            @NonNull CardView card,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root        = root;
        this.card        = card;
        this.titleText   = titleText;
        this.subtitleText= subtitleText;
    }

}
