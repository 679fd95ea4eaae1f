/*
 * Holds int constants that name four XML resources; the private constructor prevents creating
 * instances.
 */
package com.ab.ads;

public final class R$xml {
  public static final int ab_paths = 2131951616;

  public static final int file_paths = 2131951617;

  public static final int gdt_file_path = 2131951618;

  public static final int network_config = 2131951619;

  private R$xml() {
  }
}
