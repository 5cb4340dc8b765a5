/*
 * Handles a launch screen that asks the user to accept a notice before the SDK starts. onCreate
 * makes the window full screen and finishes at once unless this activity is the task root. It then
 * reads an acceptance flag from private preferences. If the flag is set and checkRoot returns
 * false, it calls BusinessAd.applicationInit with an ApplicationInitCallback. Otherwise it builds
 * a non-cancelable dialog from named resources, fills its texts, and hands the preferences, the
 * dialog and a shared callback to the accept, cancel and link listeners. The static
 * setupNoticeLayout shows the splash layout with author, number and age badge, then hands control
 * to SplashAnimationListener after a 3000 ms animation.
 */
package com.oo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import callback.ApplicationInitCallback;
import callback.SplashAnimationListener;

import info.AppInfo;

import notice.AcceptClickListener;
import notice.CancelClickListener;
import notice.NoticeText;
import notice.OpenPolicyClickListener;
import notice.OpenUrlClickListener;

import ydgame.PlacementConfigLoader;

import strings.StringKeys;

public class NoticeSplashActivity extends Activity {

  /**
   * SYSTEM_UI_FLAG_VISIBLE is 0, so this value sets no system UI flags.
   */
  public static final int FLAG_DEFAULT = View.SYSTEM_UI_FLAG_VISIBLE;

  /**
   * 设置主layout
   *
   * @param activity 当前activity
   */
  public static void setupNoticeLayout(final NoticeSplashActivity activity) {
    // Layouts and views are found by name through getIdentifier, which returns 0 for an unknown
    // name; setContentView(0) then throws, and a missing view id makes findViewById return null.
    activity.setContentView(
        activity
            .getResources()
            .getIdentifier("activity_notice", "layout", activity.getPackageName()));

    LinearLayout splashLinearLayout =
        activity.findViewById(
            activity
                .getResources()
                .getIdentifier("activity_splash", "id", activity.getPackageName()));

    // 作者及游戏版号信息
    TextView authorView =
        activity.findViewById(
            activity.getResources().getIdentifier("tv_author", "id", activity.getPackageName()));

    String appName = AppInfo.configSection;
    // The section is chosen by AppInfo.configSection. The same section is loaded again below and
    // overwrites configMap. A missing key yields null, which a TextView shows as empty text.
    Map<String, String> configMap = PlacementConfigLoader.loadConfigSection(activity, appName);
    String authorConfig = configMap.get("app_author");

    authorView.setText(authorConfig);

    TextView numberView =
        activity.findViewById(
            activity.getResources().getIdentifier("tv_number", "id", activity.getPackageName()));
    configMap = PlacementConfigLoader.loadConfigSection(activity, appName);
    String appNumber = configMap.get("app_number");
    numberView.setText(appNumber);

    // 年龄提示
    View ageRate =
        activity.findViewById(
            activity.getResources().getIdentifier("id_year_view", "id", activity.getPackageName()));
    LinkedHashMap<String, String> otherConfigs = PlacementConfigLoader.getOtherConfig(activity);

    String ageConfig = otherConfigs.get("age");
    // A missing "age" entry makes parseInt throw; a value of "16" selects the drawable named
    // year_16.
    int age = Integer.parseInt(ageConfig);
    String drawableName = "year_" + age;
    ageRate.setBackgroundResource(
        activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName()));

