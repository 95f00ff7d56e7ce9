// Stand-in for the Material library's button ripple (an internal the first commit copies): a
// ripple over the button's background, clipped by its mask.
package app.ui.material;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public class ButtonRippleDrawable extends RippleDrawable {

    public ButtonRippleDrawable(ColorStateList color, Drawable content, Drawable mask) {
        super(color, content, mask);
    }
}
