/*
 * Builds one table at class initialization, mapping SplashElementType ordinals to case numbers 1
 * through 9 in the order listed; any constant not listed reads 0.
 */
package app.ui.cards;

import app.splash.style.SplashElementType;

/** Maps splash element type ordinals to switch case numbers. */
public final class CardTypeMap {
  public static final int[] ELEMENT_TYPE_CASES = new int[SplashElementType.values().length];

  static {
    // NONE still gets case 1, so it can be told apart from an unlisted constant, which reads 0.
    ELEMENT_TYPE_CASES[SplashElementType.NONE.ordinal()] = 1;
    ELEMENT_TYPE_CASES[SplashElementType.TITLE.ordinal()] = 2;
    ELEMENT_TYPE_CASES[SplashElementType.SUBTITLE.ordinal()] = 3;
    ELEMENT_TYPE_CASES[SplashElementType.IMAGE.ordinal()] = 4;
    ELEMENT_TYPE_CASES[SplashElementType.SPLITTER.ordinal()] = 5;
    ELEMENT_TYPE_CASES[SplashElementType.NEXTBUTTON.ordinal()] = 6;
    ELEMENT_TYPE_CASES[SplashElementType.READBUTTON.ordinal()] = 7;
    ELEMENT_TYPE_CASES[SplashElementType.DETAILSBUTTON.ordinal()] = 8;
    ELEMENT_TYPE_CASES[SplashElementType.SKIPBUTTON.ordinal()] = 9;
  }
}
