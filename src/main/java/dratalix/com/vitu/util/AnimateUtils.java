/*
 * Plays slide-in and slide-out animations loaded from the app's anim resources on a view, using a
 * duration given by the caller, and switches the view's visibility around them. Slide-in makes the
 * view visible before it starts, so the view is seen while it moves in. Slide-out hides the view
 * with GONE only after the animation ends. Both methods report completion through the optional
 * callback, which the animation listener calls.
 */
package dratalix.com.vitu.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dratalix.com.vitu.R;

public class AnimateUtils {
    /**
     * Durations are in milliseconds and meant for the duration argument; setDuration replaces
     * whatever duration the anim resource declares.
     */
    public static final int ANIM_DURATION_1 = 100;
    public static final int ANIM_DURATION_2 = 200;
    public static final int ANIM_DURATION_3 = 300;
    public static final int ANIM_DURATION_4 = 400;
    public static final int ANIM_DURATION_5 = 500;

    public static void SlideInRight(final View view, Context context,int duration, final CallBackAnimation callBack) {
        Animation slideInRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        slideInRightAnimation.setDuration(duration);
        // The view is made visible before startAnimation so that it is drawn during the slide, not
        // just after it.
        view.setVisibility(View.VISIBLE);

        slideInRightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // callBack may be null, and the check lets callers start the animation without
                // asking to be told when it finishes.
                if (callBack != null) callBack.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideInRightAnimation);
    }

    public static void SlideOutRight(final View view, Context context,int duration, final CallBackAnimation callBack) {
        Animation slideOutRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        slideOutRightAnimation.setDuration(duration);

        slideOutRightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits until the end so the view stays visible while it slides out; GONE
                // also releases the space it took in the layout.
                view.setVisibility(View.GONE);
                if (callBack != null) callBack.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideOutRightAnimation);
    }

    /**
     * The single callback runs after the listener has done its own end work, so after a slide-out
     * the view is already GONE.
     */
    public interface CallBackAnimation {
        void onAnimationEnd();
    }

}
