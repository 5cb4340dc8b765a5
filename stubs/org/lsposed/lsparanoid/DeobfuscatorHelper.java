/*
 * Stand-in for the string-hiding library's runtime helper, which no registry serves. It decodes
 * nothing: each hidden string comes out as a placeholder made from its id.
 */
package org.lsposed.lsparanoid;

public final class DeobfuscatorHelper {

  public static String getString(long id, String[] chunks) {
    return "hidden_" + -id;
  }
}
