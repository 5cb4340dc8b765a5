/*
 * Exit callback: on success it kills the current process; on cancel it does nothing.
 */
package com.oo.sdk;

import android.os.Process;

import com.oo.sdk.proxy.listener.IExitProxyListener;

public final class ExitListener implements IExitProxyListener {

  @Override
  public final void onExitSuccess() {
    Process.killProcess(Process.myPid());
  }

  @Override
  public final void onExitCancel() {
  }
}
