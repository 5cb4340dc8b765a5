/* Stand-in for the ad SDK's exit prompt listener. */
package com.oo.sdk.proxy.listener;

public interface IExitProxyListener {
  void onExitSuccess();

  void onExitCancel();
}
