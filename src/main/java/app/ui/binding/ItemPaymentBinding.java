package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a payment row: its frame, the clickable row and its label.
 */
public final class ItemPaymentBinding {
	/**
	 * There is no bind method here, so a caller finds all three views and passes them in the order
	 * frame, list, label.
	 */
	@NonNull public final FrameLayout frame;
	@NonNull public final LinearLayout list;
	@NonNull public final AppCompatTextView label;

	/**
	 * All three views are required and are stored exactly as passed in.
	 */
	public ItemPaymentBinding(
			@NonNull FrameLayout frame,
			@NonNull LinearLayout list,
			@NonNull AppCompatTextView label) {
		this.frame = frame;
		this.list = list;
		this.label = label;
	}

}
