package strings;

public final class StringKeys {
  /** The encoded strings are not part of this source. */
  public static final String[] chunks = {};
}
