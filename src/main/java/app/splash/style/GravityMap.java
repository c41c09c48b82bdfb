/*
 * Builds two tables with identical contents, mapping the Alignment ordinals for LEFT, TOP, RIGHT,
 * BOTTOM and CENTER to 1 through 5; an unlisted alignment reads 0.
 */
package app.splash.style;

/** Maps gravity ordinals to switch case numbers. */
public final class GravityMap {
    public static final int[] FIRST_GRAVITY_CASES = new int[Alignment.values().length];
    public static final int[] SECOND_GRAVITY_CASES;

    static {
        FIRST_GRAVITY_CASES[Alignment.LEFT.ordinal()] = 1;
        FIRST_GRAVITY_CASES[Alignment.TOP.ordinal()] = 2;
        FIRST_GRAVITY_CASES[Alignment.RIGHT.ordinal()] = 3;
        FIRST_GRAVITY_CASES[Alignment.BOTTOM.ordinal()] = 4;
        FIRST_GRAVITY_CASES[Alignment.CENTER.ordinal()] = 5;
        // This is a second array rather than a shared reference, so changing one table's entries
        // leaves the other as it is.
        SECOND_GRAVITY_CASES = new int[Alignment.values().length];
        SECOND_GRAVITY_CASES[Alignment.LEFT.ordinal()] = 1;
        SECOND_GRAVITY_CASES[Alignment.TOP.ordinal()] = 2;
        SECOND_GRAVITY_CASES[Alignment.RIGHT.ordinal()] = 3;
        SECOND_GRAVITY_CASES[Alignment.BOTTOM.ordinal()] = 4;
        SECOND_GRAVITY_CASES[Alignment.CENTER.ordinal()] = 5;
    }
}
