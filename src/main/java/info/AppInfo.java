package info;

import com.valbetia.RealPool3DFree.BuildConfig;

public final class AppInfo {
  /** Name of the app's own section in the placement config. */
  public static final String configSection = BuildConfig.APPLICATION_ID;
}
