/*
 * Robolectric tests of YdActivity, the game screen. Each test builds a resumed activity and drives
 * it as the game and the user would: it sends command strings through onJniCall, changes the
 * player prefs, or presses back. It then checks the resulting toasts, the log lines under tag
 * ydgame, the dialogs and whether the process was killed.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

  private YdActivity activity;

  @Before
  public void setUp() {
    // setup() runs create, start and resume, so each test begins with a running activity.
    activity = Robolectric.buildActivity(YdActivity.class).setup().get();
  }

  /**
   * Clears the log first so only this command's lines come back, then idles the main looper so
   * work the command posts, such as toasts or ad callbacks, has run before the ydgame messages are
   * collected in order.
   */
  private List<String> gameLog(String command) {
    ShadowLog.clear();
    activity.onJniCall(command);
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowLog.getLogsForTag("ydgame").stream().map(l -> l.msg).collect(Collectors.toList());
  }

  @Test
  public void startsWithoutTitleAndRegistersTheHookASecondLater() {
    assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    // Runs every task scheduled within the first second; the activity must still be running
    // afterwards.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void toastCommandsShowTheirTexts() {
    gameLog("ToastBadWord");
    assertEquals("输入包含敏感词", ShadowToast.getTextOfLatestToast());
    gameLog("message");
    // Only the start is compared because the message goes on past it.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("每次启动游戏的首次加载地图会比较慢"));
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
  }

  @Test
  public void rewardCommandsShowAnAdAndLogItsOutcome() {
    // BusinessAd.showReward calls show, reward and close at once, so each reward command logs its
    // call line followed by its outcome lines within one idle.
    assertEquals(List.of("callJava: ShowRewarVideoAd", "观看广告完成！"), gameLog("ShowRewarVideoAd"));
    assertEquals(
        List.of("callJava: testReward", "test reward show", "test reward finish"),
        gameLog("testReward"));
    assertEquals(List.of("callJava: ShowFullScreen"), gameLog("ShowFullScreen"));
  }

  @Test
  public void tickIsNotLoggedAndUnknownCommandsChangeNothing() {
    // OnTick logs nothing, not even the callJava line, while an unknown command logs only that
    // line and shows no toast.
    assertEquals(List.of(), gameLog("OnTick"));
    assertEquals(List.of("callJava: Nonsense"), gameLog("Nonsense"));
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void shopOpensOnceTheTutorialIsFinished() {
    // Traced: with no value stored the shop stays shut, 2 keeps it shut, and both 1 and 0 open it;
    // commit() writes synchronously, so each check sees the value just set.
    assertFalse(activity.checkShop());
    SharedPreferences prefs =
        activity.getSharedPreferences(
            "com.us.craft.minidayz2.m4399.v2.playerprefs", Context.MODE_PRIVATE);
    prefs.edit().putInt("base_tutorial_finished", 2).commit();
    assertFalse(activity.checkShop());
    prefs.edit().putInt("base_tutorial_finished", 1).commit();
    assertTrue(activity.checkShop());
    prefs.edit().putInt("base_tutorial_finished", 0).commit();
    assertTrue(activity.checkShop());
  }

  /**
   * Sends both halves of a back press; exactly one dialog must appear, so the press yields a
   * single prompt rather than one per event.
   */
  private AlertDialog pressBack() {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void backOpensTheExitPromptAndCancelKeepsTheGame() {
    // The negative button is cancel: after the looper idles, the activity is not finishing and the
    // process has not been killed.
    pressBack().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void confirmingTheExitPromptEndsTheProcess() {
    // Confirming the prompt must kill this process, which ShadowProcess records instead of
    // actually ending the test run.
    pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }
}
