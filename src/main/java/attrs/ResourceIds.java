/*
 * Holds fixed integer id arrays, each grouped under its own name, plus index constants that give
 * positions within some of them. Each array is built once when the class loads. The values are
 * used exactly as listed.
 */
package attrs;

/**
 * Styleable attribute id arrays and the indices into them.
 */
public final class ResourceIds {
    /**
     * Indices count from zero, so carAttrIndexN is position N in carAttrs, and carAttrIndex5
     * reaches its last entry.
     */
    public static final int carAttrIndex0 = 0;
    public static final int carAttrIndex1 = 1;
    public static final int carAttrIndex2 = 2;
    public static final int carAttrIndex3 = 3;
    public static final int carAttrIndex4 = 4;
    public static final int carAttrIndex5 = 5;
    /**
     * These two indices cover both entries of wheelAttrs: position 0 holds 16842960 and position 1
     * holds 16843161.
     */
    public static final int wheelAttrIndex0 = 0;
    public static final int wheelAttrIndex1 = 1;
    /**
     * The seat indices run from 0 to 3 and cover four positions.
     */
    public static final int seatAttrIndex0 = 0;
    public static final int seatAttrIndex1 = 1;
    public static final int seatAttrIndex2 = 2;
    public static final int seatAttrIndex3 = 3;
    public static final int[] carAttrs = new int[]
            {
                    16843036, 16843156, 16843157, 16843158,
                    16843532, 16843533
            };
    public static final int[] wheelAttrs = new int[]
            {
                    16842960, 16843161
            };

    /**
     * 16843161 also appears in wheelAttrs and radiusAttrs. An index reads by position within one
     * array, so the same value can sit at different indices in different arrays.
     */
    public static final int[] gunAttrs = new int[]
            {
                    16843161, 16843849, 16843850, 16843851
            };
    /**
     * 16843173 is also the first entry of steeringAttrs.
     */
    public static final int[] bodyAttrs = new int[]
            {
                    16843173, 16843551, 2130903082
            };
    public static final int[] upgradeAttrs = new int[]
            {
                    2130903190, 2130903191, 2130903192, 2130903193,
                    2130903194, 2130903195, 2130903196
            };
    public static final int[] slotAttrs = new int[]
            {
                    16844082, 16844083, 16844095, 16844143,
                    16844144, 2130903188, 2130903197, 2130903198,
                    2130903199, 2130903345
            };
    public static final int[] layoutAttrs = new int[]
            {
                    16843165, 16843166, 16843169, 16843170,
                    16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051
            };
    public static final int[] steeringAttrs = new int[]
            {
                    16843173, 16844052
            };
    /**
     * Holds the same six values in the same order as carAttrs, so the carAttrIndex constants
     * address it too. It is a separate array object, so writing an entry in one leaves the other
     * unchanged.
     */
    public static final int[] carAttrsCopy = new int[]
            {
                    16843036, 16843156, 16843157, 16843158,
                    16843532, 16843533
            };
    public static final int[] radiusAttrs = new int[]
            {
                    16843161
            };
}
