/*
 * Holds one Android layout resource id as a compile-time constant.
 */
package app.res;

public final class ResourceIds {

  public static final int layoutId = 2131558562;

}
