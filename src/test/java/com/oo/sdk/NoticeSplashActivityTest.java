package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.oo.YdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeSplashActivityTest {

  /**
   * setup() runs create, start and resume, so the notice or splash is already shown when this
   * returns.
   */
  private ActivityController<NoticeSplashActivity> launch() {
    return Robolectric.buildActivity(NoticeSplashActivity.class).setup();
  }

  /**
   * Resolves the id resource named hidden_ plus the number inside the dialog's package, then finds
   * that view in the dialog.
   */
  private static View view(Dialog dialog, long hiddenId) {
    return dialog.findViewById(
        dialog.getContext().getResources()
            .getIdentifier("hidden_" + hiddenId, "id", dialog.getContext().getPackageName()));
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void freshLaunchShowsTheNoticeAndItsLinks() {
    NoticeSplashActivity activity = launch().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The title view must show NoticeText.title.
    assertEquals("用户协议与隐私政策", text(view(dialog, 10435655646346L)));
    assertEquals("hidden_10985411460234", text(view(dialog, 10482900286602L)));
    assertEquals("hidden_11122850413706", text(view(dialog, 10762073160842L)));

    // This view opens the address under agreement_url, and the view checked just above opens the
    // one under policy_url.
    view(dialog, 10573094599818L).performClick();
    Intent agreement = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, agreement.getAction());
    assertEquals("https://example.com/agreement.html", agreement.getDataString());
    view(dialog, 10762073160842L).performClick();
    assertEquals(
        "https://example.com/policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void cancelClosesTheNoticeAndLeavesTheApp() {
    NoticeSplashActivity activity = launch().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Cancel must both close the dialog and finish the activity, through CancelClickListener and
    // the callback's onCancel.
    view(dialog, 10899512114314L).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void launchOnTopOfATaskJustFinishes() {
    ActivityController<NoticeSplashActivity> controller =
        Robolectric.buildActivity(NoticeSplashActivity.class);
    // The flag must be set before setup(), so the activity already sees itself as not the task
    // root while it is being created.
    shadowOf(controller.get()).setIsTaskRoot(false);
    assertTrue(controller.setup().get().isFinishing());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void acceptStoresTheFlagAndGoesOnWithStartUp() {
    ActivityController<NoticeSplashActivity> controller = launch();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Tapping accept runs AcceptClickListener: the flag is stored, the dialog closes and the
    // callback runs.
    view(dialog, 10856562441354L).performClick();
    assertFalse(dialog.isShowing());
    // Idling lets the work queued by the accept tap run, so the start of YdActivity can be
    // observed.
    shadowOf(Looper.getMainLooper()).idle();
    NoticeSplashActivity splash = controller.get();
    // NoticeText.noticeKey is getString(-10238087150730L), which yields hidden_10238087150730, so
    // this is the same flag AcceptClickListener wrote.
    assertTrue(splash.getSharedPreferences("hidden_10169367673994", 0)
        .getBoolean("hidden_10238087150730", false));
    assertEquals(
        YdActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void acceptedLaunchShowsTheSplashThenTheGame() {
    // The flag is stored before launch so start-up skips the notice and goes straight to the
    // splash.
    RuntimeEnvironment.getApplication().getSharedPreferences("hidden_10169367673994", 0).edit()
        .putBoolean("hidden_10238087150730", true).commit();
    // Taken before launch, so the clock check below covers the whole splash animation.
    long start = SystemClock.uptimeMillis();
    NoticeSplashActivity splash = launch().get();
    assertEquals("著作权人：本游戏开发者", text(splash.findViewById(id(splash, "tv_author"))));
    assertEquals("软著登记号：0000SR0000000", text(splash.findViewById(id(splash, "tv_number"))));
    BitmapDrawable year = (BitmapDrawable) splash.findViewById(id(splash, "id_year_view")).getBackground();
    // Samples the top-left pixel of the year view's background bitmap, which must be this opaque
    // colour.
    assertEquals(0xFF1E64C8, year.getBitmap().getPixel(0, 0));

    // Robolectric runs the splash animation's frames at once, advancing the clock by its length.
    assertEquals(
        YdActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(SystemClock.uptimeMillis() - start >= 3000);
    assertTrue(splash.isFinishing());
  }

  /**
   * Looks up a layout id by name within the activity's own package.
   */
  private static int id(NoticeSplashActivity activity, String name) {
    return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
  }
}
