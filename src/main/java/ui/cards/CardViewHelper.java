/*
 * Applies a stroke width and color to a MaterialCardView: one method widens the content padding by
 * the width, the other draws the stroke as a rounded foreground. Both read the fields at call
 * time, and unset fields are 0.
 */
package ui.cards;

import android.graphics.drawable.GradientDrawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHelper {


	public final MaterialCardView card;


	public int strokeWidth;
	public int strokeColor;


	public CardViewHelper(MaterialCardView card) {
		this.card = card;
	}


	public final void updateContentPadding() {
		// Adds to the current padding, so each call adds strokeWidth again: padding 16 with width
		// 2 gives 18, and a second call gives 20.
		int left = card.getContentPaddingLeft() + strokeWidth;
		int top = card.getContentPaddingTop() + strokeWidth;
		int right = card.getContentPaddingRight() + strokeWidth;
		int bottom = card.getContentPaddingBottom() + strokeWidth;

		card.setContentPadding(left, top, right, bottom);

	}

	public final void updateForeground() {
		GradientDrawable stroke = new GradientDrawable();
		stroke.setCornerRadius(card.getRadius());

		// A color of -1 leaves the drawable without a stroke. The corner radius is read only once,
		// so a later radius change needs another call.
		if (strokeColor != -1) {
			stroke.setStroke(strokeWidth, strokeColor);
		}

		card.setForeground(stroke);
	}
}
