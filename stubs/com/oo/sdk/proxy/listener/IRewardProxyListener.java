/* Stand-in for the ad SDK's reward ad listener. */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
  void onAdShow();

  void onAdShowFailed(int code, String message);

  void onAdReward();

  void onAdClick();

  void onAdClickSkip();

  void onAdClose();
}
