/*
 * Holds the C2D_MESSAGE permission name as a compile-time constant.
 */
package tv.rr.app.ugc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "tv.rr.app.ugc.permission.C2D_MESSAGE";
  }
}
