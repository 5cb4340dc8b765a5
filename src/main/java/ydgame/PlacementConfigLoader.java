/*
 * Loads one section of the JSON placement config asset as an ordered string map; getOtherConfig is
 * the shortcut for the section that holds the link addresses.
 */
package ydgame;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/** Reads sections of the placement config, a JSON object of sections shipped in the assets. */
public final class PlacementConfigLoader {

  private static final String FILE = "placement_config.json";

  /**
   * Reads and parses the whole asset on each call, picks the named section object and copies its
   * entries in the order that keys() returns them.
   */
  public static LinkedHashMap<String, String> loadConfigSection(Context context, String section) {
    try (InputStream in = context.getAssets().open(FILE)) {
      JSONObject json =
          new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(section);
      LinkedHashMap<String, String> values = new LinkedHashMap<>();
      for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
        String key = keys.next();
        values.put(key, json.getString(key));
      }
      return values;
    } catch (Exception e) {
      // Any failure, such as a missing asset, bad JSON or an absent section, is rethrown as
      // IllegalStateException with its cause, so callers never get a partial map.
      throw new IllegalStateException("cannot read section " + section + " of " + FILE, e);
    }
  }

  public static LinkedHashMap<String, String> getOtherConfig(Context context) {
    return loadConfigSection(context, "other");
  }
}
