package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a labelled header frame with a list of views under it.
 */
public final class HeaderBinding {
	@NonNull public final FrameLayout frame;
	@NonNull public final LinearLayout list;
	@NonNull public final AppCompatTextView label;

	/**
	 * All three views are required and are stored exactly as passed in.
	 */
	public HeaderBinding(
			@NonNull FrameLayout frame,
			@NonNull LinearLayout list,
			@NonNull AppCompatTextView label) {
		this.frame = frame;
		this.list = list;
		this.label = label;
	}

}
