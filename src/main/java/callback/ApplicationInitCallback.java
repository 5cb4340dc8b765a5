package callback;

import com.oo.sdk.NoticeSplashActivity;

/** Told by the ad SDK when its application init is done; then the splash shows. */
public class ApplicationInitCallback {

  private final NoticeSplashActivity activity;

  public ApplicationInitCallback(NoticeSplashActivity activity) {
    this.activity = activity;
  }

  public void onInitSuccess() {
    NoticeSplashActivity.setupNoticeLayout(activity);
  }
}
