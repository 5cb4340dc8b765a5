/*
 * Ends the splash screen once its animation finishes: onAnimationEnd starts YdActivity from the
 * held activity and then finishes that activity, while the start and repeat callbacks do nothing.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.oo.YdActivity;

/** When the splash animation ends, starts the game screen and closes the splash. */
public class SplashAnimationListener implements Animation.AnimationListener {

  private final Activity activity;

  public SplashAnimationListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.startActivity(new Intent(activity, YdActivity.class));
    // Finishing after the start takes the splash off the back stack, so back from the game cannot
    // return to it.
    activity.finish();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}
}
