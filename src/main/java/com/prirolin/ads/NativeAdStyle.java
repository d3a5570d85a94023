/*
 * Declares six int-array fields, each paired with index fields named for the position they hold,
 * and a static initializer that builds six local id arrays. Each array's length matches the index
 * range of its set.
 */
package com.prirolin.ads;

public final class NativeAdStyle {
    
    /**
     * Pairs with firstAttrSetIndex0 to 2, matching the three entries of firstAttrIds.
     */
    private static int[] firstAttrSet;
    /**
     * Index fields without an initializer take the default 0, which is the first position of their
     * set.
     */
    private static int firstAttrSetIndex0;
    private static int firstAttrSetIndex1 = 1;
    private static int firstAttrSetIndex2 = 2;
    /**
     * Has one index field, position 0, like the one-element array built in the initializer.
     */
    private static int[] secondAttrSet;
    private static int secondAttrSetIndex0;
    private static int[] thirdAttrSet;
    private static int thirdAttrSetIndex2 = 2;
    private static int thirdAttrSetIndex1 = 1;
    private static int thirdAttrSetIndex0;
    /**
     * Its seventeen index fields cover positions 0 through 16 and are declared out of order;
     * fourthAttrSetIndex0 relies on the default 0.
     */
    private static int[] fourthAttrSet;
    private static int fourthAttrSetIndex16 = 16;
    private static int fourthAttrSetIndex1 = 1;
    private static int fourthAttrSetIndex2 = 2;
    private static int fourthAttrSetIndex3 = 3;
    private static int fourthAttrSetIndex4 = 4;
    private static int fourthAttrSetIndex5 = 5;
    private static int fourthAttrSetIndex6 = 6;
    private static int fourthAttrSetIndex0;
    private static int fourthAttrSetIndex7 = 7;
    private static int fourthAttrSetIndex15 = 15;
    private static int fourthAttrSetIndex8 = 8;
    private static int fourthAttrSetIndex9 = 9;
    private static int fourthAttrSetIndex10 = 10;
    private static int fourthAttrSetIndex11 = 11;
    private static int fourthAttrSetIndex12 = 12;
    private static int fourthAttrSetIndex13 = 13;
    private static int fourthAttrSetIndex14 = 14;
    private static int[] fifthAttrSet;
    private static int fifthAttrSetIndex0;
    private static int fifthAttrSetIndex1 = 1;
    private static int fifthAttrSetIndex3 = 3;
    private static int fifthAttrSetIndex2 = 2;
    /**
     * Eleven index fields, positions 0 through 10, line up with the eleven entries of
     * sixthAttrIds.
     */
    private static int[] sixthAttrSet;
    private static int sixthAttrSetIndex3 = 3;
    private static int sixthAttrSetIndex0;
    private static int sixthAttrSetIndex2 = 2;
    private static int sixthAttrSetIndex1 = 1;
    private static int sixthAttrSetIndex6 = 6;
    private static int sixthAttrSetIndex8 = 8;
    private static int sixthAttrSetIndex7 = 7;
    private static int sixthAttrSetIndex5 = 5;
    private static int sixthAttrSetIndex10 = 10;
    private static int sixthAttrSetIndex9 = 9;
    private static int sixthAttrSetIndex4 = 4;

    static {
        // attribute id tables are built here but never stored in the fields
        int[] firstAttrIds = {2130771968, 2130771969, 2130771970};
        (new int[1])[0] = 2130772006;
        int[] thirdAttrIds = {2130771971, 2130771972, 2130771973};
        // Seventeen entries, so the last valid position is 16, the value of fourthAttrSetIndex16.
        int[] fourthAttrIds = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
                2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
                2130771989, 2130771990};
        // Four entries, positions 0 to 3, matching the fifth set's index fields.
        int[] fifthAttrIds = {2130771991, 2130771992, 2130771993, 2130771994};
        int[] sixthAttrIds = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004, 2130772005};
    }

}
