// Stand-in for the swipe-layout library (not served here): its last child is the surface, which a
// sideways swipe moves aside to show the first child (the buttons) behind it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slides the last child left, at most by the first child's width, and snaps it open or shut on
 * release; the library can open from any edge and lays out the buttons by show mode, while this
 * stub opens only leftward and never reads the mode.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    private boolean swipeEnabled = true;
    private ShowMode showMode = ShowMode.PullOut;
    private float downX;
    private float startTranslation;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int openWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /** Closes the row: the surface covers the buttons again. */
    public void b() {
        if (getChildCount() > 0) surface().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = surface().getTranslationX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) return super.onTouchEvent(event);
        float translation = Math.max(-openWidth(), Math.min(0, startTranslation + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                surface().setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                surface().setTranslationX(translation < -openWidth() / 2f ? -openWidth() : 0);
                return true;
            default:
                return true;
        }
    }
}
