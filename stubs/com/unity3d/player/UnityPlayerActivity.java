/*
 * Stand-in for the Unity engine's activity: it loads the game's native library (stubs/native) as
 * the engine does and, like the engine's player, takes every key event it is given. It runs no game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.view.KeyEvent;

public class UnityPlayerActivity extends Activity {

  static {
    System.loadLibrary("main");
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return true;
  }
}
