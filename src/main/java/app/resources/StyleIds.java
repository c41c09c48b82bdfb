package app.resources;

import ru.teltarel.android.beta.R;

/**
 * Text appearance style ids (R.style). The values are the R ids of the app's resources,
 * so aapt decides them and views may compare them with R's fields.
 */
public final class StyleIds {
    public static final int Rbmk_Caption1 = R.style.Rbmk_Caption1;
    public static final int Rbmk_CaptionCaps1 = R.style.Rbmk_CaptionCaps1;
    public static final int Rbmk_TextRegular = R.style.Rbmk_TextRegular;
    public static final int Rbmk_TextSemibold = R.style.Rbmk_TextSemibold;
    public static final int Rbmk_Title2 = R.style.Rbmk_Title2;
    public static final int Rbmk_Title3 = R.style.Rbmk_Title3;
    public static final int Rbmk_Title5 = R.style.Rbmk_Title5;

    private StyleIds() {
    }
}
