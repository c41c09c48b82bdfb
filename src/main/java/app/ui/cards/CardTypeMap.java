package app.ui.cards;

import app.splash.style.ElementType2;

/** Maps splash element type ordinals to switch case numbers. */
public final class CardTypeMap {
  /**
   * Case numbers start at 1, so 0 never matches a case. That 0 is the default for any
   * ElementType2 constant not listed below.
   */
  public static final int[] ELEMENT_TYPE_CASES = new int[ElementType2.values().length];

  static {
    ELEMENT_TYPE_CASES[ElementType2.NONE.ordinal()] = 1;
    ELEMENT_TYPE_CASES[ElementType2.TITLE.ordinal()] = 2;
    ELEMENT_TYPE_CASES[ElementType2.SUBTITLE.ordinal()] = 3;
    ELEMENT_TYPE_CASES[ElementType2.IMAGE.ordinal()] = 4;
    ELEMENT_TYPE_CASES[ElementType2.SPLITTER.ordinal()] = 5;
    ELEMENT_TYPE_CASES[ElementType2.NEXTBUTTON.ordinal()] = 6;
    ELEMENT_TYPE_CASES[ElementType2.READBUTTON.ordinal()] = 7;
    ELEMENT_TYPE_CASES[ElementType2.DETAILSBUTTON.ordinal()] = 8;
    ELEMENT_TYPE_CASES[ElementType2.SKIPBUTTON.ordinal()] = 9;
  }
}
