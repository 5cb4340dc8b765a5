/*
 * Stand-in for the ad SDK: it shows no ads. Its exit prompt is a plain dialog, a reward ad is
 * reported as watched at once, and the SDK is ready as soon as it is initialised.
 */
package com.oo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.KeyEvent;

import java.io.File;

import callback.ApplicationInitCallback;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

public final class BusinessAd {

  private static final BusinessAd INSTANCE = new BusinessAd();
  private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"};

  public static BusinessAd getInstance() {
    return INSTANCE;
  }

  public void init(Activity activity) {}

  public void applicationInit(Application application, ApplicationInitCallback callback) {
    callback.onInitSuccess();
  }

  public boolean checkRoot(Activity activity) {
    for (String dir : SU_DIRS) {
      if (new File(dir, "su").exists()) {
        return true;
      }
    }
    return false;
  }

  /** Shows the exit prompt once a press of the back key; other keys are left alone. */
  public void exit(Activity activity, KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
      return;
    }
    IExitProxyListener listener = new ExitListener();
    new AlertDialog.Builder(activity)
        .setMessage("确定退出游戏吗？")
        .setPositiveButton("退出", (dialog, which) -> listener.onExitSuccess())
        .setNegativeButton("取消", (dialog, which) -> listener.onExitCancel())
        .show();
  }

  public void showReward(IRewardProxyListener listener) {
    if (listener != null) {
      listener.onAdShow();
      listener.onAdReward();
      listener.onAdClose();
    }
  }
}
