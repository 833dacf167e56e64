/*
 * Puts a view's alpha, scale, translation, rotation, pivot and animator settings back to neutral
 * values, so a view reused after an animation starts from its normal look.
 */
package ir.eltalia.bonyad_shahid2.ui.animators.adapters.internal;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewHelper {

    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivot returns to the centre of the measured size. Integer division rounds down, so a
        // height of 101 gives a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Clears the interpolator and start delay of the view's property animator, so later
        // animations run with default timing.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

}
