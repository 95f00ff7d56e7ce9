/*
 * Holds one appeal row: its root, a container, an icon and a title text. Unlike the screen
 * bindings it has no bind method, so callers must find and pass all four views themselves.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ItemAppealBinding {

	@NonNull
	public final LinearLayout root;
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final AppCompatImageView icon;
	@NonNull
	public final AppCompatTextView title;

	public ItemAppealBinding(
			@NonNull LinearLayout root,
			@NonNull RelativeLayout container,
			@NonNull AppCompatImageView icon,
			@NonNull AppCompatTextView title) {
		this.root = root;
		this.container = container;
		this.icon = icon;
		this.title = title;
	}

}
