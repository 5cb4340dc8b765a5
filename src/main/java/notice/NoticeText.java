package notice;

import android.app.Activity;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import strings.StringKeys;

/** The consent notice's texts and what accepting or refusing it does. */
public final class NoticeText {

  /** Key of the accepted flag in the notice prefs, the one that NoticeSplashActivity reads. */
  public static final String noticeKey =
      DeobfuscatorHelper.getString(-10238087150730L, StringKeys.chunks);

  public static final String title = "用户协议与隐私政策";

  public interface NoticeCallback {
    /** Accepted: the activity starts again and, now that the flag is stored, goes on with start-up. */
    default void onAccept(Activity activity) {
      activity.recreate();
    }

    /** Refused: the app closes. */
    default void onCancel(Activity activity) {
      activity.finish();
    }
  }
}
