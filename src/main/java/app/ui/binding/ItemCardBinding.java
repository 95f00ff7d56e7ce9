/*
 * Holds a card item's root, card and two text views; bind finds the three children by id and the
 * constructor stores them.
 */
package app.ui.binding;

import android.view.View;
import ru.selbedex.fssp.R;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class ItemCardBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final CardView card;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    public ItemCardBinding(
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


    /**
     * Finds the views of item_card.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View root) {
        // The view passed in must be the item's LinearLayout root, not the card, or the cast
        // throws ClassCastException; a missing id leaves its field null.
        return new ItemCardBinding((LinearLayout) root, root.findViewById(R.id.card),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text));
    }
}
