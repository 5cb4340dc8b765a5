package notice;

import android.app.Activity;

/** Opens the privacy policy, whose address the placement config's other section holds. */
public class OpenPolicyClickListener extends OpenUrlClickListener {

  public OpenPolicyClickListener(Activity activity) {
    super(activity, "policy_url");
  }
}
