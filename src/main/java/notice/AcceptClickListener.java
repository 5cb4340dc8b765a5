/*
 * Handles a tap on the notice's accept button: it stores the accepted flag under
 * NoticeText.noticeKey, closes the dialog, then hands the hosting activity to the callback.
 */
package notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/** Stores the accepted flag, closes the notice and goes on with start-up. */
public class AcceptClickListener implements View.OnClickListener {

  private final SharedPreferences prefs;
  private final Dialog dialog;
  private final NoticeText.NoticeCallback callback;

  public AcceptClickListener(
      SharedPreferences prefs, Dialog dialog, NoticeText.NoticeCallback callback) {
    this.prefs = prefs;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    // apply() updates the in-memory prefs at once, so a read right after this sees true even
    // before the write reaches disk.
    prefs.edit().putBoolean(NoticeText.noticeKey, true).apply();
    dialog.dismiss();
    callback.onAccept((Activity) view.getContext());
  }
}
