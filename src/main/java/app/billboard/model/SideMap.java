package app.billboard.model;

/** Maps side ordinals to switch case numbers. */
public final class SideMap {
  /**
   * Sized from Alignment.values(), so every ordinal is in range. A side not listed reads 0,
   * never a case number.
   */
  public static final int[] FIRST_SIDE_CASES = new int[Alignment.values().length];
  public static final int[] SECOND_SIDE_CASES;

  static {
    FIRST_SIDE_CASES[Alignment.LEFT.ordinal()] = 1;
    FIRST_SIDE_CASES[Alignment.TOP.ordinal()] = 2;
    FIRST_SIDE_CASES[Alignment.RIGHT.ordinal()] = 3;
    FIRST_SIDE_CASES[Alignment.BOTTOM.ordinal()] = 4;
    FIRST_SIDE_CASES[Alignment.CENTER.ordinal()] = 5;
    // Holds the same numbers as FIRST_SIDE_CASES, in its own array.
    SECOND_SIDE_CASES = new int[Alignment.values().length];
    SECOND_SIDE_CASES[Alignment.LEFT.ordinal()] = 1;
    SECOND_SIDE_CASES[Alignment.TOP.ordinal()] = 2;
    SECOND_SIDE_CASES[Alignment.RIGHT.ordinal()] = 3;
    SECOND_SIDE_CASES[Alignment.BOTTOM.ordinal()] = 4;
    SECOND_SIDE_CASES[Alignment.CENTER.ordinal()] = 5;
  }
}