    // 三秒消失
    Animation alphaAnimation = new AlphaAnimation(1f, 1f);
    // Alpha runs from 1 to 1, so nothing visibly changes and the animation only times 3000 ms. The
    // listener set after startAnimation still fires, because the animation starts on the next
    // drawn frame.
    alphaAnimation.setDuration(3000);
    splashLinearLayout.startAnimation(alphaAnimation);
    alphaAnimation.setAnimationListener(new SplashAnimationListener(activity));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    //各种刘海屏幕全屏//full screen
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      // On API 28 and later, content may draw into the display cutout along the short edges.
      lp.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(lp);
    }

    int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // IMMERSIVE_STICKY exists from API 19; older devices get LOW_PROFILE, which only dims the
    // bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    } else {
      newUiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    super.onCreate(savedInstanceState);

    //too many activity
    if (!isTaskRoot()) {
      // When this activity is started on top of an existing task, it closes without showing
      // anything or starting the SDK.
      finish();
      return;
    }

    // A NoticeCallback with no overridden members, shared by the accept and cancel listeners.
    NoticeText.NoticeCallback callback = new NoticeText.NoticeCallback() {};
    String[] keys = StringKeys.chunks;

    // The preferences file name and flag key come from numeric-id lookups with StringKeys.chunks.
    // The flag defaults to false, so the dialog shows until it is set.
    SharedPreferences noticePrefs =
        this.getSharedPreferences(
            DeobfuscatorHelper.getString(-10169367673994L, keys), Context.MODE_PRIVATE);
    boolean isAccepted =
        noticePrefs.getBoolean(DeobfuscatorHelper.getString(-10238087150730L, keys), false);
    if (isAccepted) {
      // An accepted notice starts the SDK only when checkRoot returns false; otherwise onCreate
      // ends with nothing more shown.
      if (!BusinessAd.getInstance().checkRoot(this)) {
        BusinessAd.getInstance().applicationInit(this.getApplication(), new ApplicationInitCallback(this));
      }

    } else {

      LayoutInflater inflater = LayoutInflater.from(this);
      // Inflated with a null parent, so the root's XML layout params are dropped; the dialog
      // window is sized further down.
      View view =
          inflater.inflate(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10306806627466L, keys),
                      "layout",
                      this.getPackageName()),
              null);

      // 找到相应的控制
      TextView titleTextView =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10435655646346L, keys),
                      "id",
                      this.getPackageName()));
      TextView firstTextView =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10482900286602L, keys),
                      "id",
                      this.getPackageName()));
      TextView firstLinkTextView =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10573094599818L, keys),
                      "id",
                      this.getPackageName()));

      TextView secondTextView =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10667583880330L, keys),
                      "id",
                      this.getPackageName()));
      TextView secondLinkTextView =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10762073160842L, keys),
                      "id",
                      this.getPackageName()));

      titleTextView.setText(NoticeText.title);

      // 找到 dialog 里面的按钮
      Button acceptButton =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10856562441354L, keys),
                      "id",
                      this.getPackageName()));
      Button cancelButton =
          view.findViewById(
              getResources()
                  .getIdentifier(
                      DeobfuscatorHelper.getString(-10899512114314L, keys),
                      "id",
                      this.getPackageName()));

      int style =
          getResources()
              .getIdentifier(
                  DeobfuscatorHelper.getString(-10955346689162L, keys),
                  "style",
                  this.getPackageName());
      // A style id of 0 from getIdentifier falls back to the default dialog theme.
      final Dialog dialog = new Dialog(this, style);
      dialog.setContentView(view);
      // 点击外部不消失
      dialog.setCancelable(false);

      firstTextView.setText(DeobfuscatorHelper.getString(-10985411460234L, keys));
      // Html.fromHtml only styles the text; clicks are caught by the listener on the whole view,
      // not by link spans.
      firstLinkTextView.setText(
          Html.fromHtml(DeobfuscatorHelper.getString(-11019771198602L, keys)));

      // 设置超链接点击事件
      firstLinkTextView.setOnClickListener(new OpenUrlClickListener(this));

      secondTextView.setText(DeobfuscatorHelper.getString(-11114260479114L, keys));
      secondLinkTextView.setText(
          Html.fromHtml(DeobfuscatorHelper.getString(-11122850413706L, keys)));

      secondLinkTextView.setOnClickListener(
          new OpenPolicyClickListener(this));

      // The accept listener gets the same preferences object that holds the acceptance flag read
      // above.
      acceptButton.setOnClickListener(new AcceptClickListener(noticePrefs, dialog, callback));

      cancelButton.setOnClickListener(new CancelClickListener(callback, dialog));

      // 调整窗口大小
      DisplayMetrics dm = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      Window window = dialog.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      int orientation = this.getResources().getConfiguration().orientation;
      // Landscape keeps the size from the theme and layout, as does any other orientation.
      // Portrait fixes the height at 350 dp, rounded to pixels: at density 3.0 that is 350*3+0.5 =
      // 1050.5, which truncates to 1050 px.
      switch (orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
          // 横屏
          break;
        case Configuration.ORIENTATION_PORTRAIT:
          // 竖屏
          layoutParams.height = (int) (350 * this.getResources().getDisplayMetrics().density + 0.5f); // 设置 dialog 的高度
          break;
      }
      window.setAttributes(layoutParams);

      // A transparent window background leaves only the layout's own background visible.
      window.setBackgroundDrawableResource(android.R.color.transparent); // 设置 dialog 的背景为透明
      dialog.show();
    }
  }
}
