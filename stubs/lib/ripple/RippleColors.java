// Stand-in for the Material library's ripple helper (an internal the first commit copies): the
// states a button's ripple shows in, and the colour a list gives for them.
package ripple;

import android.content.res.ColorStateList;

public final class RippleColors {

    public static final int[] RIPPLE_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] RIPPLE_COLOR_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] DEFAULT_COLOR_STATE_SET = {};

    private RippleColors() {
    }

    public static int colorForState(ColorStateList colors, int[] state) {
        return colors == null ? 0 : colors.getColorForState(state, colors.getDefaultColor());
    }
}
