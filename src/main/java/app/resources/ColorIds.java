package app.resources;

import ru.teltarel.android.beta.R;

/**
 * Colour resource ids (R.color) of the app's palette. The values are the R ids of the app's resources,
 * so aapt decides them and views may compare them with R's fields.
 */
public final class ColorIds {
    public static final int backgroundColorAccent = R.color.backgroundColorAccent;
    public static final int backgroundColorBlack = R.color.backgroundColorBlack;
    public static final int backgroundColorDarkGrey = R.color.backgroundColorDarkGrey;
    public static final int backgroundColorDisabled = R.color.backgroundColorDisabled;
    public static final int backgroundColorDisabledOnDark = R.color.backgroundColorDisabledOnDark;
    public static final int backgroundColorSecondGrey = R.color.backgroundColorSecondGrey;
    public static final int backgroundColorWhite = R.color.backgroundColorWhite;
    public static final int backgroundColorВrightGrey = R.color.backgroundColorВrightGrey;
    public static final int colorTransparent = R.color.colorTransparent;
    public static final int textColorAccentSecondary = R.color.textColorAccentSecondary;
    public static final int textColorError = R.color.textColorError;
    public static final int textColorErrorOnDark = R.color.textColorErrorOnDark;
    public static final int textColorHint = R.color.textColorHint;
    public static final int textColorLink = R.color.textColorLink;
    public static final int textColorLinkOnDark = R.color.textColorLinkOnDark;
    public static final int textColorPrimary = R.color.textColorPrimary;
    public static final int textColorSecondary = R.color.textColorSecondary;
    public static final int textColorWhite = R.color.textColorWhite;
    public static final int textColorWhiteSecondary = R.color.textColorWhiteSecondary;
    public static final int uiColorAccent = R.color.uiColorAccent;
    public static final int uiColorFill = R.color.uiColorFill;
    public static final int uiColorOnDark = R.color.uiColorOnDark;
    public static final int uiColorOutline = R.color.uiColorOutline;
    public static final int uiColorStrokeBlack = R.color.uiColorStrokeBlack;
    public static final int uiColorStrokeGrey = R.color.uiColorStrokeGrey;
    public static final int uiColorStrokeInput = R.color.uiColorStrokeInput;
    public static final int uiColorStrokeInputError = R.color.uiColorStrokeInputError;
    public static final int uiColorSuccess = R.color.uiColorSuccess;
    public static final int uiColorWhite = R.color.uiColorWhite;
    public static final int uiOnDarkActionPrimary = R.color.uiOnDarkActionPrimary;
    public static final int uiOnDarkCreditCardEnd = R.color.uiOnDarkCreditCardEnd;
    public static final int uiOnDarkCreditCardStart = R.color.uiOnDarkCreditCardStart;
    public static final int uiOnDarkDebitCardEnd = R.color.uiOnDarkDebitCardEnd;
    public static final int uiOnDarkDebitCardStart = R.color.uiOnDarkDebitCardStart;
    public static final int uiOnWhiteCreditCardEnd = R.color.uiOnWhiteCreditCardEnd;
    public static final int uiOnWhiteCreditCardStart = R.color.uiOnWhiteCreditCardStart;
    public static final int uiOnWhiteDebitCardEnd = R.color.uiOnWhiteDebitCardEnd;
    public static final int uiOnWhiteDebitCardStart = R.color.uiOnWhiteDebitCardStart;
    public static final int uiOnWhiteNavigation = R.color.uiOnWhiteNavigation;

    private ColorIds() {
    }
}
