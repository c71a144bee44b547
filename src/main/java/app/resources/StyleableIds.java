/*
 * Holds fixed arrays of attribute identifiers and a few small int constants, all public static
 * final, for other code to read by name.
 */
package app.resources;

public final class StyleableIds {
  public static final int[] chipAttrs = new int[]{2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196};

  public static final int[] colorStateAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903188, 2130903197, 2130903198, 2130903199, 2130903345};

  public static final int[] fontAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  public static final int[] rangeAttrs = new int[]{16843173, 16844052};

  public static final int[] stateAttrs = new int[]{16842755, 16842960, 16842961};

  /**
   * Holds the first and third entries of stateAttrs, without the middle one.
   */
  public static final int[] stateAttrsSmall = new int[]{16842755, 16842961};

  /**
   * Starts with the same identifier as rangeAttrs.
   */
  public static final int[] textAppearanceAttrs = new int[]{16843173, 16843551, 2130903082};

  /**
   * valueOneAlt and valueOne both equal 1, as valueZero and valueZeroAlt both equal 0.
   */
  public static final int valueOneAlt = 1;

  public static final int valueTwo = 2;

  public static final int valueZero = 0;

  public static final int valueZeroAlt = 0;
  public static final int valueOne = 1;
}
