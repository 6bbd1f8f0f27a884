/*
 * A fixed table of ad sizes stored as {width, height} pairs and picked by index. getAdSize returns
 * null for an index past the end.
 */
package com.qx.qmflh.module.ttad;

public class AdSizeTable {

    public static int[] size600x90 = new int[]{600, 90};
    public static int[] size600x100 = new int[]{600, 100};
    public static int[] size600x150 = new int[]{600, 150};
    public static int[] size600x260 = new int[]{600, 260};
    public static int[] size600x286 = new int[]{600, 286};
    public static int[] size600x300 = new int[]{600, 300};
    public static int[] size690x388 = new int[]{690, 388};
    public static int[] size600x400 = new int[]{600, 400};
    public static int[] size600x500 = new int[]{600, 500};
    public static int[] size288x150 = new int[]{288, 150};
    public static int[] size690x388Alt = new int[]{690, 388};
    public static int[] size600x400Alt = new int[]{600, 400};
    public static int[] size600x600 = new int[]{600, 600};
    public static int[] size600x900 = new int[]{600, 900};
    public static int[] size750x1334 = new int[]{750, 1334};

    /**
     * The order is the contract, because callers pass an index into this array. For example, 0
     * gives {600, 90} and 14 gives {750, 1334}. Entries 6 and 10 hold equal values, and so do 7
     * and 11.
     */
    public static int[][] sizeTable = {
            size600x90, size600x100, size600x150, size600x260, size600x286, size600x300,
            size690x388, size600x400, size600x500, size288x150, size690x388Alt, size600x400Alt,
            size600x600, size600x900, size750x1334,
    };

    public static int[] getAdSize(int idx) {
        // With 15 entries, any idx of 15 or more returns null. A negative idx goes on to the array
        // access, which throws ArrayIndexOutOfBoundsException.
        if (idx > sizeTable.length - 1) {
            return null;
        }
        return sizeTable[idx];
    }

}
