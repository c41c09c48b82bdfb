package app.config;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ru.teltarel.android.beta.R;

/**
 * The texts that screens, view models and mappers show, read from the app's string resources for
 * the current locale. The app keeps one (AppComponent.stringResources) and the binders hand it to
 * the screens as their ModuleMarker or ScreenSource. A text is read each time it is asked for.
 */
public class StringResources implements ModuleMarker {

    private final Context context;

    public StringResources(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private String text(@StringRes int id) {
        return context.getString(id);
    }

    /** The text stored under the resource name [key] (such as "Unblock.Prompt.Header"), or null when there is none. */
    @Nullable
    public String text(String key) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    /** The text stored under [key], or the key itself when there is none. */
    public String getString(String key) {
        String text = text(key);
        return text != null ? text : key;
    }

    public String getText(String key) {
        return getString(key);
    }

    /** A catalogue row's description: "%" stands for the service's text (its commission, as the payment step words it). */
    public String getIc() {
        return text(R.string.vendor_commission_template);
    }

    public String getAccountSumErrorText() {
        return text(R.string.accountSumErrorText);
    }

    public String getCommissionPrefix() {
        return text(R.string.commissionPrefix);
    }

    public String getDownloadNotificationText() {
        return text(R.string.downloadNotificationText);
    }

    public String getLimitSumErrorText() {
        return text(R.string.limitSumErrorText);
    }

    public String getNalogCbcLabel() {
        return text(R.string.nalogCbcLabel);
    }

    public String getNalogDocDateLabel() {
        return text(R.string.nalogDocDateLabel);
    }

    public String getNalogDocNoLabel() {
        return text(R.string.nalogDocNoLabel);
    }

    public String getNalogPaidTitle() {
        return text(R.string.nalogPaidTitle);
    }

    public String getNalogPayeeInnLabel() {
        return text(R.string.nalogPayeeInnLabel);
    }

    public String getNalogTaxPeriodLabel() {
        return text(R.string.nalogTaxPeriodLabel);
    }

    public String getOpenFileNotificationText() {
        return text(R.string.openFileNotificationText);
    }

    public String getButtonText() {
        return text(R.string.buttonText);
    }

    public String getAboutEarlyRepay() {
        return text(R.string.aboutEarlyRepay);
    }

    public String getAboutTitle() {
        return text(R.string.aboutTitle);
    }

    public String getAcceptErrorMessage() {
        return text(R.string.acceptErrorMessage);
    }

    public String getAcceptTimeErrorMessage() {
        return text(R.string.acceptTimeErrorMessage);
    }

    public String getAccount() {
        return text(R.string.account);
    }

    public String getAccountHeader() {
        return text(R.string.accountHeader);
    }

    public String getAccountNumber() {
        return text(R.string.accountNumber);
    }

    public String getAccountPlaceholder() {
        return text(R.string.accountPlaceholder);
    }

    public String getAccountSelectorHeader() {
        return text(R.string.accountSelectorHeader);
    }

    public String getAccountTitle() {
        return text(R.string.accountTitle);
    }

    public String getAccountsLoadingText() {
        return text(R.string.accountsLoadingText);
    }

    public String getActionButtonTitle() {
        return text(R.string.actionButtonTitle);
    }

    public String getActionText() {
        return text(R.string.actionText);
    }

    public String getActionTitle() {
        return text(R.string.actionTitle);
    }

    public String getActiveDateLabel() {
        return text(R.string.activeDateLabel);
    }

    public String getAccountId() {
        return text(R.string.directDebitAccountId);
    }

    public String getDirectDebitDeleteError() {
        return text(R.string.directDebitDeleteError);
    }

    public String getAuthTitle() {
        return text(R.string.authTitle);
    }

    public String getAuthMessage() {
        return text(R.string.authMessage);
    }

    public String getAgreementText() {
        return text(R.string.agreementText);
    }

    public String getAgreementsTitle() {
        return text(R.string.agreementsTitle);
    }

    public String getAllTransactionsTitle() {
        return text(R.string.allTransactionsTitle);
    }

    public String getAmountBannerText() {
        return text(R.string.amountBannerText);
    }

    public String getAmountHeader() {
        return text(R.string.amountHeader);
    }

    public String getAmountHint() {
        return text(R.string.amountHint);
    }

    public String getAmountInputHeader() {
        return text(R.string.amountInputHeader);
    }

    public String getAmountInputPlaceholder() {
        return text(R.string.amountInputPlaceholder);
    }

    public String getAmountLabel() {
        return text(R.string.amountLabel);
    }

    public String getAmountNotEnteredMessage() {
        return text(R.string.amountNotEnteredMessage);
    }

    public String getAmountPlaceholder() {
        return text(R.string.amountPlaceholder);
    }

    public String getAmountTitle() {
        return text(R.string.amountTitle);
    }

    public String getAutoPayButtonTitle() {
        return text(R.string.autoPayButtonTitle);
    }

    public String getAutoPayConfirmTitle() {
        return text(R.string.autoPayConfirmTitle);
    }

    public String getAutoPayDescription() {
        return text(R.string.autoPayDescription);
    }

    public String autoPayDialogTitle() {
        return text(R.string.autoPayDialogTitle);
    }

    public String getAutoPayEmptyDescription() {
        return text(R.string.autoPayEmptyDescription);
    }

    public String getAutoPayEmptyTitle() {
        return text(R.string.autoPayEmptyTitle);
    }

    public String getAutoPayListTitle() {
        return text(R.string.autoPayListTitle);
    }

    public String getAutoPayNameHeader() {
        return text(R.string.autoPayNameHeader);
    }

    public String getAutoPayNamePlaceholder() {
        return text(R.string.autoPayNamePlaceholder);
    }

    public String getAutoPayTitle() {
        return text(R.string.autoPayTitle);
    }

    public String getAutopaySumRange() {
        return text(R.string.autopaySumRange);
    }

    public String getBadRequestErrorMessage() {
        return text(R.string.badRequestErrorMessage);
    }

    public String getBalanceExceededTemplate() {
        return text(R.string.balanceExceededTemplate);
    }

    public String getBankBranchesDefaultText() {
        return text(R.string.bankBranchesDefaultText);
    }

    public String getBankBranchesErrorText() {
        return text(R.string.bankBranchesErrorText);
    }

    public String getBankBranchesFooter() {
        return text(R.string.bankBranchesFooter);
    }

    public String getBankBranchesHeader() {
        return text(R.string.bankBranchesHeader);
    }

    public String getBankBranchesSubtitle() {
        return text(R.string.bankBranchesSubtitle);
    }

    public String getBankBranchesTitle() {
        return text(R.string.bankBranchesTitle);
    }

    public String getBankItemTitle() {
        return text(R.string.bankItemTitle);
    }

    public String getBankNoPackageServiceMessage() {
        return text(R.string.bankNoPackageServiceMessage);
    }

    public String getBankNoPackageServiceTitle() {
        return text(R.string.bankNoPackageServiceTitle);
    }

    public String getBankSectionTitle() {
        return text(R.string.bankSectionTitle);
    }

    public String getBelbeTiaErrorPrimaryButton() {
        return text(R.string.belbeTiaErrorPrimaryButton);
    }

    public String getBelbeTiaErrorSecondaryButton() {
        return text(R.string.belbeTiaErrorSecondaryButton);
    }

    public String getBelbeTiaErrorSubtitle() {
        return text(R.string.belbeTiaErrorSubtitle);
    }

    public String getBelbeTiaErrorTitle() {
        return text(R.string.belbeTiaErrorTitle);
    }

    public String getBelbeTiaTitle() {
        return text(R.string.belbeTiaTitle);
    }

    public String getBetweenMyAccountsTitle() {
        return text(R.string.betweenMyAccountsTitle);
    }

    public String getBikInfoTitle() {
        return text(R.string.bikInfoTitle);
    }

    public String bikLabel() {
        return text(R.string.bikLabel);
    }

    public String getBlockButtonTitle() {
        return text(R.string.blockButtonTitle);
    }

    public String getBlockedButtonTitle() {
        return text(R.string.blockedButtonTitle);
    }

    public String getBlockedLabel() {
        return text(R.string.blockedLabel);
    }

    public String getBlockedMessage() {
        return text(R.string.blockedMessage);
    }

    public String getBlockedMiddleHint() {
        return text(R.string.blockedMiddleHint);
    }

    public String getBlockedSubTitle() {
        return text(R.string.blockedSubTitle);
    }

    public String getBlockedSubtitle() {
        return text(R.string.blockedSubtitle);
    }

    public String getBlockedTitle() {
        return text(R.string.blockedTitle);
    }

    public String getBlockedTitleSuffix() {
        return text(R.string.blockedTitleSuffix);
    }

    public String getBlockedTopHint() {
        return text(R.string.blockedTopHint);
    }

    public String getBlockMiddleHint() {
        return text(R.string.blockMiddleHint);
    }

    public String getBlockTitle() {
        return text(R.string.blockTitle);
    }

    public String getBlockTopHint() {
        return text(R.string.blockTopHint);
    }

    public String getBottomButtonText() {
        return text(R.string.bottomButtonText);
    }

    public String getBudgetTransferTitle() {
        return text(R.string.budgetTransferTitle);
    }

    public String getButtonTemplate() {
        return text(R.string.buttonTemplate);
    }

    public String getButtonTitle() {
        return text(R.string.buttonTitle);
    }

    public String getButtonTitleFormat() {
        return text(R.string.buttonTitleFormat);
    }

    public String getCallText() {
        return text(R.string.callText);
    }

    public String getCallToBankMessage() {
        return text(R.string.callToBankMessage);
    }

    public String getCallToBankSubTitle() {
        return text(R.string.callToBankSubTitle);
    }

    public String getCallToBankSubtitle() {
        return text(R.string.callToBankSubtitle);
    }

    public String getCallToBankTitle() {
        return text(R.string.callToBankTitle);
    }

    public String getAlvoTroButtonTitle() {
        return text(R.string.alvoTroButtonTitle);
    }

    public String getCanceOperation() {
        return text(R.string.canceOperation);
    }

    public String getCancel() {
        return text(R.string.cancel);
    }

    public String getCancelButtonText() {
        return text(R.string.cancelButtonText);
    }

    public String getCancelButtonTitle() {
        return text(R.string.cancelButtonTitle);
    }

    public String getCancelSearch() {
        return text(R.string.cancelSearch);
    }

    public String getCancelText() {
        return text(R.string.cancelText);
    }

    public String cancelTitle() {
        return text(R.string.cancelTitle);
    }

    public String getCancelableProgressDescription() {
        return text(R.string.cancelableProgressDescription);
    }

    public String getCancelableProgressTitle() {
        return text(R.string.cancelableProgressTitle);
    }

    public String cancelledButtonTitle() {
        return text(R.string.cancelledButtonTitle);
    }

    public String getCancelledMessage() {
        return text(R.string.cancelledMessage);
    }

    public String getCancelledSecondaryButton() {
        return text(R.string.cancelledSecondaryButton);
    }

    public String getCancelledSubtitle() {
        return text(R.string.cancelledSubtitle);
    }

    public String getCancelledTitle() {
        return text(R.string.cancelledTitle);
    }

    public String getCantEarly() {
        return text(R.string.cantEarly);
    }

    public String getCaptionText() {
        return text(R.string.captionText);
    }

    public String getCarDescriptionFirst() {
        return text(R.string.carDescriptionFirst);
    }

    public String getCarDescriptionSecond() {
        return text(R.string.carDescriptionSecond);
    }

    public String getCarDescriptionThird() {
        return text(R.string.carDescriptionThird);
    }

    public String getCarDirectDebitTitle() {
        return text(R.string.carDirectDebitTitle);
    }

    public String getCardTransferTitle() {
        return text(R.string.cardTransferTitle);
    }

    public String getPurposeHeader() {
        return text(R.string.purposeHeader);
    }

    public String getRecipientCardHeader() {
        return text(R.string.recipientCardHeader);
    }

    public String getNoCommissionText() {
        return text(R.string.noCommissionText);
    }

    public String getPayButtonTemplate() {
        return text(R.string.payButtonTemplate);
    }

    public String getInternalTransferCommissionInfo() {
        return text(R.string.internalTransferCommissionInfo);
    }

    public String getAnotherCardCommissionInfo() {
        return text(R.string.anotherCardCommissionInfo);
    }

    public String getCarLoanMessage() {
        return text(R.string.carLoanMessage);
    }

    public String getCarLoanTitle() {
        return text(R.string.carLoanTitle);
    }

    public String getCarTitle() {
        return text(R.string.carTitle);
    }

    public String getCard() {
        return text(R.string.card);
    }

    public String getCardHeader() {
        return text(R.string.cardHeader);
    }

    public String getCardItemDescription() {
        return text(R.string.cardItemDescription);
    }

    public String getCardNotFoundErrorMessage() {
        return text(R.string.cardNotFoundErrorMessage);
    }

    public String getCardPlaceholder() {
        return text(R.string.cardPlaceholder);
    }

    public String getCardSelectorHeader() {
        return text(R.string.cardSelectorHeader);
    }

    public String getCardTitle() {
        return text(R.string.cardTitle);
    }

    public String getCardsButtonActiveTitle() {
        return text(R.string.cardsButtonActiveTitle);
    }

    public String getCardsButtonInactiveTitle() {
        return text(R.string.cardsButtonInactiveTitle);
    }

    public String getCardsSheetTitle() {
        return text(R.string.cardsSheetTitle);
    }

    public String getCardsTitle() {
        return text(R.string.cardsTitle);
    }

    public String getCardsTitleMany() {
        return text(R.string.cardsTitleMany);
    }

    public String getCardsTitleSingle() {
        return text(R.string.cardsTitleSingle);
    }

    public String getCashbackConnectedTitle() {
        return text(R.string.cashbackConnectedTitle);
    }

    public String getCashbackInfoEnd() {
        return text(R.string.cashbackInfoEnd);
    }

    public String getCashbackInfoLink() {
        return text(R.string.cashbackInfoLink);
    }

    public String getCashbackInfoStart() {
        return text(R.string.cashbackInfoStart);
    }

    public String getCashbackTitle() {
        return text(R.string.cashbackTitle);
    }

    public String getCashbackUnavailableText() {
        return text(R.string.cashbackUnavailableText);
    }

    public String getCashbackUnavailableTitle() {
        return text(R.string.cashbackUnavailableTitle);
    }

    public String getCashWithdrawTitle() {
        return text(R.string.cashWithdrawTitle);
    }

    public String getCategoryChooseTitle() {
        return text(R.string.categoryChooseTitle);
    }

    public String getCategoryCloseTitle() {
        return text(R.string.categoryCloseTitle);
    }

    public String getCategoryDialogButton() {
        return text(R.string.categoryDialogButton);
    }

    public String getCategoryDialogTitle() {
        return text(R.string.categoryDialogTitle);
    }

    public String getChangeAccountCancelledButton() {
        return text(R.string.changeAccountCancelledButton);
    }

    public String getChangeAccountCancelledSubtitle() {
        return text(R.string.changeAccountCancelledSubtitle);
    }

    public String getChangeAccountCancelledTitle() {
        return text(R.string.changeAccountCancelledTitle);
    }

    public String getChangeAccountLoading() {
        return text(R.string.changeAccountLoading);
    }

    public String getChangeAccountRepeatButton() {
        return text(R.string.changeAccountRepeatButton);
    }

    public String getChangeAccountResultButton() {
        return text(R.string.changeAccountResultButton);
    }

    public String getChangeAccountResultPrefix() {
        return text(R.string.changeAccountResultPrefix);
    }

    public String getChangeAccountTitle() {
        return text(R.string.changeAccountTitle);
    }

    public String getChangeCardCancelledTitle() {
        return text(R.string.changeCardCancelledTitle);
    }

    public String getChangeCardDoneTitle() {
        return text(R.string.changeCardDoneTitle);
    }

    public String getChangeCardFailedTitle() {
        return text(R.string.changeCardFailedTitle);
    }

    public String getChangeCardInputHeader() {
        return text(R.string.changeCardInputHeader);
    }

    public String getChangeCardInputHint() {
        return text(R.string.changeCardInputHint);
    }

    public String getChangeCardOkButton() {
        return text(R.string.changeCardOkButton);
    }

    public String getChangeCardSaveButton() {
        return text(R.string.changeCardSaveButton);
    }

    public String getChangeCardSavedTitle() {
        return text(R.string.changeCardSavedTitle);
    }

    public String getChangeCardTitle() {
        return text(R.string.changeCardTitle);
    }

    public String getChargesFoundTitle() {
        return text(R.string.chargesFoundTitle);
    }

    public String getChargesTitle() {
        return text(R.string.chargesTitle);
    }

    public String getCheboksary() {
        return text(R.string.cheboksary);
    }

    public String getCheckSubTitle() {
        return text(R.string.checkSubTitle);
    }

    public String getCheckboxText() {
        return text(R.string.checkboxText);
    }

    public String getChfName() {
        return text(R.string.chfName);
    }

    public String getChfSymbol() {
        return text(R.string.chfSymbol);
    }

    public String getChooseCardTitle() {
        return text(R.string.chooseCardTitle);
    }

    public String getClaimErrorMessage() {
        return text(R.string.claimErrorMessage);
    }

    public String getClaimFailedMessage() {
        return text(R.string.claimFailedMessage);
    }

    public String getRateAppTitle() {
        return text(R.string.rateAppTitle);
    }

    public String getRateAppMessage() {
        return text(R.string.rateAppMessage);
    }

    public String getRateAppRejectText() {
        return text(R.string.rateAppRejectText);
    }

    public String getRateAppPositiveTitle() {
        return text(R.string.rateAppPositiveTitle);
    }

    public String getRateAppPositiveMessage() {
        return text(R.string.rateAppPositiveMessage);
    }

    public String getRateAppPositiveAction() {
        return text(R.string.rateAppPositiveAction);
    }

    public String getRateAppNegativeTitle() {
        return text(R.string.rateAppNegativeTitle);
    }

    public String getRateAppNegativeMessage() {
        return text(R.string.rateAppNegativeMessage);
    }

    public String getRateAppNegativeAction() {
        return text(R.string.rateAppNegativeAction);
    }

    public String getRateAppFeedbackThanks() {
        return text(R.string.rateAppFeedbackThanks);
    }

    public String getFileSizeTitle() {
        return text(R.string.fileSizeTitle);
    }

    public String getFileSizeMessage() {
        return text(R.string.fileSizeMessage);
    }

    public String getFileSizeFirstChoice() {
        return text(R.string.fileSizeFirstChoice);
    }

    public String getFileFormatTitle() {
        return text(R.string.fileFormatTitle);
    }

    public String getFileFormatMessage() {
        return text(R.string.fileFormatMessage);
    }

    public String getFileFormatFirstChoice() {
        return text(R.string.fileFormatFirstChoice);
    }

    public String getCancelChoice() {
        return text(R.string.cancelChoice);
    }

    public String getNewClaimTitle() {
        return text(R.string.newClaimTitle);
    }

    public String getClaimTitle() {
        return text(R.string.claimTitle);
    }

    public String getClaimCommentHeader() {
        return text(R.string.claimCommentHeader);
    }

    public String getClaimAddFileTitle() {
        return text(R.string.claimAddFileTitle);
    }

    public String getClaimSendTitle() {
        return text(R.string.claimSendTitle);
    }

    public String getClaimDeliverySwitchTitle() {
        return text(R.string.claimDeliverySwitchTitle);
    }

    public String getClaimDeliveryTypeHeader() {
        return text(R.string.claimDeliveryTypeHeader);
    }

    public String getClaimDeliveryAddressHeader() {
        return text(R.string.claimDeliveryAddressHeader);
    }

    public String getClaimListSheetTitle() {
        return text(R.string.claimListSheetTitle);
    }

    public String getClaimPickerSheetTitle() {
        return text(R.string.claimPickerSheetTitle);
    }

    public String getCancelDialogTitle() {
        return text(R.string.cancelDialogTitle);
    }

    public String getCancelDialogDescription() {
        return text(R.string.cancelDialogDescription);
    }

    public String getCancelDialogFirstButton() {
        return text(R.string.cancelDialogFirstButton);
    }

    public String getCancelDialogSecondButton() {
        return text(R.string.cancelDialogSecondButton);
    }

    public String getSummaryTemplate() {
        return text(R.string.summaryTemplate);
    }

    public String getSummaryWithMiddleNameTemplate() {
        return text(R.string.summaryWithMiddleNameTemplate);
    }

    public String getClaimNotSentTitle() {
        return text(R.string.claimNotSentTitle);
    }

    public String getClaimSentTitle() {
        return text(R.string.claimSentTitle);
    }

    public String clearedHint() {
        return text(R.string.clearedHint);
    }

    public String clearedMessage() {
        return text(R.string.clearedMessage);
    }

    public String getClose() {
        return text(R.string.close);
    }

    public String getCloseButtonTitle() {
        return text(R.string.closeButtonTitle);
    }

    public String getClosedLabel() {
        return text(R.string.closedLabel);
    }

    public String getClosedMessage() {
        return text(R.string.closedMessage);
    }

    public String getClosedMiddleHint() {
        return text(R.string.closedMiddleHint);
    }

    public String getClosedTitleSuffix() {
        return text(R.string.closedTitleSuffix);
    }

    public String getClosedTopHint() {
        return text(R.string.closedTopHint);
    }

    public String getCloseMiddleHint() {
        return text(R.string.closeMiddleHint);
    }

    public String getCloseTitle() {
        return text(R.string.closeTitle);
    }

    public String getCloseTopHint() {
        return text(R.string.closeTopHint);
    }

    public String getCnyName() {
        return text(R.string.cnyName);
    }

    public String getCnySymbol() {
        return text(R.string.cnySymbol);
    }

    public String getCommentTitle() {
        return text(R.string.commentTitle);
    }

    public String getCommissionBalanceExceededTemplate() {
        return text(R.string.commissionBalanceExceededTemplate);
    }

    public String getCommissionErrorText() {
        return text(R.string.commissionErrorText);
    }

    public String getCommissionFree() {
        return text(R.string.commissionFree);
    }

    public String getCommissionTemplate() {
        return text(R.string.commissionTemplate);
    }

    public String getCommissionText() {
        return text(R.string.commissionText);
    }

    public String getCommissionWarning() {
        return text(R.string.commissionWarning);
    }

    public String getCommonError() {
        return text(R.string.commonError);
    }

    public String getConfirmButton() {
        return text(R.string.confirmButton);
    }

    public String getConfirmButtonTitle() {
        return text(R.string.confirmButtonTitle);
    }

    public String getConfirmDialogFirstButton() {
        return text(R.string.confirmDialogFirstButton);
    }

    public String getConfirmDialogSecondButton() {
        return text(R.string.confirmDialogSecondButton);
    }

    public String getConfirmDialogText() {
        return text(R.string.confirmDialogText);
    }

    public String getConfirmTitle() {
        return text(R.string.confirmTitle);
    }

    public String getConnectButtonTitle() {
        return text(R.string.connectButtonTitle);
    }

    public String getConnectCardLinkText() {
        return text(R.string.connectCardLinkText);
    }

    public String getConnectCardTextEnd() {
        return text(R.string.connectCardTextEnd);
    }

    public String getConnectCardTextStart() {
        return text(R.string.connectCardTextStart);
    }

    public String getConnectTitle() {
        return text(R.string.connectTitle);
    }

    public String getConnectionErrorMessage() {
        return text(R.string.connectionErrorMessage);
    }

    public String getContactBank() {
        return text(R.string.contactBank);
    }

    public String getContactInputHint() {
        return text(R.string.contactInputHint);
    }

    public String getContactScreenTitle() {
        return text(R.string.contactScreenTitle);
    }

    public String getContactsScreenTitle() {
        return text(R.string.contactsScreenTitle);
    }

    public String getContinueButtonTitle() {
        return text(R.string.continueButtonTitle);
    }

    public String getContinueTitle() {
        return text(R.string.continueTitle);
    }

    public String getContourButtonTitle() {
        return text(R.string.contourButtonTitle);
    }

    public String getContractClosed() {
        return text(R.string.contractClosed);
    }

    public String getCorrAccountPlaceholder() {
        return text(R.string.corrAccountPlaceholder);
    }

    public String getCorrAccountSheetTitle() {
        return text(R.string.corrAccountSheetTitle);
    }

    public String corrAccountsLabel() {
        return text(R.string.corrAccountsLabel);
    }

    public String getCounterInputHeader() {
        return text(R.string.counterInputHeader);
    }

    public String getCounterInputPlaceholder() {
        return text(R.string.counterInputPlaceholder);
    }

    public String getCrdx01007Text() {
        return text(R.string.crdx01007Text);
    }

    public String getCrdx01008Text() {
        return text(R.string.crdx01008Text);
    }

    public String getCrdx01009Text() {
        return text(R.string.crdx01009Text);
    }

    public String getCreateProgressHint() {
        return text(R.string.createProgressHint);
    }

    public String getCreateProgressMessage() {
        return text(R.string.createProgressMessage);
    }

    public String getCreateProgressTitle() {
        return text(R.string.createProgressTitle);
    }

    public String getCreditDomMessage() {
        return text(R.string.creditDomMessage);
    }

    public String getCreditDomTitle() {
        return text(R.string.creditDomTitle);
    }

    public String getCreditErrorMessage() {
        return text(R.string.creditErrorMessage);
    }

    public String getCreditLabel() {
        return text(R.string.creditLabel);
    }

    public String getCurrency() {
        return text(R.string.currency);
    }

    public String getCurrencyTitle() {
        return text(R.string.currencyTitle);
    }

    public String getDailyCountLimitError() {
        return text(R.string.dailyCountLimitError);
    }

    public String getDailyHeader() {
        return text(R.string.dailyHeader);
    }

    public String getDailyLimitError() {
        return text(R.string.dailyLimitError);
    }

    public String getDailyLimitExceeded() {
        return text(R.string.dailyLimitExceeded);
    }

    public String getDailyLimitText() {
        return text(R.string.dailyLimitText);
    }

    public String getDailyTitle() {
        return text(R.string.dailyTitle);
    }

    public String getDebtMessage() {
        return text(R.string.debtMessage);
    }

    public String getDeclineTitle() {
        return text(R.string.declineTitle);
    }

    public String getDefaultChatTitle() {
        return text(R.string.defaultChatTitle);
    }

    public String getDefaultDeclineTitle() {
        return text(R.string.defaultDeclineTitle);
    }

    public String getDefaultErrorMessage() {
        return text(R.string.defaultErrorMessage);
    }

    public String getDefaultMessageText() {
        return text(R.string.defaultMessageText);
    }

    public String getDefaultTitle() {
        return text(R.string.defaultTitle);
    }

    public String getDefaultVendorName() {
        return text(R.string.defaultVendorName);
    }

    public String getDeleteCancelButton() {
        return text(R.string.deleteCancelButton);
    }

    public String getDeleteCancelledMessage() {
        return text(R.string.deleteCancelledMessage);
    }

    public String getDeleteCancelledTitle() {
        return text(R.string.deleteCancelledTitle);
    }

    public String getDeleteCardCancelButton() {
        return text(R.string.deleteCardCancelButton);
    }

    public String getDeleteCardConfirmButton() {
        return text(R.string.deleteCardConfirmButton);
    }

    public String getDeleteCardDoneMessage() {
        return text(R.string.deleteCardDoneMessage);
    }

    public String getDeleteCardMessage() {
        return text(R.string.deleteCardMessage);
    }

    public String getDeleteCardTitle() {
        return text(R.string.deleteCardTitle);
    }

    public String getDeleteConfirmButton() {
        return text(R.string.deleteConfirmButton);
    }

    public String getDeleteConfirmTitle() {
        return text(R.string.deleteConfirmTitle);
    }

    public String getDeleteMessage() {
        return text(R.string.deleteMessage);
    }

    public String getDeleteSubscriptionCancel() {
        return text(R.string.deleteSubscriptionCancel);
    }

    public String getDeleteSubscriptionConfirm() {
        return text(R.string.deleteSubscriptionConfirm);
    }

    public String getDeleteSubscriptionMessage() {
        return text(R.string.deleteSubscriptionMessage);
    }

    public String getDeleteSubscriptionTitle() {
        return text(R.string.deleteSubscriptionTitle);
    }

    public String getDeleteSuccessTitle() {
        return text(R.string.deleteSuccessTitle);
    }

    public String getDescription() {
        return text(R.string.description);
    }

    public String getDescriptionHeader() {
        return text(R.string.descriptionHeader);
    }

    public String getDescriptionPrefix() {
        return text(R.string.descriptionPrefix);
    }

    public String getDetailsFirst() {
        return text(R.string.detailsFirst);
    }

    public String getDetailsSecond() {
        return text(R.string.detailsSecond);
    }

    public String getDetailsTitle() {
        return text(R.string.detailsTitle);
    }

    public String getDgcr01010Text() {
        return text(R.string.dgcr01010Text);
    }

    public String getDialogButtonText() {
        return text(R.string.dialogButtonText);
    }

    public String getDialogButtonTitle() {
        return text(R.string.dialogButtonTitle);
    }

    public String getDialogText() {
        return text(R.string.dialogText);
    }

    public String getDialogTitle() {
        return text(R.string.dialogTitle);
    }

    public String getDictionaryLoadingText() {
        return text(R.string.dictionaryLoadingText);
    }

    public String getDigitalCardOrderAddToGoogleWalletButtonTitle() {
        return text(R.string.digitalCardOrderAddToGoogleWalletButtonTitle);
    }

    public String getDigitalCardOrderCloseButtonTitle() {
        return text(R.string.digitalCardOrderCloseButtonTitle);
    }

    public String getDigitalCardOrderErrorSubtitle() {
        return text(R.string.digitalCardOrderErrorSubtitle);
    }

    public String getDigitalCardOrderErrorTitle() {
        return text(R.string.digitalCardOrderErrorTitle);
    }

    public String getDigitalCardOrderSuccessSubtitle() {
        return text(R.string.digitalCardOrderSuccessSubtitle);
    }

    public String getDigitalCardOrderSuccessTitle() {
        return text(R.string.digitalCardOrderSuccessTitle);
    }

    public String getDigitalCardOrderTryAgainButton() {
        return text(R.string.digitalCardOrderTryAgainButton);
    }

    public String getDisableAutoPayButton() {
        return text(R.string.disableAutoPayButton);
    }

    public String getDisableAutoPayDialogCancel() {
        return text(R.string.disableAutoPayDialogCancel);
    }

    public String getDisableAutoPayDialogConfirm() {
        return text(R.string.disableAutoPayDialogConfirm);
    }

    public String getDisableAutoPayDialogText() {
        return text(R.string.disableAutoPayDialogText);
    }

    public String getDisableAutoPayDialogTitle() {
        return text(R.string.disableAutoPayDialogTitle);
    }

    public String discountUntilText() {
        return text(R.string.discountUntilText);
    }

    public String getDocumentExampleTitle() {
        return text(R.string.documentExampleTitle);
    }

    public String getDocumentHint() {
        return text(R.string.documentHint);
    }

    public String documentSubtitle() {
        return text(R.string.documentSubtitle);
    }

    public String getDocumentTitle() {
        return text(R.string.documentTitle);
    }

    public String getDoneButtonTitle() {
        return text(R.string.doneButtonTitle);
    }

    public String getDoneText() {
        return text(R.string.doneText);
    }

    public String getDownloadButtonTitle() {
        return text(R.string.downloadButtonTitle);
    }

    public String getDownloadTitle() {
        return text(R.string.downloadTitle);
    }

    public String getDrbt4Message() {
        return text(R.string.drbt4Message);
    }

    public String getDrbt4Title() {
        return text(R.string.drbt4Title);
    }

    public String getDrbt5Message() {
        return text(R.string.drbt5Message);
    }

    public String getDrbt5Title() {
        return text(R.string.drbt5Title);
    }

    public String getDrbt6Message() {
        return text(R.string.drbt6Message);
    }

    public String getDrbt6Title() {
        return text(R.string.drbt6Title);
    }

    public String getDriverLicenseDisplayValue() {
        return text(R.string.driverLicenseDisplayValue);
    }

    public String getDriverLicenseExample() {
        return text(R.string.driverLicenseExample);
    }

    public String getDriverLicenseExampleText() {
        return text(R.string.driverLicenseExampleText);
    }

    public String getDriverLicenseValue() {
        return text(R.string.driverLicenseValue);
    }

    public String getDueDate() {
        return text(R.string.dueDate);
    }

    public String getDueDateLabel() {
        return text(R.string.dueDateLabel);
    }

    public String getEditSubscriptionButton() {
        return text(R.string.editSubscriptionButton);
    }

    public String getEditSubscriptionHint() {
        return text(R.string.editSubscriptionHint);
    }

    public String getEditSubscriptionNameHeader() {
        return text(R.string.editSubscriptionNameHeader);
    }

    public String getEditSubscriptionTitle() {
        return text(R.string.editSubscriptionTitle);
    }

    public String getEditTemplateTitle() {
        return text(R.string.editTemplateTitle);
    }

    public String getElriFenSuccessTitle() {
        return text(R.string.elriFenSuccessTitle);
    }

    public String getElriFenSuccessDescription() {
        return text(R.string.elriFenSuccessDescription);
    }

    public String getElriFenUpdateError() {
        return text(R.string.elriFenUpdateError);
    }

    public String getElriFenWrongCode() {
        return text(R.string.elriFenWrongCode);
    }

    public String getElsDisplayValue() {
        return text(R.string.elsDisplayValue);
    }

    public String getElsNotFoundMessage() {
        return text(R.string.elsNotFoundMessage);
    }

    public String getElsValue() {
        return text(R.string.elsValue);
    }

    public String getEmailText() {
        return text(R.string.emailText);
    }

    public String getEmployerButtonTitle() {
        return text(R.string.employerButtonTitle);
    }

    public String getEmployerFieldHint() {
        return text(R.string.employerFieldHint);
    }

    public String getEmployerFieldInputHint() {
        return text(R.string.employerFieldInputHint);
    }

    public String getEmployerScreenTitle() {
        return text(R.string.employerScreenTitle);
    }

    public String getEmptyLoadingTitle() {
        return text(R.string.emptyLoadingTitle);
    }

    public String getEmptyMessage() {
        return text(R.string.emptyMessage);
    }

    public String getEnoughMoney() {
        return text(R.string.enoughMoney);
    }

    public String enterPinText() {
        return text(R.string.enterPinText);
    }

    public String getErrorButtonTitle() {
        return text(R.string.errorButtonTitle);
    }

    public String getErrorCloseButton() {
        return text(R.string.errorCloseButton);
    }

    public String getErrorDescription() {
        return text(R.string.errorDescription);
    }

    public String getErrorDetails() {
        return text(R.string.errorDetails);
    }

    public String getErrorDialog() {
        return text(R.string.errorDialog);
    }

    public String getErrorMessage() {
        return text(R.string.errorMessage);
    }

    public String getErrorSubtitle() {
        return text(R.string.errorSubtitle);
    }

    public String getErrorText() {
        return text(R.string.errorText);
    }

    public String getErrorTitle() {
        return text(R.string.errorTitle);
    }

    public String getEurName() {
        return text(R.string.eurName);
    }

    public String getEurSymbol() {
        return text(R.string.eurSymbol);
    }

    public String getExecuteProgressHint() {
        return text(R.string.executeProgressHint);
    }

    public String getExecuteProgressMessage() {
        return text(R.string.executeProgressMessage);
    }

    public String getExecuteProgressTitle() {
        return text(R.string.executeProgressTitle);
    }

    public String getExitTitle() {
        return text(R.string.exitTitle);
    }

    public String getFailedDescription() {
        return text(R.string.failedDescription);
    }

    public String getFailedLink() {
        return text(R.string.failedLink);
    }

    public String getFailedRepayment() {
        return text(R.string.failedRepayment);
    }

    public String getFailedScreenMessage() {
        return text(R.string.failedScreenMessage);
    }

    public String getFailedSubtitle() {
        return text(R.string.failedSubtitle);
    }

    public String getFailedTitle() {
        return text(R.string.failedTitle);
    }

    public String getFailureMessage() {
        return text(R.string.failureMessage);
    }

    public String getFavoriteOffText() {
        return text(R.string.favoriteOffText);
    }

    public String getFavoriteOnText() {
        return text(R.string.favoriteOnText);
    }

    public String getFineSearchError() {
        return text(R.string.fineSearchError);
    }

    public String getFineSearchInfo() {
        return text(R.string.fineSearchInfo);
    }

    public String getFineSearchTitle() {
        return text(R.string.fineSearchTitle);
    }

    public String getFinesItemName() {
        return text(R.string.finesItemName);
    }

    public String getFinishButtonTitle() {
        return text(R.string.finishButtonTitle);
    }

    public String getFirstHint() {
        return text(R.string.firstHint);
    }

    public String getFirstInputConfirmedHint() {
        return text(R.string.firstInputConfirmedHint);
    }

    public String getFirstInputHeader() {
        return text(R.string.firstInputHeader);
    }

    public String getFirstInputPlaceholder() {
        return text(R.string.firstInputPlaceholder);
    }

    public String getFirstProgramOption() {
        return text(R.string.firstProgramOption);
    }

    public String getFooterButtonTitle() {
        return text(R.string.footerButtonTitle);
    }

    public String getFooterLinkText() {
        return text(R.string.footerLinkText);
    }

    public String getFooterPrimary() {
        return text(R.string.footerPrimary);
    }

    public String getFooterSecondary() {
        return text(R.string.footerSecondary);
    }

    public String getFooterSubtitle() {
        return text(R.string.footerSubtitle);
    }

    public String getFooterText() {
        return text(R.string.footerText);
    }

    public String getFooterTitle() {
        return text(R.string.footerTitle);
    }

    public String getForgetPassword() {
        return text(R.string.forgetPassword);
    }

    public String getFromAccountHeader() {
        return text(R.string.fromAccountHeader);
    }

    public String getFromAccountPlaceholder() {
        return text(R.string.fromAccountPlaceholder);
    }

    public String getFullElnoRixText() {
        return text(R.string.fullElnoRixText);
    }

    public String getFullRepayment() {
        return text(R.string.fullRepayment);
    }

    public String getGatherMoney() {
        return text(R.string.gatherMoney);
    }

    public String getGbpName() {
        return text(R.string.gbpName);
    }

    public String getGbpSymbol() {
        return text(R.string.gbpSymbol);
    }

    public String getBottomButtonTitle() {
        return text(R.string.bottomButtonTitle);
    }

    public String getGooglePayErrorButtonText() {
        return text(R.string.googlePayErrorButtonText);
    }

    public String getGooglePayErrorText() {
        return text(R.string.googlePayErrorText);
    }

    public String getHead() {
        return text(R.string.head);
    }

    public String getHeaderSubtitle() {
        return text(R.string.headerSubtitle);
    }

    public String getHeaderTitle() {
        return text(R.string.headerTitle);
    }

    public String getHintPrefix() {
        return text(R.string.hintPrefix);
    }

    public String getInnerBottomButtonTitle() {
        return text(R.string.innerBottomButtonTitle);
    }

    public String getInnerTopButtonTitle() {
        return text(R.string.innerTopButtonTitle);
    }

    public String getLimitExceededMessage() {
        return text(R.string.limitExceededMessage);
    }

    public String getMessageText() {
        return text(R.string.messageText);
    }

    public String getMonthlyHeader() {
        return text(R.string.monthlyHeader);
    }

    public String getMonthlyTitle() {
        return text(R.string.monthlyTitle);
    }

    public String getNfcCardNotReadMessage() {
        return text(R.string.nfcCardNotReadMessage);
    }

    public String getNoLimitsButtonText() {
        return text(R.string.noLimitsButtonText);
    }

    public String getNoLimitsText() {
        return text(R.string.noLimitsText);
    }

    public String getOnlineShoppingTitle() {
        return text(R.string.onlineShoppingTitle);
    }

    public String getOtpCountdownMessage() {
        return text(R.string.otpCountdownMessage);
    }

    public String getOtpResendButton() {
        return text(R.string.otpResendButton);
    }

    public String getOtpSentMessage() {
        return text(R.string.otpSentMessage);
    }

    public String getOtpWrongCodeMessage() {
        return text(R.string.otpWrongCodeMessage);
    }

    public String getSavedCardAddButton() {
        return text(R.string.savedCardAddButton);
    }

    public String getSavedCardsErrorText() {
        return text(R.string.savedCardsErrorText);
    }

    public String getSavedCardsRetryButton() {
        return text(R.string.savedCardsRetryButton);
    }

    public String getScreenTitle() {
        return text(R.string.screenTitle);
    }

    public String getSecondaryLoadingMessage() {
        return text(R.string.secondaryLoadingMessage);
    }

    public String getSpendLimitButtonText() {
        return text(R.string.spendLimitButtonText);
    }

    public String getSpendLimitHintText() {
        return text(R.string.spendLimitHintText);
    }

    public String getSpendLimitTitle() {
        return text(R.string.spendLimitTitle);
    }

    public String getSubHead() {
        return text(R.string.subHead);
    }

    public String getSumErrorText() {
        return text(R.string.sumErrorText);
    }

    public String getSumHeader() {
        return text(R.string.sumHeader);
    }

    public String getTopButtonTitle() {
        return text(R.string.topButtonTitle);
    }

    public String getTotalPrefix() {
        return text(R.string.totalPrefix);
    }

    public String getUnblockButtonTitle() {
        return text(R.string.unblockButtonTitle);
    }

    public String getUnblockedTopHint() {
        return text(R.string.unblockedTopHint);
    }

    public String getUnblockMiddleHint() {
        return text(R.string.unblockMiddleHint);
    }

    public String getUnblockTitle() {
        return text(R.string.unblockTitle);
    }

    public String getUnblockTopHint() {
        return text(R.string.unblockTopHint);
    }

    public String getUnderlinedText() {
        return text(R.string.underlinedText);
    }

    public String getGooglePayButtonText() {
        return text(R.string.googlePayButtonText);
    }

    public String getGooglePayDescription() {
        return text(R.string.googlePayDescription);
    }

    public String getGooglePayTitle() {
        return text(R.string.googlePayTitle);
    }

    public String getHeader() {
        return text(R.string.header);
    }

    public String getHeaderDescription() {
        return text(R.string.headerDescription);
    }

    public String getHeaderText() {
        return text(R.string.headerText);
    }

    public String getHelpDescription() {
        return text(R.string.helpDescription);
    }

    public String getHelpPageTitle() {
        return text(R.string.helpPageTitle);
    }

    public String getHelpTitle() {
        return text(R.string.helpTitle);
    }

    public String getHint() {
        return text(R.string.hint);
    }

    public String getHintLabel() {
        return text(R.string.hintLabel);
    }

    public String getHintText() {
        return text(R.string.hintText);
    }

    public String getIcon() {
        return text(R.string.icon);
    }

    public String getIconHeader() {
        return text(R.string.iconHeader);
    }

    public String getInfoHeaderTitle() {
        return text(R.string.infoHeaderTitle);
    }

    public String getInfoLinkText() {
        return text(R.string.infoLinkText);
    }

    public String getInfoText() {
        return text(R.string.infoText);
    }

    public String getInnDisplayValue() {
        return text(R.string.innDisplayValue);
    }

    public String getInnExample() {
        return text(R.string.innExample);
    }

    public String getInnValue() {
        return text(R.string.innValue);
    }

    public String getInputHeaderText() {
        return text(R.string.inputHeaderText);
    }

    public String getInputHint() {
        return text(R.string.inputHint);
    }

    public String getInputPlaceholder() {
        return text(R.string.inputPlaceholder);
    }

    public String getInterestRate() {
        return text(R.string.interestRate);
    }

    public String getInvalidChecksumMessage() {
        return text(R.string.invalidChecksumMessage);
    }

    public String getIpdNotFoundMessage() {
        return text(R.string.ipdNotFoundMessage);
    }

    public String getIssueSendingText() {
        return text(R.string.issueSendingText);
    }

    public String getItemDescriptionByAuthType() {
        return text(R.string.itemDescriptionByAuthType);
    }

    public String getJpyName() {
        return text(R.string.jpyName);
    }

    public String getJpySymbol() {
        return text(R.string.jpySymbol);
    }

    public String getKeyboardLeftText() {
        return text(R.string.keyboardLeftText);
    }

    public String getLimitErrorButtonTitle() {
        return text(R.string.limitErrorButtonTitle);
    }

    public String getLimitExhaustedTitle() {
        return text(R.string.limitExhaustedTitle);
    }

    public String getLimitNotFoundError() {
        return text(R.string.limitNotFoundError);
    }

    public String getLinkText() {
        return text(R.string.linkText);
    }

    public String getLinkTitle() {
        return text(R.string.linkTitle);
    }

    public String getLordaLioPrimaryCaption() {
        return text(R.string.lordaLioPrimaryCaption);
    }

    public String getLordaLioSecondaryCaption() {
        return text(R.string.lordaLioSecondaryCaption);
    }

    public String getLordaLioTitle() {
        return text(R.string.lordaLioTitle);
    }

    public String getLordaLioToolbarTitle() {
        return text(R.string.lordaLioToolbarTitle);
    }

    public String getLoadErrorTitle() {
        return text(R.string.loadErrorTitle);
    }

    public String getLoaderTitle() {
        return text(R.string.loaderTitle);
    }

    public String getLoadingMessage() {
        return text(R.string.loadingMessage);
    }

    public String getLoadingText() {
        return text(R.string.loadingText);
    }

    public String getLoadingTitle() {
        return text(R.string.loadingTitle);
    }

    public String getLoanOverdueLabel() {
        return text(R.string.loanOverdueLabel);
    }

    public String getLogin() {
        return text(R.string.login);
    }

    public String getLoginPlaceholder() {
        return text(R.string.loginPlaceholder);
    }

    public String getLogoutTitle() {
        return text(R.string.logoutTitle);
    }

    public String getLongOperation() {
        return text(R.string.longOperation);
    }

    public String getLoyaltyConnectedTitle() {
        return text(R.string.loyaltyConnectedTitle);
    }

    public String getLoyaltyProcessingMessage() {
        return text(R.string.loyaltyProcessingMessage);
    }

    public String getLoyaltyProcessingTitle() {
        return text(R.string.loyaltyProcessingTitle);
    }

    public String getLoyaltySwitchProgress() {
        return text(R.string.loyaltySwitchProgress);
    }

    public String getManageScreenTitle() {
        return text(R.string.manageScreenTitle);
    }

    public String getMessageButtonTitle() {
        return text(R.string.messageButtonTitle);
    }

    public String getMessageHead() {
        return text(R.string.messageHead);
    }

    public String getMessageSubHead() {
        return text(R.string.messageSubHead);
    }

    public String getMinAmountTemplate() {
        return text(R.string.minAmountTemplate);
    }

    public String getMinSumHeader() {
        return text(R.string.minSumHeader);
    }

    public String getMinSumHint() {
        return text(R.string.minSumHint);
    }

    public String getMinSumPickerTitle() {
        return text(R.string.minSumPickerTitle);
    }

    public String getMobilePhoneHeader() {
        return text(R.string.mobilePhoneHeader);
    }

    public String getMobilePhoneHint() {
        return text(R.string.mobilePhoneHint);
    }

    public String getMonthLimitHeader() {
        return text(R.string.monthLimitHeader);
    }

    public String getMonthlyCountLimitError() {
        return text(R.string.monthlyCountLimitError);
    }

    public String getMonthlyLimitError() {
        return text(R.string.monthlyLimitError);
    }

    public String getMonthlyLimitExceeded() {
        return text(R.string.monthlyLimitExceeded);
    }

    public String getMonthlyLimitTemplate() {
        return text(R.string.monthlyLimitTemplate);
    }

    public String getMortgageDescriptionFirst() {
        return text(R.string.mortgageDescriptionFirst);
    }

    public String getMortgageDescriptionSecond() {
        return text(R.string.mortgageDescriptionSecond);
    }

    public String getMortgageDescriptionThird() {
        return text(R.string.mortgageDescriptionThird);
    }

    public String getMortgageDirectDebitTitle() {
        return text(R.string.mortgageDirectDebitTitle);
    }

    public String getMortgageLimitError() {
        return text(R.string.mortgageLimitError);
    }

    public String getMortgageTitle() {
        return text(R.string.mortgageTitle);
    }

    public String getNalogDetailsText() {
        return text(R.string.nalogDetailsText);
    }

    public String getNalogDetailsTitle() {
        return text(R.string.nalogDetailsTitle);
    }

    public String getNalogErrorText() {
        return text(R.string.nalogErrorText);
    }

    public String getNalogListTitle() {
        return text(R.string.nalogListTitle);
    }

    public String getNalogLoadingText() {
        return text(R.string.nalogLoadingText);
    }

    public String getNalogPurposeHeader() {
        return text(R.string.nalogPurposeHeader);
    }

    public String getNalogSumHeader() {
        return text(R.string.nalogSumHeader);
    }

    public String getNalogTargetHeader() {
        return text(R.string.nalogTargetHeader);
    }

    public String getName() {
        return text(R.string.name);
    }

    public String getNamePlaceholder() {
        return text(R.string.namePlaceholder);
    }

    public String getNegativeBalanceLabel() {
        return text(R.string.negativeBalanceLabel);
    }

    public String negativeTitle() {
        return text(R.string.negativeTitle);
    }

    public String getReplenishmentTitle() {
        return text(R.string.replenishmentTitle);
    }

    public String getReplenishmentAccountLabel() {
        return text(R.string.replenishmentAccountLabel);
    }

    public String getNextButtonTitle() {
        return text(R.string.nextButtonTitle);
    }

    public String getNextFieldText() {
        return text(R.string.nextFieldText);
    }

    public String getNoAccountsText() {
        return text(R.string.noAccountsText);
    }

    public String getNoAmountText() {
        return text(R.string.noAmountText);
    }

    public String getNoCardsButtonTitle() {
        return text(R.string.noCardsButtonTitle);
    }

    public String getNoCardsHint() {
        return text(R.string.noCardsHint);
    }

    public String getNoCardsInfoMessage() {
        return text(R.string.noCardsInfoMessage);
    }

    public String getNoCardsText() {
        return text(R.string.noCardsText);
    }

    public String getNoCategoriesSelectedText() {
        return text(R.string.noCategoriesSelectedText);
    }

    public String getNoCommissionMessage() {
        return text(R.string.noCommissionMessage);
    }

    public String getNoContactsText() {
        return text(R.string.noContactsText);
    }

    public String getNoFinancesText() {
        return text(R.string.noFinancesText);
    }

    public String getNoNetworkText() {
        return text(R.string.noNetworkText);
    }

    public String getNoRoxContent() {
        return text(R.string.noRoxContent);
    }

    public String getNotActiveMessage() {
        return text(R.string.notActiveMessage);
    }

    public String getNotAvailableMessage() {
        return text(R.string.notAvailableMessage);
    }

    public String getOfflineLoadingText() {
        return text(R.string.offlineLoadingText);
    }

    public String getOkButtonTitle() {
        return text(R.string.okButtonTitle);
    }

    public String getOldName() {
        return text(R.string.oldName);
    }

    public String getFinanceId() {
        return text(R.string.financeId);
    }

    public String getOneCategorySelectedText() {
        return text(R.string.oneCategorySelectedText);
    }

    public String getOnly() {
        return text(R.string.only);
    }

    public String getOpenFailedDescription() {
        return text(R.string.openFailedDescription);
    }

    public String getOpenFailedHint() {
        return text(R.string.openFailedHint);
    }

    public String getOpenFailedLinkText() {
        return text(R.string.openFailedLinkText);
    }

    public String getOpenFailedTitle() {
        return text(R.string.openFailedTitle);
    }

    public String getOperationRenameTitle() {
        return text(R.string.operationRenameTitle);
    }

    public String getOperationReplenishTitle() {
        return text(R.string.operationReplenishTitle);
    }

    public String getOperationRequisitesTitle() {
        return text(R.string.operationRequisitesTitle);
    }

    public String getOrderButtonTitle() {
        return text(R.string.orderButtonTitle);
    }

    public String getOtherChargesItemName() {
        return text(R.string.otherChargesItemName);
    }

    public String getOtpDialogTitle() {
        return text(R.string.otpDialogTitle);
    }

    public String getOtpErrorMessage() {
        return text(R.string.otpErrorMessage);
    }

    public String getOtpTitle() {
        return text(R.string.otpTitle);
    }

    public String getOutOfText() {
        return text(R.string.outOfText);
    }

    public String getOverdraftHint() {
        return text(R.string.overdraftHint);
    }

    public String getOverdraftLabel() {
        return text(R.string.overdraftLabel);
    }

    public String getOverdueHint() {
        return text(R.string.overdueHint);
    }

    public String getPaidText() {
        return text(R.string.paidText);
    }

    public String getPartial() {
        return text(R.string.partial);
    }

    public String getPartialRepayment() {
        return text(R.string.partialRepayment);
    }

    public String getPartlyRepayment() {
        return text(R.string.partlyRepayment);
    }

    public String getPassportDisplayValue() {
        return text(R.string.passportDisplayValue);
    }

    public String getPassportNumberExample() {
        return text(R.string.passportNumberExample);
    }

    public String getPassportValue() {
        return text(R.string.passportValue);
    }

    public String getPayAttention() {
        return text(R.string.payAttention);
    }

    public String getPayButtonHintText() {
        return text(R.string.payButtonHintText);
    }

    public String getPayButtonTitle() {
        return text(R.string.payButtonTitle);
    }

    public String getPayInfoText() {
        return text(R.string.payInfoText);
    }

    public String getPayInfoTitle() {
        return text(R.string.payInfoTitle);
    }

    public String getPayeeBankErrorText() {
        return text(R.string.payeeBankErrorText);
    }

    public String getPaymentAmountLabel() {
        return text(R.string.paymentAmountLabel);
    }

    public String getPaymentDate() {
        return text(R.string.paymentDate);
    }

    public String getPaymentErrorTitle() {
        return text(R.string.paymentErrorTitle);
    }

    public String getPaymentLoadingText() {
        return text(R.string.paymentLoadingText);
    }

    public String getPaymentsByBannerText() {
        return text(R.string.paymentsByBannerText);
    }

    public String getPaymentsListTitle() {
        return text(R.string.paymentsListTitle);
    }

    public String getPaymentsTitle() {
        return text(R.string.paymentsTitle);
    }

    public String getPeldeRixTitle() {
        return text(R.string.peldeRixTitle);
    }

    public String getPermissionButtonTitle() {
        return text(R.string.permissionButtonTitle);
    }

    public String getPhone() {
        return text(R.string.phone);
    }

    public String getPhoneHeader() {
        return text(R.string.phoneHeader);
    }

    public String getPhoneReadOnlyHint() {
        return text(R.string.phoneReadOnlyHint);
    }

    public String getPinErrorHint() {
        return text(R.string.pinErrorHint);
    }

    public String getPinErrorTitle() {
        return text(R.string.pinErrorTitle);
    }

    public String getPinLabel() {
        return text(R.string.pinLabel);
    }

    public String getPinResetTitle() {
        return text(R.string.pinResetTitle);
    }

    public String getPlaceholder() {
        return text(R.string.placeholder);
    }

    public String positiveTitle() {
        return text(R.string.positiveTitle);
    }

    public String getPreloaderTitle() {
        return text(R.string.preloaderTitle);
    }

    public String getPreviousFieldText() {
        return text(R.string.previousFieldText);
    }

    public String getPrimaryButtonTitle() {
        return text(R.string.primaryButtonTitle);
    }

    public String getProcessingMessage() {
        return text(R.string.processingMessage);
    }

    public String getProcessingTitle() {
        return text(R.string.processingTitle);
    }

    public String getProfileTitle() {
        return text(R.string.profileTitle);
    }

    public String getProgramButtonActiveTitle() {
        return text(R.string.programButtonActiveTitle);
    }

    public String getProgramButtonInactiveTitle() {
        return text(R.string.programButtonInactiveTitle);
    }

    public String getProgramTitle() {
        return text(R.string.programTitle);
    }

    public String getProgressButtonText() {
        return text(R.string.progressButtonText);
    }

    public String getProgressCancelText() {
        return text(R.string.progressCancelText);
    }

    public String getProgressLoadingMessage() {
        return text(R.string.progressLoadingMessage);
    }

    public String getProgressProcessingMessage() {
        return text(R.string.progressProcessingMessage);
    }

    public String getProgressText() {
        return text(R.string.progressText);
    }

    public String getProgressTitle() {
        return text(R.string.progressTitle);
    }

    public String getProgressType() {
        return text(R.string.progressType);
    }

    public String getPtafBlockedButtonTitle() {
        return text(R.string.ptafBlockedButtonTitle);
    }

    public String getPtafBlockedDetails() {
        return text(R.string.ptafBlockedDetails);
    }

    public String getPtafBlockedMessage() {
        return text(R.string.ptafBlockedMessage);
    }

    public String getPtafBlockedTitle() {
        return text(R.string.ptafBlockedTitle);
    }

    public String getPurposeTitle() {
        return text(R.string.purposeTitle);
    }

    public String getRateAppAdditionalReject() {
        return text(R.string.rateAppAdditionalReject);
    }

    public String getRateAppFeedbackCommentHeader() {
        return text(R.string.rateAppFeedbackCommentHeader);
    }

    public String getRateAppFeedbackCommentPlaceholder() {
        return text(R.string.rateAppFeedbackCommentPlaceholder);
    }

    public String getRateAppFeedbackEmailHeader() {
        return text(R.string.rateAppFeedbackEmailHeader);
    }

    public String getRateAppFeedbackEmailPlaceholder() {
        return text(R.string.rateAppFeedbackEmailPlaceholder);
    }

    public String getRateAppFeedbackInfo() {
        return text(R.string.rateAppFeedbackInfo);
    }

    public String getRateAppFeedbackReject() {
        return text(R.string.rateAppFeedbackReject);
    }

    public String getRateAppFeedbackSend() {
        return text(R.string.rateAppFeedbackSend);
    }

    public String getRateAppFeedbackTitle() {
        return text(R.string.rateAppFeedbackTitle);
    }

    public String getRateInfoButton() {
        return text(R.string.rateInfoButton);
    }

    public String rateInfoDescription(String url) {
        return context.getString(R.string.rateInfoDescription, url);
    }

    public String getRateInfoTitle() {
        return text(R.string.rateInfoTitle);
    }

    public String getReadText() {
        return text(R.string.readText);
    }

    public String getReceiptDetailsAction() {
        return text(R.string.receiptDetailsAction);
    }

    public String getReceiptDetailsError() {
        return text(R.string.receiptDetailsError);
    }

    public String getRecognizedProgressMessage() {
        return text(R.string.recognizedProgressMessage);
    }

    public String getRegistrationNumberMessageFormat() {
        return text(R.string.registrationNumberMessageFormat);
    }

    public String getRepaidHint() {
        return text(R.string.repaidHint);
    }

    public String getRepaidPartlyHint() {
        return text(R.string.repaidPartlyHint);
    }

    public String getRepaymentAccountError() {
        return text(R.string.repaymentAccountError);
    }

    public String getRepeatButton() {
        return text(R.string.repeatButton);
    }

    public String getRepeatButtonTitle() {
        return text(R.string.repeatButtonTitle);
    }

    public String getRepeatOperation() {
        return text(R.string.repeatOperation);
    }

    public String repeatPinText() {
        return text(R.string.repeatPinText);
    }

    public String getMessage() {
        return text(R.string.message);
    }

    public String getRepeatText() {
        return text(R.string.repeatText);
    }

    public String getReplenishDepositTitle() {
        return text(R.string.replenishDepositTitle);
    }

    public String getDepositProgressMessage() {
        return text(R.string.depositProgressMessage);
    }

    public String getDepositDeclinedMessage() {
        return text(R.string.depositDeclinedMessage);
    }

    public String getResidenceScreenTitle() {
        return text(R.string.residenceScreenTitle);
    }

    public String getResourceString() {
        return text(R.string.resourceString);
    }

    public String getResultDoneButton() {
        return text(R.string.resultDoneButton);
    }

    public String getResultSecondaryButton() {
        return text(R.string.resultSecondaryButton);
    }

    public String getResultTitle() {
        return text(R.string.resultTitle);
    }

    public String getRetryButtonTitle() {
        return text(R.string.retryButtonTitle);
    }

    public String getRetryText() {
        return text(R.string.retryText);
    }

    public String getRetryTitle() {
        return text(R.string.retryTitle);
    }

    public String getRobotsText() {
        return text(R.string.robotsText);
    }

    public String getRubName() {
        return text(R.string.rubName);
    }

    public String getRubSymbol() {
        return text(R.string.rubSymbol);
    }

    public String getRulesSubtitle() {
        return text(R.string.rulesSubtitle);
    }

    public String getRulesTitle() {
        return text(R.string.rulesTitle);
    }

    public String getSavedCardDescription() {
        return text(R.string.savedCardDescription);
    }

    public String getSavedCardTitle() {
        return text(R.string.savedCardTitle);
    }

    public String getSavingConfirmButton() {
        return text(R.string.savingConfirmButton);
    }

    public String getSavingConfirmRateTitle() {
        return text(R.string.savingConfirmRateTitle);
    }

    public String getSavingConfirmTitle() {
        return text(R.string.savingConfirmTitle);
    }

    public String getSavingResultFailureButton() {
        return text(R.string.savingResultFailureButton);
    }

    public String getSavingResultSuccessButton() {
        return text(R.string.savingResultSuccessButton);
    }

    public String getSavingResultTopButton() {
        return text(R.string.savingResultTopButton);
    }

    public String getSavingTitle() {
        return text(R.string.savingTitle);
    }

    public String getSbpAccountHeader() {
        return text(R.string.sbpAccountHeader);
    }

    public String getSbpDescription() {
        return text(R.string.sbpDescription);
    }

    public String getSbpDescriptionText() {
        return text(R.string.sbpDescriptionText);
    }

    public String getSbpDescriptionTitle() {
        return text(R.string.sbpDescriptionTitle);
    }

    public String getSbpInfoText() {
        return text(R.string.sbpInfoText);
    }

    public String getSbpInfoTitle() {
        return text(R.string.sbpInfoTitle);
    }

    public String getSbpInviteButton() {
        return text(R.string.sbpInviteButton);
    }

    public String getSbpInviteHint() {
        return text(R.string.sbpInviteHint);
    }

    public String getSbpItemTitle() {
        return text(R.string.sbpItemTitle);
    }

    public String getSbpSwitchTitle() {
        return text(R.string.sbpSwitchTitle);
    }

    public String getSbpTitle() {
        return text(R.string.sbpTitle);
    }

    public String getSearchButtonTitle() {
        return text(R.string.searchButtonTitle);
    }

    public String getSearchMessageTemplate() {
        return text(R.string.searchMessageTemplate);
    }

    public String getSearchPlaceholder() {
        return text(R.string.searchPlaceholder);
    }

    public String getSearchProgressDescription() {
        return text(R.string.searchProgressDescription);
    }

    public String getSearchProgressTitle() {
        return text(R.string.searchProgressTitle);
    }

    public String getSearch_address_input_label() {
        return text(R.string.search_address_input_label);
    }

    public String getSearch_address_load_error_message() {
        return text(R.string.search_address_load_error_message);
    }

    public String getSearch_address_load_error_title() {
        return text(R.string.search_address_load_error_title);
    }

    public String getSearch_address_loading_text() {
        return text(R.string.search_address_loading_text);
    }

    public String getSearch_address_search_hint() {
        return text(R.string.search_address_search_hint);
    }

    public String getSearch_address_search_title() {
        return text(R.string.search_address_search_title);
    }

    public String getSecondHint() {
        return text(R.string.secondHint);
    }

    public String getSecondInputConfirmedHint() {
        return text(R.string.secondInputConfirmedHint);
    }

    public String getSecondInputHeader() {
        return text(R.string.secondInputHeader);
    }

    public String getSecondInputPlaceholder() {
        return text(R.string.secondInputPlaceholder);
    }

    public String getSecondProgramOption() {
        return text(R.string.secondProgramOption);
    }

    public String getSecondaryButtonTitle() {
        return text(R.string.secondaryButtonTitle);
    }

    public String getSectionTitle() {
        return text(R.string.sectionTitle);
    }

    public String getSelectAccountTitle() {
        return text(R.string.selectAccountTitle);
    }

    public String selectionTitle() {
        return text(R.string.selectionTitle);
    }

    public String getSendData() {
        return text(R.string.sendData);
    }

    public String getServerErrorMessage() {
        return text(R.string.serverErrorMessage);
    }

    public String getServiceDescriptionTemplate() {
        return text(R.string.serviceDescriptionTemplate);
    }

    public String getServiceError() {
        return text(R.string.serviceError);
    }

    public String getServiceHeader() {
        return text(R.string.serviceHeader);
    }

    public String getSettingsDescription() {
        return text(R.string.settingsDescription);
    }

    public String getSettingsTitle() {
        return text(R.string.settingsTitle);
    }

    public String getSettledLabel() {
        return text(R.string.settledLabel);
    }

    public String getSettledWithLoanLabel() {
        return text(R.string.settledWithLoanLabel);
    }

    public String getSeveralCategoriesSelectedText() {
        return text(R.string.severalCategoriesSelectedText);
    }

    public String getShowRecipient() {
        return text(R.string.showRecipient);
    }

    public String getSiteLinkText() {
        return text(R.string.siteLinkText);
    }

    public String getSleeping() {
        return text(R.string.sleeping);
    }

    public String getSnilsDisplayValue() {
        return text(R.string.snilsDisplayValue);
    }

    public String getSnilsExample() {
        return text(R.string.snilsExample);
    }

    public String getSnilsValue() {
        return text(R.string.snilsValue);
    }

    public String getSourceAccountText() {
        return text(R.string.sourceAccountText);
    }

    public String getSourceAccountTitle() {
        return text(R.string.sourceAccountTitle);
    }

    /** The transfer to a person by bank details. */
    public String getBankInfoTitle() {
        return text(R.string.bankInfoTitle);
    }

    public String getTransferToPrivateTitle() {
        return text(R.string.transferToPrivateTitle);
    }

    public String getObnoTixPrevious() {
        return text(R.string.obnoTixPrevious);
    }

    public String getObnoTixNext() {
        return text(R.string.obnoTixNext);
    }

    public String getObnoTixDone() {
        return text(R.string.obnoTixDone);
    }

    public String getBikHint() {
        return text(R.string.bikHint);
    }

    public String getPayeeAccHint() {
        return text(R.string.payeeAccHint);
    }

    public String getBikHeader() {
        return text(R.string.bikHeader);
    }

    public String getBikPlaceholder() {
        return text(R.string.bikPlaceholder);
    }

    public String getBikErrorMessage() {
        return text(R.string.bikErrorMessage);
    }

    public String getPayeeHeader() {
        return text(R.string.payeeHeader);
    }

    public String getPayeePlaceholder() {
        return text(R.string.payeePlaceholder);
    }

    public String getPayeeAccHeader() {
        return text(R.string.payeeAccHeader);
    }

    public String getPayeeAccPlaceholder() {
        return text(R.string.payeeAccPlaceholder);
    }

    public String getPayeeAccErrorMessage() {
        return text(R.string.payeeAccErrorMessage);
    }

    public String getPurposePlaceholder() {
        return text(R.string.purposePlaceholder);
    }

    public String getNextDescription() {
        return text(R.string.nextDescription);
    }

    public String getPreloaderText() {
        return text(R.string.preloaderText);
    }

    public String getTransferConfirmMessage() {
        return text(R.string.transferConfirmMessage);
    }

    public String getTransferComissionInfo() {
        return text(R.string.transferComissionInfo);
    }

    public String getTransferComissionExists() {
        return text(R.string.transferComissionExists);
    }

    public String getTransferToLegalTitle() {
        return text(R.string.transferToLegalTitle);
    }

    public String getPayeeInnHeaderText() {
        return text(R.string.payeeInnHeaderText);
    }

    public String getPayeeInnHint() {
        return text(R.string.payeeInnHint);
    }

    public String getPayeeInnPlaceholder() {
        return text(R.string.payeeInnPlaceholder);
    }

    public String getPayeeKppHeaderText() {
        return text(R.string.payeeKppHeaderText);
    }

    public String getPayeeKppHint() {
        return text(R.string.payeeKppHint);
    }

    public String getPayeeKppPlaceholder() {
        return text(R.string.payeeKppPlaceholder);
    }

    public String getUinHeaderText() {
        return text(R.string.uinHeaderText);
    }

    public String getUinHint() {
        return text(R.string.uinHint);
    }

    public String getUinPlaceholder() {
        return text(R.string.uinPlaceholder);
    }

    public String getBankInfoPrimaryLabel() {
        return text(R.string.bankInfoPrimaryLabel);
    }

    public String getBankInfoSecondaryLabel() {
        return text(R.string.bankInfoSecondaryLabel);
    }

    public String getLimitQueryAmount() {
        return text(R.string.limitQueryAmount);
    }

    public String getLimitQueryCommission() {
        return text(R.string.limitQueryCommission);
    }

    public String getMinMaxFormat() {
        return text(R.string.minMaxFormat);
    }

    public String getInvalidMinAmount() {
        return text(R.string.invalidMinAmount);
    }

    public String getInvalidMaxAmount() {
        return text(R.string.invalidMaxAmount);
    }

    public String getSourceCardHeader() {
        return text(R.string.sourceCardHeader);
    }

    public String getSourceScreen() {
        return text(R.string.sourceScreen);
    }

    public String getSpentTitle() {
        return text(R.string.spentTitle);
    }

    public String getStsExampleText() {
        return text(R.string.stsExampleText);
    }

    public String getSubmitText() {
        return text(R.string.submitText);
    }

    public String getSubscriptionsDescription() {
        return text(R.string.subscriptionsDescription);
    }

    public String getSubscriptionsTitle() {
        return text(R.string.subscriptionsTitle);
    }

    public String getSubtitle() {
        return text(R.string.subtitle);
    }

    public String getSuccessButton() {
        return text(R.string.successButton);
    }

    public String getSuccessMessage() {
        return text(R.string.successMessage);
    }

    public String getSuccessText() {
        return text(R.string.successText);
    }

    public String getSuccessTitle() {
        return text(R.string.successTitle);
    }

    public String getSumLimitHeader() {
        return text(R.string.sumLimitHeader);
    }

    public String getSumLimitHint() {
        return text(R.string.sumLimitHint);
    }

    public String getSupportLinkText() {
        return text(R.string.supportLinkText);
    }

    public String getSupportText() {
        return text(R.string.supportText);
    }

    public String getSwitchCardTitle() {
        return text(R.string.switchCardTitle);
    }

    public String getSwitchHint() {
        return text(R.string.switchHint);
    }

    public String getSwitchProgramTitle() {
        return text(R.string.switchProgramTitle);
    }

    public String getSwitchScreenTitle() {
        return text(R.string.switchScreenTitle);
    }

    public String getSwitchText() {
        return text(R.string.switchText);
    }

    public String getSwitchToCashbackButtonTitle() {
        return text(R.string.switchToCashbackButtonTitle);
    }

    public String getSwitchToTravelButtonTitle() {
        return text(R.string.switchToTravelButtonTitle);
    }

    public String getTargetAccountErrorText() {
        return text(R.string.targetAccountErrorText);
    }

    public String getTargetAccountText() {
        return text(R.string.targetAccountText);
    }

    public String getTargetAccountTitle() {
        return text(R.string.targetAccountTitle);
    }

    public String getTargetHeader() {
        return text(R.string.targetHeader);
    }

    public String getTariffDetailsTitle() {
        return text(R.string.tariffDetailsTitle);
    }

    public String getTariffNameTemplate() {
        return text(R.string.tariffNameTemplate);
    }

    public String getTariffsDescription() {
        return text(R.string.tariffsDescription);
    }

    public String getTariffsLinkText() {
        return text(R.string.tariffsLinkText);
    }

    public String getTariffsTitle() {
        return text(R.string.tariffsTitle);
    }

    public String getTaxesItemName() {
        return text(R.string.taxesItemName);
    }

    public String getTemplateTitle() {
        return text(R.string.templateTitle);
    }

    public String getTemplateTransferTitle() {
        return text(R.string.templateTransferTitle);
    }

    public String getTransfersTitle() {
        return text(R.string.transfersTitle);
    }

    public String getTemplatesInfoMessage() {
        return text(R.string.templatesInfoMessage);
    }

    public String getAllTemplatesTitle() {
        return text(R.string.allTemplatesTitle);
    }

    public String getTemplatesRetryTitle() {
        return text(R.string.templatesRetryTitle);
    }

    public String getOtherTransfersTitle() {
        return text(R.string.otherTransfersTitle);
    }

    public String getChargesBannerText() {
        return text(R.string.chargesBannerText);
    }

    public String getSearchHint() {
        return text(R.string.searchHint);
    }

    public String getErrorSheetTitle() {
        return text(R.string.errorSheetTitle);
    }

    public String getErrorSheetSubtitle() {
        return text(R.string.errorSheetSubtitle);
    }

    public String getErrorSheetButtonTitle() {
        return text(R.string.errorSheetButtonTitle);
    }

    public String getLoadingErrorMessage() {
        return text(R.string.loadingErrorMessage);
    }

    public String getAllVendorsTemplate() {
        return text(R.string.allVendorsTemplate);
    }

    public String getNetworkErrorMessage() {
        return text(R.string.networkErrorMessage);
    }

    public String getErrorDialogTitle() {
        return text(R.string.errorDialogTitle);
    }

    public String getScrollDownTitle() {
        return text(R.string.scrollDownTitle);
    }

    public String getNothingFoundMessage() {
        return text(R.string.nothingFoundMessage);
    }

    public String getSuccessButtonTitle() {
        return text(R.string.successButtonTitle);
    }

    public String getReturnButtonTitle() {
        return text(R.string.returnButtonTitle);
    }

    public String getMakeTemplateTitle() {
        return text(R.string.makeTemplateTitle);
    }

    public String getMakeAutoPayTitle() {
        return text(R.string.makeAutoPayTitle);
    }

    public String getTemplatesTitle() {
        return text(R.string.templatesTitle);
    }

    public String getTermsText() {
        return text(R.string.termsText);
    }

    public String getTitle() {
        return text(R.string.title);
    }

    public String getNote() {
        return text(R.string.note);
    }

    public String getNavTitle() {
        return text(R.string.navTitle);
    }

    public String getCategoriesTitle() {
        return text(R.string.categoriesTitle);
    }

    public String getCategoriesDescription() {
        return text(R.string.categoriesDescription);
    }

    public String getCategoriesHint() {
        return text(R.string.categoriesHint);
    }

    public String getCategoriesAction() {
        return text(R.string.categoriesAction);
    }

    public String getCategoriesLink() {
        return text(R.string.categoriesLink);
    }

    public String getFooterLink() {
        return text(R.string.footerLink);
    }

    public String getFooterAction() {
        return text(R.string.footerAction);
    }

    public String title() {
        return text(R.string.title);
    }

    public String getToAccountHeader() {
        return text(R.string.toAccountHeader);
    }

    public String getToAccountPlaceholder() {
        return text(R.string.toAccountPlaceholder);
    }

    public String getToday() {
        return text(R.string.today);
    }

    public String getTokenErrorSecondMessage() {
        return text(R.string.tokenErrorSecondMessage);
    }

    public String getTooLong() {
        return text(R.string.tooLong);
    }

    public String getTooSmall() {
        return text(R.string.tooSmall);
    }

    public String getToolbarTitle() {
        return text(R.string.toolbarTitle);
    }

    public String getTopupAccountWithPhoneSuccessTitle() {
        return text(R.string.topupAccountWithPhoneSuccessTitle);
    }

    public String getTransferButtonAmountTitle() {
        return text(R.string.transferButtonAmountTitle);
    }

    public String getTransferButtonTitle() {
        return text(R.string.transferButtonTitle);
    }

    public String getTransferButtonTitleWithAmount() {
        return text(R.string.transferButtonTitleWithAmount);
    }

    public String getTransferInfoText() {
        return text(R.string.transferInfoText);
    }

    public String getTransferLoadingMessage() {
        return text(R.string.transferLoadingMessage);
    }

    public String getTransferProgressText() {
        return text(R.string.transferProgressText);
    }

    public String getTravelConnectedTitle() {
        return text(R.string.travelConnectedTitle);
    }

    public String getTravelTitle() {
        return text(R.string.travelTitle);
    }

    public String getTravelUnavailableTitle() {
        return text(R.string.travelUnavailableTitle);
    }

    public String getUinExampleDescription() {
        return text(R.string.uinExampleDescription);
    }

    public String getUinExampleTitle() {
        return text(R.string.uinExampleTitle);
    }

    public String getUinInputHeader() {
        return text(R.string.uinInputHeader);
    }

    public String getUinInputHint() {
        return text(R.string.uinInputHint);
    }

    public String getUinInputPlaceholder() {
        return text(R.string.uinInputPlaceholder);
    }

    public String getUinInvalidHint() {
        return text(R.string.uinInvalidHint);
    }

    public String getUinNotFoundMessage() {
        return text(R.string.uinNotFoundMessage);
    }

    public String getUinSearchButton() {
        return text(R.string.uinSearchButton);
    }

    public String getUinSearchDescription() {
        return text(R.string.uinSearchDescription);
    }

    public String getUinSearchTitle() {
        return text(R.string.uinSearchTitle);
    }

    public String getUpdateBalance() {
        return text(R.string.updateBalance);
    }

    public String getUsdName() {
        return text(R.string.usdName);
    }

    public String getUsdSymbol() {
        return text(R.string.usdSymbol);
    }

    public String getValueText() {
        return text(R.string.valueText);
    }

    public String getVccAddToGooglePay() {
        return text(R.string.vccAddToGooglePay);
    }

    public String getVccResultErrorButton() {
        return text(R.string.vccResultErrorButton);
    }

    public String getVccResultErrorSubtitle() {
        return text(R.string.vccResultErrorSubtitle);
    }

    public String getVccResultErrorTitle() {
        return text(R.string.vccResultErrorTitle);
    }

    public String getVccResultSuccessButton() {
        return text(R.string.vccResultSuccessButton);
    }

    public String getVccResultSuccessSubtitle() {
        return text(R.string.vccResultSuccessSubtitle);
    }

    public String getVccResultSuccessTitle() {
        return text(R.string.vccResultSuccessTitle);
    }

    public String getVehicleRegistrationDisplayValue() {
        return text(R.string.vehicleRegistrationDisplayValue);
    }

    public String getVehicleRegistrationExample() {
        return text(R.string.vehicleRegistrationExample);
    }

    public String getVehicleRegistrationValue() {
        return text(R.string.vehicleRegistrationValue);
    }

    public String getVelroTraTitle() {
        return text(R.string.velroTraTitle);
    }

    public String getVendorErrorMessage() {
        return text(R.string.vendorErrorMessage);
    }

    public String getVendorHeader() {
        return text(R.string.vendorHeader);
    }

    public String getWrongCodeMessage() {
        return text(R.string.wrongCodeMessage);
    }

    public String getWrongOtpMessage() {
        return text(R.string.wrongOtpMessage);
    }

    public String getYesterday() {
        return text(R.string.yesterday);
    }

    public String getZeroCommissionText() {
        return text(R.string.zeroCommissionText);
    }

    public String getZkhItemName() {
        return text(R.string.zkhItemName);
    }

    public String getSmsCodeSubHeader() {
        return text(R.string.smsCodeSubHeader);
    }

    public String getPhoneNumber() {
        return text(R.string.phoneNumber);
    }

    public String getOtpErrorText() {
        return text(R.string.otpErrorText);
    }

    public String getOtpInfoText() {
        return text(R.string.otpInfoText);
    }

    public String getOtpDialogMessage() {
        return text(R.string.otpDialogMessage);
    }

    public String getOtpDialogButton() {
        return text(R.string.otpDialogButton);
    }

    public String getDialogMessage() {
        return text(R.string.dialogMessage);
    }

    public String getDialogPositiveButton() {
        return text(R.string.dialogPositiveButton);
    }

    public String getDialogNegativeButton() {
        return text(R.string.dialogNegativeButton);
    }

    public String getDialogNeutralButton() {
        return text(R.string.dialogNeutralButton);
    }

    public String getPinChangedMessage() {
        return text(R.string.pinChangedMessage);
    }

    public String getPinChangeCancelMessage() {
        return text(R.string.pinChangeCancelMessage);
    }

    public String getPinChangeCancelButton() {
        return text(R.string.pinChangeCancelButton);
    }

    // paying a found charge
    public String getParametersLabel() {
        return text(R.string.parametersLabel);
    }

    public String getDailyLimitTitle() {
        return text(R.string.dailyLimitTitle);
    }

    public String getDailyLimitMessage() {
        return text(R.string.dailyLimitMessage);
    }

    public String getMonthlyLimitTitle() {
        return text(R.string.monthlyLimitTitle);
    }

    public String getMonthlyLimitMessage() {
        return text(R.string.monthlyLimitMessage);
    }

    public String getSmtpOtherPayment() {
        return text(R.string.smtpOtherPayment);
    }

    public String getFinesTitle() {
        return text(R.string.finesTitle);
    }

    public String getTaxesTitle() {
        return text(R.string.taxesTitle);
    }

    public String getZkhTitle() {
        return text(R.string.zkhTitle);
    }

    public String getOtherChargesTitle() {
        return text(R.string.otherChargesTitle);
    }

    public String getIssuerFeePrefix() {
        return text(R.string.issuerFeePrefix);
    }

    public String getSendButtonPrefix() {
        return text(R.string.sendButtonPrefix);
    }

    public String getInsufficientBalanceText() {
        return text(R.string.insufficientBalanceText);
    }

    public String getLimitText() {
        return text(R.string.limitText);
    }

    public String getAdditionalParametersTitle() {
        return text(R.string.additionalParametersTitle);
    }

    public String getAccountPrefix() {
        return text(R.string.accountPrefix);
    }

    public String getFinancesTitle() {
        return text(R.string.financesTitle);
    }

    public String getDeclinedTitle() {
        return text(R.string.declinedTitle);
    }

    public String getDeclinedSubtitle() {
        return text(R.string.declinedSubtitle);
    }

    public String getDeclinedButtonTitle() {
        return text(R.string.declinedButtonTitle);
    }

    /** The text stored under [key], or null when there is none (the unblocking screens' name for [text]). */
    @Nullable
    public String find(String key) {
        return text(key);
    }

    @Nullable
    public String get(String key) {
        return text(key);
    }

    public String text() {
        return text(R.string.text);
    }

    public String getBytesUnit() {
        return text(R.string.bytesUnit);
    }

    public String getKbUnit() {
        return text(R.string.kbUnit);
    }

    public String getMbUnit() {
        return text(R.string.mbUnit);
    }

    public String getFileText() {
        return text(R.string.fileText);
    }

    public String getFileLabel() {
        return text(R.string.fileLabel);
    }

    public String getFileHint() {
        return text(R.string.fileHint);
    }

    public String getFileCaption() {
        return text(R.string.fileCaption);
    }

    public String getFileDescription() {
        return text(R.string.fileDescription);
    }

    public String getFileNameFormat() {
        return text(R.string.fileNameFormat);
    }

    public String getAltFileNameFormat() {
        return text(R.string.altFileNameFormat);
    }

    // The SBP transfer's texts (transfers area)
    public String getRecipientHeader() {
        return text(R.string.recipientHeader);
    }

    public String getErrorHeader() {
        return text(R.string.errorHeader);
    }

    public String getAboutHeader() {
        return text(R.string.aboutHeader);
    }

    public String getUnderButtonText() {
        return text(R.string.underButtonText);
    }

    public String getInfoPopupText() {
        return text(R.string.infoPopupText);
    }

    public String getFrequentContactsTitle() {
        return text(R.string.frequentContactsTitle);
    }

    public String getContactsTitle() {
        return text(R.string.contactsTitle);
    }

    public String getOwnNumberTitle() {
        return text(R.string.ownNumberTitle);
    }

    /** The chat connection's states, as its status view names them. */
    public String getConnecting() {
        return text(R.string.chatConnecting);
    }

    public String getOffline() {
        return text(R.string.chatOffline);
    }

    public String getDisconnected() {
        return text(R.string.chatDisconnected);
    }

    /** The travel program. */
    public String getTravelLoyaltyLink() {
        return text(R.string.travelLoyaltyLink);
    }

    public String getLoadErrorText() {
        return text(R.string.loyaltyLoadError);
    }

    /** The cashback categories sheet. */
    public String getCategoriesUnavailableTitle() {
        return text(R.string.categoriesUnavailableTitle);
    }

    public String getCategoriesUnavailableDescription() {
        return text(R.string.categoriesUnavailableDescription);
    }

    public String getCategoriesUnavailableActionText() {
        return text(R.string.categoriesUnavailableActionText);
    }

    public String getCategoriesUnavailableRetryText() {
        return text(R.string.categoriesUnavailableRetryText);
    }

    public String getCategoriesUnavailableHint() {
        return text(R.string.categoriesUnavailableHint);
    }

    public String getFooterButtonText() {
        return text(R.string.footerButtonText);
    }

    public String getCategoriesLoadingTitle() {
        return text(R.string.categoriesLoadingTitle);
    }

    public String getCategoriesLoadErrorMessage() {
        return text(R.string.categoriesLoadErrorMessage);
    }

    public String getCategoryInfoTitle() {
        return text(R.string.categoryInfoTitle);
    }

    public String getCategoryInfoButtonText() {
        return text(R.string.categoryInfoButtonText);
    }

    public String getSaveErrorTitle() {
        return text(R.string.saveErrorTitle);
    }

    public String getSaveErrorDescription() {
        return text(R.string.saveErrorDescription);
    }

    public String getSaveErrorHint() {
        return text(R.string.saveErrorHint);
    }

    public String getSaveErrorRetryText() {
        return text(R.string.saveErrorRetryText);
    }

    public String getSaveErrorCancelText() {
        return text(R.string.saveErrorCancelText);
    }

    public String getSavingProgressTitle() {
        return text(R.string.savingProgressTitle);
    }

    /** The push settings screen (ProfileSettingsScreen) and its notice when the system blocks notifications. */
    public String getSettingsScreenTitle() {
        return text(R.string.pushSettingsScreenTitle);
    }

    public String getNotificationsTitleText() {
        return text(R.string.pushNotificationsTitle);
    }

    public String getNotificationsDescriptionText() {
        return text(R.string.pushNotificationsDescription);
    }

    public String getNotificationsHintText() {
        return text(R.string.pushNotificationsHint);
    }

    public String getTitleText() {
        return text(R.string.pushPermissionTitle);
    }

    public String getSubtitleText() {
        return text(R.string.pushPermissionSubtitle);
    }

    public String getIconText() {
        return text(R.string.pushPermissionIcon);
    }

    public String getCategoriesUnavailableText() {
        return text(R.string.categoriesUnavailableText);
    }

    public String getConnectProcessingMessage() {
        return text(R.string.connectProcessingMessage);
    }

    public String getConnectProcessingTitle() {
        return text(R.string.connectProcessingTitle);
    }

    public String getConnectSuccessTitle() {
        return text(R.string.connectSuccessTitle);
    }

    public String getFooterPrimaryButton() {
        return text(R.string.footerPrimaryButton);
    }

    public String getFooterSecondaryButton() {
        return text(R.string.footerSecondaryButton);
    }

    public String getSwitchCardHint() {
        return text(R.string.switchCardHint);
    }

    public String getSwitchCardSubtitle() {
        return text(R.string.switchCardSubtitle);
    }
}
