/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.oblatia.pressure;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.oblatia.pressure.openadsdk.permission.TT_PANGOLIN";
  }
}
