/*
 * Opens a web address named by a key of the placement config's other section: each click looks the
 * key up and starts an ACTION_VIEW intent for the address.
 */
package notice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ydgame.PlacementConfigLoader;

/** Opens the user agreement, whose address the placement config's other section holds. */
public class OpenUrlClickListener implements View.OnClickListener {

  private final Activity activity;
  private final String configKey;

  public OpenUrlClickListener(Activity activity) {
    this(activity, "agreement_url");
  }

  /**
   * Package-private so that OpenPolicyClickListener can supply its own key.
   */
  OpenUrlClickListener(Activity activity, String configKey) {
    this.activity = activity;
    this.configKey = configKey;
  }

  @Override
  public void onClick(View view) {
    // The section is read again from the assets on every click.
    String url = PlacementConfigLoader.getOtherConfig(activity).get(configKey);
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
