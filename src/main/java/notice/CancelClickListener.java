/*
 * Handles a tap on the notice's cancel button: it closes the dialog first, then passes the hosting
 * activity to the callback, whose default onCancel finishes it.
 */
package notice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the notice and leaves the app. */
public class CancelClickListener implements View.OnClickListener {

  private final NoticeText.NoticeCallback callback;
  private final Dialog dialog;

  public CancelClickListener(NoticeText.NoticeCallback callback, Dialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    callback.onCancel((Activity) view.getContext());
  }
}
