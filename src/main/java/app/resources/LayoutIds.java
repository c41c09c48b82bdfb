package app.resources;

import ru.teltarel.android.beta.R;

/**
 * Layout ids (R.layout) of the UI kit's views, as the screens inflate them. The values are the R ids
 * of the app's resources, so aapt decides them.
 */
public final class LayoutIds {
    public static final int accountselectorview = R.layout.accountselectorview;
    public static final int action_slider_view = R.layout.action_slider_view;
    public static final int actionbutton = R.layout.actionbutton;
    public static final int attachedcardinfoview = R.layout.attachedcardinfoview;
    public static final int counter_input_view = R.layout.counter_input_view;
    public static final int fieldswitcherview = R.layout.fieldswitcherview;
    public static final int creditview = R.layout.creditview;
    public static final int customprogressbar = R.layout.customprogressbar;
    public static final int depositview = R.layout.depositview;
    public static final int double_vertical_view = R.layout.double_vertical_view;
    public static final int historyitemview = R.layout.historyitemview;
    public static final int input_view = R.layout.input_view;
    public static final int navigationtoolbar = R.layout.navigationtoolbar;
    public static final int other_small_card_view = R.layout.other_small_card_view;
    public static final int paymentbannerview = R.layout.paymentbannerview;
    public static final int payments_input_view = R.layout.payments_input_view;
    public static final int penaltyview = R.layout.penaltyview;
    public static final int searchfieldview = R.layout.searchfieldview;
    public static final int servicecatalogsubview = R.layout.servicecatalogsubview;
    public static final int spendlimitview = R.layout.spendlimitview;
    public static final int tabsview = R.layout.tabsview;

    private LayoutIds() {
    }
}
