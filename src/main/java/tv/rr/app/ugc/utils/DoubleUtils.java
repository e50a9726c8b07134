/*
 * Checks whether a primitive double counts as empty.
 */
package tv.rr.app.ugc.utils;

public class DoubleUtils
{
  /**
   * Returns true for both 0.0 and -0.0, since they compare equal; NaN gives false.
   */
  public static boolean isEmiptyIncludeZero(double data)
  {
    Double data2 = Double.valueOf(data);
    if ((data2 == null) || (data2.doubleValue() == 0.0D))
    {
      return true;
    }
    return false;
  }

  public static boolean isEmiptyWithoutZero(double data)
  {
    Double data2 = Double.valueOf(data);
    if (data2 == null)
    {
      return true;
    }
    return false;
  }
}
