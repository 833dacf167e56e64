/*
 * Gives items of a wrapped RecyclerView adapter their appear animation. Through getAnimators, the
 * base AnimationAdapter receives three animators: a fade from the starting alpha to 1, and a scale
 * from 0.3 to full size on each axis.
 */
package ir.eltalia.bonyad_shahid2.ui.animators.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyCustomAnimationAdapter extends AnimationAdapter {

	private static final float DEFAULT_ALPHA_FROM = 0f;

	/**
	 * Starting alpha of the item appear animation.
	 */
	private final float mFrom;

	public MyCustomAnimationAdapter(final RecyclerView.Adapter adapter) {
		// By default an item starts fully transparent.
		this(adapter, DEFAULT_ALPHA_FROM);
	}

	public MyCustomAnimationAdapter(final RecyclerView.Adapter adapter, final float from) {
		super(adapter);
		this.mFrom = from;
	}

	@Override
	protected Animator[] getAnimators(final View view) {

		// Scaling happens about the view's pivot, and both axes use the same range so the item
		// grows without distortion.
		ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1);
		ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1);

		return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", mFrom, 1),scaleAnimatorX,scaleAnimatorY};
	}
}
