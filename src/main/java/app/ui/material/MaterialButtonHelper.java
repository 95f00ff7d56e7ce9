/*
 * Builds the background for a MaterialButton as a ripple over a layered shape. A white fill takes
 * the background tint, a transparent layer above it draws the stroke, both are inset by the four
 * inset fields, and a white mask shape bounds the ripple. Corner radius, stroke, insets and ripple
 * colour are read from the public fields when createRippleDrawable runs, so they must be set
 * before that call. Afterwards only the tint can be changed in place, through
 * updateTintAndTintMode.
 */
package app.ui.material;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.StateSet;

import com.google.android.material.button.MaterialButton;

import androidx.core.graphics.drawable.DrawableCompat;
import ripple.RippleColors;

public final class MaterialButtonHelper {
    public GradientDrawable fillDrawable;
    public GradientDrawable strokeDrawable;

    public int cornerRadius;

    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;

    public final MaterialButton button;
    public GradientDrawable maskDrawable;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean backgroundOverwritten;

    public MaterialButtonHelper(MaterialButton button) {
        new Rect();
        new RectF();
        this.backgroundOverwritten = false;
        this.button = button;
    }

    @TargetApi(21)
    public final ButtonRippleDrawable createRippleDrawable() {
        this.fillDrawable = new GradientDrawable();
        // All three shapes get the same radius, so the fill, the stroke and the ripple mask share
        // one outline.
        this.fillDrawable.setCornerRadius(((float) this.cornerRadius) + 1.0E-5f);
        // The fill is opaque white, so the tint applied next sets the visible colour. That
        // tint call needs fillDrawable assigned first, or it does nothing.
        this.fillDrawable.setColor(Color.WHITE);
        updateTintAndTintMode();
        this.strokeDrawable = new GradientDrawable();
        this.strokeDrawable.setCornerRadius(((float) this.cornerRadius) + 1.0E-5f);
        // Transparent fill, so this layer draws only its outline on top of the fill.
        this.strokeDrawable.setColor(Color.TRANSPARENT);
        this.strokeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        // Layer order puts the stroke above the fill, and the insets shrink both layers inside the
        // button bounds.
        InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[]{this.fillDrawable, this.strokeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.maskDrawable = new GradientDrawable();
        this.maskDrawable.setCornerRadius(((float) this.cornerRadius) + 1.0E-5f);
        this.maskDrawable.setColor(Color.WHITE);
        // A ColorStateList matches its state sets in order, so the ripple state set is checked
        // first, and StateSet.NOTHING, which matches any state, supplies the fallback default
        // colour.
        return new ButtonRippleDrawable(new ColorStateList(new int[][]{RippleColors.RIPPLE_STATE_SET, StateSet.NOTHING}, new int[]{RippleColors.colorForState(this.rippleColor, RippleColors.RIPPLE_COLOR_STATE_SET), RippleColors.colorForState(this.rippleColor, RippleColors.DEFAULT_COLOR_STATE_SET)}), insetDrawable, this.maskDrawable);
    }

    public final void updateTintAndTintMode() {
        // A null tint mode leaves the fill's current tint mode in place, while the tint list is
        // still replaced.
        if (this.fillDrawable != null) {
            DrawableCompat.setTintList(this.fillDrawable, this.backgroundTint);
            if (this.backgroundTintMode != null) {
                DrawableCompat.setTintMode(this.fillDrawable, this.backgroundTintMode);
            }
        }
    }
}
