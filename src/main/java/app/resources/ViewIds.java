package app.resources;

import ru.teltarel.android.beta.R;

/**
 * View ids (R.id) that views look up and give their children. The values are the R ids of the app's resources,
 * so aapt decides them and views may compare them with R's fields.
 */
public final class ViewIds {
    public static final int additionalInfoViewId = R.id.additionalInfoViewId;
    public static final int allItemsViewId = R.id.allItemsViewId;
    public static final int amountBeforeDiscountViewId = R.id.amountBeforeDiscountViewId;
    public static final int amountViewId = R.id.amountViewId;
    public static final int arrowView = R.id.arrowView;
    public static final int avatarViewId = R.id.avatarViewId;
    public static final int backButton = R.id.backButton;
    public static final int backViewId = R.id.backViewId;
    public static final int bigCardView = R.id.bigCardView;
    public static final int bonusIconViewId = R.id.bonusIconViewId;
    public static final int bonusValueViewId = R.id.bonusValueViewId;
    public static final int bottomBackgroundViewId = R.id.bottomBackgroundViewId;
    public static final int bottomContainerId = R.id.bottomContainerId;
    public static final int bottomView = R.id.bottomView;
    public static final int bottomViewId = R.id.bottomViewId;
    public static final int cardImage = R.id.cardImage;
    public static final int cardView = R.id.cardView;
    public static final int cardViewId = R.id.cardViewId;
    public static final int close = R.id.close;
    public static final int commentId = R.id.commentId;
    public static final int commentTitleId = R.id.commentTitleId;
    public static final int containerViewId = R.id.containerViewId;
    public static final int contextMenuFlow = R.id.contextMenuFlow;
    public static final int contextMenuGroup = R.id.contextMenuGroup;
    public static final int contextText = R.id.contextText;
    public static final int data = R.id.data;
    public static final int description = R.id.description;
    public static final int descriptionViewId = R.id.descriptionViewId;
    public static final int dividerViewId = R.id.dividerViewId;
    public static final int expandedLayout = R.id.expandedLayout;
    public static final int expandedSubTitleText = R.id.expandedSubTitleText;
    public static final int expandedTitleText = R.id.expandedTitleText;
    public static final int eyeViewId = R.id.eyeViewId;
    public static final int fileImageId = R.id.fileImageId;
    public static final int fileInfoId = R.id.fileInfoId;
    public static final int fileNameId = R.id.fileNameId;
    public static final int frontViewId = R.id.frontViewId;
    public static final int gapViewId = R.id.gapViewId;
    public static final int gradientViewId = R.id.gradientViewId;
    public static final int headerView = R.id.headerView;
    public static final int headerViewId = R.id.headerViewId;
    public static final int hintCalendarView = R.id.hintCalendarView;
    public static final int hintViewId = R.id.hintViewId;
    public static final int iconView = R.id.iconView;
    public static final int iconViewId = R.id.iconViewId;
    public static final int imageView2 = R.id.imageView2;
    public static final int inputSearchViewId = R.id.inputSearchViewId;
    public static final int inputViewId = R.id.inputViewId;
    public static final int leftBottomViewId = R.id.leftBottomViewId;
    public static final int leftImage = R.id.leftImage;
    public static final int leftTopImageViewId = R.id.leftTopImageViewId;
    public static final int leftTopViewId = R.id.leftTopViewId;
    public static final int left_arrow = R.id.left_arrow;
    public static final int limitsViewId = R.id.limitsViewId;
    public static final int logo = R.id.logo;
    public static final int message = R.id.message;
    public static final int messageId = R.id.messageId;
    public static final int messageStatusId = R.id.messageStatusId;
    public static final int middleViewId = R.id.middleViewId;
    public static final int name = R.id.name;
    public static final int navigationtoolbar = R.id.navigationtoolbar;
    public static final int number = R.id.number;
    public static final int obnoTixCounter = R.id.obnoTixCounter;
    public static final int obnoTixNextDone = R.id.obnoTixNextDone;
    public static final int obnoTixPrevious = R.id.obnoTixPrevious;
    public static final int obnoTixProgressBar = R.id.obnoTixProgressBar;
    public static final int paymentBannerTextView = R.id.paymentBannerTextView;
    public static final int progressBar = R.id.progressBar;
    public static final int requisiteViewId = R.id.requisiteViewId;
    public static final int rightBottomViewId = R.id.rightBottomViewId;
    public static final int rightCalenderViewId = R.id.rightCalenderViewId;
    public static final int rightIconViewId = R.id.rightIconViewId;
    public static final int rightImage = R.id.rightImage;
    public static final int rightSearchViewId = R.id.rightSearchViewId;
    public static final int rightTopViewId = R.id.rightTopViewId;
    public static final int rightViewId = R.id.rightViewId;
    public static final int right_arrow = R.id.right_arrow;
    public static final int right_logo = R.id.right_logo;
    public static final int serviceCatalogAvatarId = R.id.serviceCatalogAvatarId;
    public static final int serviceCatalogDescriptionId = R.id.serviceCatalogDescriptionId;
    public static final int serviceCatalogRightIconId = R.id.serviceCatalogRightIconId;
    public static final int serviceCatalogTitleId = R.id.serviceCatalogTitleId;
    public static final int spendAmountViewId = R.id.spendAmountViewId;
    public static final int spendTitleViewId = R.id.spendTitleViewId;
    public static final int system = R.id.system;
    public static final int tabLayoutId = R.id.tabLayoutId;
    public static final int textInfoView = R.id.textInfoView;
    public static final int textView2 = R.id.textView2;
    public static final int timeId = R.id.timeId;
    public static final int title = R.id.title;
    public static final int titleDescriptionView = R.id.titleDescriptionView;
    public static final int titleImage = R.id.titleImage;
    public static final int titleText = R.id.titleText;
    public static final int titleViewId = R.id.titleViewId;
    public static final int topBackgroundViewId = R.id.topBackgroundViewId;
    public static final int topContainerId = R.id.topContainerId;
    public static final int topView = R.id.topView;
    public static final int topViewId = R.id.topViewId;
    public static final int tripleTextView = R.id.tripleTextView;
    public static final int tripleView = R.id.tripleView;
    public static final int underlineViewId = R.id.underlineViewId;
    public static final int valuesViewId = R.id.valuesViewId;
    public static final int viewStub = R.id.viewStub;
    public static final int view_pager2 = R.id.view_pager2;

    private ViewIds() {
    }
}
