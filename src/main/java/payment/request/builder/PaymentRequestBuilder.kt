/*
 * Converts typed transfer and payment inputs into flat name/value detail lists for templates, and
 * converts such lists back into structured payer and payee objects. Every build...Transfer and
 * build...Payment method wraps its list in a TemplateDataPaymentModel with a null second argument
 * and drops entries whose value is null, so an optional field leaves no key behind. parseDetails
 * reverses this path: it collapses the details into a name-to-value map and, per operation type,
 * reads back the keys the builders wrote. buildRequest applies parseDetails to a whole template.
 * The class keeps no fields, so calls need no particular order.
 */
package payment.request.builder

import savedcards.model.BankCard
import app.template.data.TemplateOperationType as OperationType
import app.template.data.PayeeInfo
import app.template.data.PayerInfo
import app.template.data.TemplateDataModel
import app.template.data.TemplateDetailModel
import app.template.data.TemplateEditDetailModel
import app.template.data.TemplateElementsDataModel
import app.template.data.TemplateElementsModel
import app.template.request.TemplateDataPaymentModel

/**
 * Implements PaymentRequestFactory with no fields, so each method's result depends only on its
 * arguments.
 */
class PaymentRequestBuilder : PaymentRequestFactory {

    /**
     * Copies the template header fields in constructor order and converts the details only when
     * they are present, so a null details list gives null elements rather than a model holding
     * PayerInfo.Empty and PayeeInfo.NoPayee.
     */
    override fun buildRequest(data: TemplateDataModel) = TemplateElementsDataModel(data.templateId
            , data.templateName
            , data.operationType
            , data.icon
            , data.createDate
            , data.updateDate
            , data.details?.let { parseDetails(data.operationType, it) }
    )

    /**
     * Writes payer and payee keys with the "payer." and "payee." prefixes. parseDetails reads the
     * prefixed payer and payee keys only under the REQUISITE_* operation types, so the operation
     * type used when parsing decides whether these entries come back as an account and details or
     * as Empty and NoPayee.
     */
    override fun buildSimpleTransfer(operationType: OperationType,
                                     payerAccCode: String,
                                     payerBranch: String,
                                     payeeBankBIC: String,
                                     payeeName: String,
                                     payeeAccNumber: String,
                                     source: String,
                                     purpose: String,
                                     currency: String,
                                     amount: String
    ): TemplateDataPaymentModel = TemplateDataPaymentModel(operationType, null, listOf(
            TemplateEditDetailModel("payType", operationType.name),
            TemplateEditDetailModel("payer.payerAccCode", payerAccCode),
            TemplateEditDetailModel("payer.payerBranch", payerBranch),
            TemplateEditDetailModel("payee.payeeBankBIC", payeeBankBIC),
            TemplateEditDetailModel("payee.payeeName", payeeName),
            TemplateEditDetailModel("payee.payeeAccNumber", payeeAccNumber),
            TemplateEditDetailModel("source", source),
            TemplateEditDetailModel("purpose", purpose),
            TemplateEditDetailModel("currency", currency),
            TemplateEditDetailModel("amount", amount)
    ).filter { it.value != null })

    /**
     * Masks a card number to an asterisk plus its last four characters, so "1234567890" becomes
     * "*7890".
     */
    fun maskPan(pan: String?) = when {
        // Null becomes an empty string, which the alias-card branches in parseDetails pass as the
        // masked number.
        pan == null -> ""
        // A string of exactly four characters is still masked, so "1234" becomes "*1234".
        pan.length >= 4 -> "*${pan.takeLast(4)}"
        else -> pan
    }

    /**
     * Adds purpose only when it is non-null, but always adds amount, even when amount is null. A
     * call with (null, null) therefore returns a one-item list holding an amount entry whose value
     * is null, and a call with ("rent", "5") returns purpose then amount.
     */
    override fun buildPurposeAndAmount(purpose: String?, amount: String?): List<TemplateEditDetailModel> {
        val model = mutableListOf<TemplateEditDetailModel>()
        if (purpose != null) model.add(TemplateEditDetailModel("purpose", purpose))
        model.add(TemplateEditDetailModel("amount", amount))
        return model
    }

    /**
     * Writes unprefixed keys such as "payerAccCode" and "payeeAccCode". Under
     * INTERNAL_OWN_ACCOUNT, parseDetails reads them back as PayerInfo.Account and
     * PayeeInfo.Account, each paired with its branch.
     */
    override fun buildCustomerTransfer(operationType: OperationType,
                                       payerAccCode: String,
                                       payerBranch: String,
                                       payeeAccCode: String,
                                       payeeBranch: String,
                                       currency: String,
                                       amount: String
    ): TemplateDataPaymentModel = TemplateDataPaymentModel(operationType, null,
            listOf(
                    TemplateEditDetailModel("payType", operationType.name),
                    TemplateEditDetailModel("payerAccCode", payerAccCode),
                    TemplateEditDetailModel("payerBranch", payerBranch),
                    TemplateEditDetailModel("payeeAccCode", payeeAccCode),
                    TemplateEditDetailModel("payeeBranch", payeeBranch),
                    TemplateEditDetailModel("currency", currency),
                    TemplateEditDetailModel("amount", amount)
            ).filter { it.value != null })

    /**
     * Stores one extra payee identifier whose key depends on the operation type, together with the
     * payee's full name. These are the entries parseDetails needs to rebuild the phone, card or
     * account client payees.
     */
    override fun buildCustomerTransferWithCard(operationType: OperationType,
                                               payerAccCode: String,
                                               fullName: String,
                                               payeeAccCode: String,
                                               payeeClientData: String,
                                               payerBranch: String,
                                               payeeBranch: String,
                                               currency: String,
                                               purpose: String?,
                                               amount: String
    ): TemplateDataPaymentModel {
        // parseDetails looks up these same three keys under the same three types. For example,
        // INTERNAL_BY_CARD stores the value as "payeeCardCode", and it is read back as
        // PayeeInfo.CardClient. Any other type throws before a model is built, so callers must
        // pass one of these three.
        val payeeKey = when (operationType) {
            OperationType.INTERNAL_BY_PHONE -> "payeeMobilePhone"
            OperationType.INTERNAL_BY_CARD -> "payeeCardCode"
            OperationType.INTERNAL_BY_ACCOUNT -> "payeeAccountNumber"
            else -> throw IllegalArgumentException("Invalid type for customer transfer: $operationType")
        }
        // purpose is the only nullable argument, so a null purpose is the one entry the filter can
        // drop here. fullName goes under "fullName", which parseDetails passes as the first
        // argument of each client payee.
        return TemplateDataPaymentModel(operationType, null,
                listOf(
                        TemplateEditDetailModel("payType", operationType.name),
                        TemplateEditDetailModel("payerAccCode", payerAccCode),
                        TemplateEditDetailModel("payerBranch", payerBranch),
                        TemplateEditDetailModel("payeeAccCode", payeeAccCode),
                        TemplateEditDetailModel("payeeBranch", payeeBranch),
                        TemplateEditDetailModel(payeeKey, payeeClientData),
                        TemplateEditDetailModel("fullName", fullName),
                        TemplateEditDetailModel("currency", currency),
                        TemplateEditDetailModel("purpose", purpose),
                        TemplateEditDetailModel("amount", amount)
                ).filter { it.value != null })
    }

    /**
     * Starts with payType, currency and amount, then appends a payer block and a payee block. In
     * each block a card id wins over a card number, and when neither is given the block adds
     * nothing. In the card-number branch the visual fields are listed unconditionally and the
     * final filter drops the null ones, so payerCardNumber plus payerBrand alone yield just those
     * two payer entries. payerAlias is stored only alongside a payer card number, and fullName
     * only alongside a payee card number.
     */
    override fun buildCardTransfer(payType: OperationType,
                                   payerCardId: String?,
                                   payerCardNumber: String?,
                                   payerCardExpire: String?,
                                   payerBrand: String?,
                                   payerLogo: String?,
                                   payerLogoRound: String?,
                                   payerColor: String?,
                                   payerPaySystem: String?,
                                   payerPaySystemColor: String?,
                                   payerColorMaskedPan: String?,
                                   payeeCardId: String?,
                                   payeeCardNumber: String?,
                                   payeeBrand: String?,
                                   payeeLogo: String?,
                                   payeeLogoRound: String?,
                                   payeeColor: String?,
                                   payeePaySystem: String?,
                                   payeePaySystemColor: String?,
                                   payeeColorMaskedPan: String?,
                                   payerAlias: String?,
                                   payeeAlias: String?,
                                   fullName: String?,
                                   currency: String,
                                   amount: String
    ): TemplateDataPaymentModel = TemplateDataPaymentModel(payType, null,
            (listOf(
                    TemplateEditDetailModel("payType", payType.name),
                    TemplateEditDetailModel("currency", currency),
                    TemplateEditDetailModel("amount", amount)
            )
                    // Опциональные payerCardId или данные карты плательщика
                    + when {
                (payerCardId != null) -> listOf(TemplateEditDetailModel("payerCardId", payerCardId))
                (payerCardNumber != null) -> listOf(TemplateEditDetailModel("payerCardNumber", payerCardNumber),
                        TemplateEditDetailModel("payerCardExpire", payerCardExpire),
                        TemplateEditDetailModel("payerBrand", payerBrand),
                        TemplateEditDetailModel("payerLogo", payerLogo),
                        TemplateEditDetailModel("payerLogoRound", payerLogoRound),
                        TemplateEditDetailModel("payerColor", payerColor),
                        TemplateEditDetailModel("payerPaySystem", payerPaySystem),
                        TemplateEditDetailModel("payerPaySystemColor", payerPaySystemColor),
                        TemplateEditDetailModel("payerColorMaskedPan", payerColorMaskedPan),
                        TemplateEditDetailModel("payerAlias", payerAlias)
                )
                else -> emptyList()
            }
                    // Опциональные payeeCardId или данные карты получателя
                    + when {
                (payeeCardId != null) -> listOf(TemplateEditDetailModel("payeeCardId", payeeCardId))
                (payeeCardNumber != null) -> listOf(TemplateEditDetailModel("payeeCardNumber", payeeCardNumber),
                        TemplateEditDetailModel("payeeBrand", payeeBrand),
                        TemplateEditDetailModel("payeeLogo", payeeLogo),
                        TemplateEditDetailModel("payeeLogoRound", payeeLogoRound),
                        TemplateEditDetailModel("payeeColor", payeeColor),
                        TemplateEditDetailModel("payeePaySystem", payeePaySystem),
                        TemplateEditDetailModel("payeePaySystemColor", payeePaySystemColor),
                        TemplateEditDetailModel("payeeColorMaskedPan", payeeColorMaskedPan),
                        TemplateEditDetailModel("payeeAlias", payeeAlias),
                        TemplateEditDetailModel("fullName", fullName)
                )
                else -> emptyList()
            })
            .filter { it.value != null })

    /**
     * Uses the same prefixed layout as buildSimpleTransfer plus uin and the payee INN and KPP. uin
     * is nullable and is left out when null. parseDetails gathers all of these into
     * PayeeInfo.Details under the REQUISITE_* types.
     */
    override fun buildRequisitePayment(operationType: OperationType,
                                       payerAccCode: String,
                                       payerBranch: String,
                                       payeeBankBIC: String,
                                       payeeName: String,
                                       payeeAccNumber: String,
                                       uin: String?,
                                       payeeINN: String,
                                       payeeKPP: String,
                                       source: String,
                                       purpose: String,
                                       currency: String,
                                       amount: String
    ): TemplateDataPaymentModel = TemplateDataPaymentModel(operationType, null,
            listOf(
                    TemplateEditDetailModel("payType", operationType.name),
                    TemplateEditDetailModel("payer.payerAccCode", payerAccCode),
                    TemplateEditDetailModel("payer.payerBranch", payerBranch),
                    TemplateEditDetailModel("payee.payeeBankBIC", payeeBankBIC),
                    TemplateEditDetailModel("payee.payeeName", payeeName),
                    TemplateEditDetailModel("payee.payeeAccNumber", payeeAccNumber),
                    TemplateEditDetailModel("uin", uin),
                    TemplateEditDetailModel("payee.payeeINN", payeeINN),
                    TemplateEditDetailModel("payee.payeeKPP", payeeKPP),
                    TemplateEditDetailModel("source", source),
                    TemplateEditDetailModel("purpose", purpose),
                    TemplateEditDetailModel("currency", currency),
                    TemplateEditDetailModel("amount", amount)
            ).filter { it.value != null })

    /**
     * Adds the payer INN and the "budgetIndex." tax fields. parseDetails copies every one of them
     * into PayeeInfo.Details, including "payer.payerINN", which is stored under the payer prefix
     * but ends up on the payee side. taxDocNumber and uin are the nullable inputs and disappear
     * from the list when null.
     */
    override fun buildBudgetPayment(operationType: OperationType,
                                    source: String,
                                    payerAccCode: String,
                                    payerBranch: String,
                                    payerINN: String,
                                    payeeName: String,
                                    payeeAccNumber: String,
                                    payeeINN: String,
                                    payeeKPP: String,
                                    payeeBankBIC: String,
                                    taxPayerStatus: String,
                                    taxPaymentReason: String,
                                    taxPeriod: String,
                                    taxDocType: String,
                                    taxDocNumber: String?,
                                    taxDocDate: String,
                                    taxKbk: String,
                                    taxOktmo: String,
                                    uin: String?,
                                    purpose: String,
                                    currency: String,
                                    amount: String
    ): TemplateDataPaymentModel = TemplateDataPaymentModel(operationType, null,
            listOf(
                    TemplateEditDetailModel("payType", operationType.name),
                    TemplateEditDetailModel("payer.payerAccCode", payerAccCode),
                    TemplateEditDetailModel("payer.payerBranch", payerBranch),
                    TemplateEditDetailModel("payer.payerINN", payerINN),
                    TemplateEditDetailModel("payee.payeeName", payeeName),
                    TemplateEditDetailModel("payee.payeeAccNumber", payeeAccNumber),
                    TemplateEditDetailModel("payee.payeeINN", payeeINN),
                    TemplateEditDetailModel("payee.payeeKPP", payeeKPP),
                    TemplateEditDetailModel("payee.payeeBankBIC", payeeBankBIC),
                    TemplateEditDetailModel("budgetIndex.taxPayerStatus", taxPayerStatus),
                    TemplateEditDetailModel("budgetIndex.taxPaymentReason", taxPaymentReason),
                    TemplateEditDetailModel("budgetIndex.taxPeriod", taxPeriod),
                    TemplateEditDetailModel("budgetIndex.taxDocType", taxDocType),
                    TemplateEditDetailModel("budgetIndex.taxDocNumber", taxDocNumber),
                    TemplateEditDetailModel("budgetIndex.taxDocDate", taxDocDate),
                    TemplateEditDetailModel("budgetIndex.taxKbk", taxKbk),
                    TemplateEditDetailModel("budgetIndex.taxOktmo", taxOktmo),
                    TemplateEditDetailModel("source", source),
                    TemplateEditDetailModel("uin", uin),
                    TemplateEditDetailModel("purpose", purpose),
                    TemplateEditDetailModel("currency", currency),
                    TemplateEditDetailModel("amount", amount)
            ).filter { it.value != null })

    /**
     * Принимает на вход тип операции и список полей шаблона (ключ и значение)
     */
    override fun parseDetails(operationType: OperationType, details: List<TemplateDetailModel>): TemplateElementsModel {
        // Keeps only details whose name and value are both non-null. toMap keeps the last value
        // for a repeated name, so the details ("amount","10") and ("amount","20") give amount
        // "20".
        val params = details.mapNotNull { detail ->
            val name = detail.name
            val value = detail.value
            if (name != null && value != null) Pair(name, value) else null
        }.toMap()

        // payType is taken from the stored "payType" text rather than from the operationType
        // argument, so it is null when that entry is missing.
        val payType = params["payType"]

        // Источник
        val payer: PayerInfo = run {
            // The unprefixed key is written by buildCustomerTransfer and
            // buildCustomerTransferWithCard. The prefixed key read below is written by the simple,
            // requisite and budget builders.
            val payerAccCodeSimpleData = params["payerAccCode"]
            val payerCardIdData = params["payerCardId"] // Optional
            val payerAliasData = params["payerAlias"] // Optional
            val payerCardNumberData = params["payerCardNumber"] // Optional
            val payerAccCodeData = params["payer.payerAccCode"] // Optional

            // The operation type alone picks which keys describe the payer, and keys stored for
            // another shape are ignored. For example, a "payer.payerAccCode" entry under
            // INTERNAL_BY_CARD gives PayerInfo.Empty.
            when (operationType) {
                OperationType.INTERNAL_OWN_ACCOUNT,
                OperationType.INTERNAL_BY_PHONE,
                OperationType.INTERNAL_BY_CARD,
                OperationType.INTERNAL_BY_ACCOUNT -> {
                    // The account is built only when the account code exists; the branch is passed
                    // as found and may be null.
                    payerAccCodeSimpleData?.let {
                        PayerInfo.Account(it
                                , params["payerBranch"]
                        )
                    } ?: PayerInfo.Empty
                }

                OperationType.INTERNAL_TRANSFER_P2P,
                OperationType.RB_CUSTOMER_TRANSFER_P2P,
                OperationType.TO_ANOTHER_CARD_P2P,
                OperationType.FROM_ANOTHER_CARD_P2P -> {
                    // Priority is card id, then alias, then raw card number. A template from
                    // buildCardTransfer holding both payerCardNumber and payerAlias has both keys,
                    // so the alias check wins and returns AliasCard rather than ExternalCard.
                    val fromCardId = payerCardIdData
                    when {
                        fromCardId != null -> PayerInfo.Card(fromCardId)
                        // A missing payerCardNumber becomes "" for both the number and its mask,
                        // because maskPan(null) returns "".
                        payerAliasData != null -> PayerInfo.AliasCard(BankCard(payerAliasData
                                , params["payerCardNumber"] ?: ""
                                , maskPan(params["payerCardNumber"])
                                , params["payerBrand"] ?: "",
                                params["payerColor"],
                                params["payerColorMaskedPan"],
                                params["payerLogo"],
                                params["payerPaySystem"]
                        ), params["payerCardExpire"]
                        )
                        // Reached only with no card id and no alias. Every visual field passes
                        // through as a possibly null string, with none of the empty-string
                        // defaults the alias branch applies.
                        payerCardNumberData != null -> PayerInfo.ExternalCard(payerCardNumberData,
                                params["payerCardExpire"],
                                params["payerBrand"],
                                params["payerLogo"],
                                params["payerLogoRound"],
                                params["payerColor"],
                                params["payerPaySystem"],
                                params["payerPaySystemColor"],
                                params["payerColorMaskedPan"]
                        )
                        else -> PayerInfo.Empty
                    }
                }

                // Requisite and budget types read only the "payer."-prefixed keys. Without the
                // account code the payer is Empty, even if a branch is stored.
                OperationType.REQUISITE_LEGAL_PAYMENT,
                OperationType.REQUISITE_PRIVATE_PAYMENT,
                OperationType.REQUISITE_BUDGET_PAYMENT ->
                    if (payerAccCodeData != null) PayerInfo.Account(payerAccCodeData
                            , params["payer.payerBranch"]
                    ) else PayerInfo.Empty

                else -> PayerInfo.Empty
            }
        }

        // Получатель
        val payee: PayeeInfo = run {
            // These card keys are written by buildCardTransfer's payee block, and the three keys
            // after payeeAccCode are the alternatives buildCustomerTransferWithCard writes as
            // payeeKey.
            val payeeCardIdData = params["payeeCardId"] // Optional
            val payeeAliasData = params["payeeAlias"] // Optional
            val payeeCardNumberData = params["payeeCardNumber"] // Optional
            val payeeAccCodeData = params["payeeAccCode"]
            val payeeMobilePhone = params["payeeMobilePhone"]
            val payeeCardCode = params["payeeCardCode"]
            val payeeAccountNumber = params["payeeAccountNumber"]

            // For each internal type the payee exists only when that type's own identifier key is
            // present. Otherwise the result is NoPayee, even if fullName, payeeAccCode or
            // payeeBranch are stored.
            when (operationType) {
                // For own-account transfers the payee is identified by payeeAccCode, as written by
                // buildCustomerTransfer.
                OperationType.INTERNAL_OWN_ACCOUNT -> {
                    payeeAccCodeData?.let {
                        PayeeInfo.Account(it, params["payeeBranch"])
                    } ?: PayeeInfo.NoPayee
                }

                OperationType.INTERNAL_BY_PHONE -> {
                    payeeMobilePhone?.let {
                        // Only the phone is required here. The full name, account code and branch
                        // are optional and may each be null in the result.
                        PayeeInfo.PhoneClient(params["fullName"],
                                params["payeeAccCode"],
                                payeeMobilePhone,
                                params["payeeBranch"]
                        )
                    } ?: PayeeInfo.NoPayee
                }

                // The card code stored under "payeeCardCode" is required, and the other three
                // fields follow the same optional pattern as the phone case.
                OperationType.INTERNAL_BY_CARD -> {
                    payeeCardCode?.let {
                        PayeeInfo.CardClient(params["fullName"],
                                params["payeeAccCode"],
                                payeeCardCode,
                                params["payeeBranch"]
                        )
                    } ?: PayeeInfo.NoPayee
                }

                // Uses "payeeAccountNumber", which differs from both "payeeAccCode" and the
                // prefixed "payee.payeeAccNumber" used by requisite payments.
                OperationType.INTERNAL_BY_ACCOUNT -> {
                    payeeAccountNumber?.let {
                        PayeeInfo.AccountClient(params["fullName"],
                                params["payeeAccCode"],
                                payeeAccountNumber,
                                params["payeeBranch"]
                        )
                    } ?: PayeeInfo.NoPayee
                }

                OperationType.INTERNAL_TRANSFER_P2P,
                OperationType.RB_CUSTOMER_TRANSFER_P2P,
                OperationType.TO_ANOTHER_CARD_P2P,
                OperationType.FROM_ANOTHER_CARD_P2P -> {
                    // The priority is the same as on the payer side, but the payee alias card
                    // carries no expiry value.
                    val fromCardId = payeeCardIdData
                    when {
                        fromCardId != null -> PayeeInfo.Card(fromCardId)
                        payeeAliasData != null -> PayeeInfo.AliasCard(BankCard(payeeAliasData
                                , params["payeeCardNumber"] ?: ""
                                , maskPan(params["payeeCardNumber"])
                                , params["payeeBrand"] ?: ""
                                , params["payeeColor"]
                                , params["payeeColorMaskedPan"]
                                , params["payeeLogo"]
                                , params["payeePaySystem"]))
                        // fullName is passed only to ExternalCard, matching buildCardTransfer,
                        // which stores fullName only in its payee card-number branch.
                        payeeCardNumberData != null -> PayeeInfo.ExternalCard(payeeCardNumberData
                                , params["payeeCardExpire"]
                                , params["payeeBrand"]
                                , params["payeeLogo"]
                                , params["payeeLogoRound"]
                                , params["payeeColor"]
                                , params["payeePaySystem"]
                                , params["payeePaySystemColor"]
                                , params["payeeColorMaskedPan"]
                                , params["fullName"]
                        )
                        else -> PayeeInfo.NoPayee
                    }
                }

                OperationType.REQUISITE_LEGAL_PAYMENT,
                OperationType.REQUISITE_PRIVATE_PAYMENT,
                OperationType.REQUISITE_BUDGET_PAYMENT -> {
                    // The payee bank BIC is the gate. Without "payee.payeeBankBIC" the payee is
                    // NoPayee, even if the name, account or tax fields are stored.
                    val payeeBankBICData = params["payee.payeeBankBIC"]
                    payeeBankBICData?.let {
                        // One Details shape serves both requisite and budget payments. For a
                        // requisite payment the payer INN and the "budgetIndex." fields are simply
                        // absent and come through as null.
                        PayeeInfo.Details(payeeBankBICData
                                , params["payer.payerINN"]
                                , params["payee.payeeName"]
                                , params["payee.payeeAccNumber"]
                                , params["uin"]
                                , params["payee.payeeINN"]
                                , params["payee.payeeKPP"]
                                , params["budgetIndex.taxDocDate"]
                                , params["budgetIndex.taxDocNumber"]
                                , params["budgetIndex.taxDocType"]
                                , params["budgetIndex.taxKbk"]
                                , params["budgetIndex.taxOktmo"]
                                , params["budgetIndex.taxPayerStatus"]
                                , params["budgetIndex.taxPaymentReason"]
                                , params["budgetIndex.taxPeriod"]
                        )
                    } ?: PayeeInfo.NoPayee
                }

                else -> PayeeInfo.NoPayee
            }
        }

        // The stored "purpose" becomes the comment. Currency and amount are read back as text and
        // are null when their entries were filtered out or never stored.
        return TemplateElementsModel(payType = payType,
                source = payer, target = payee, comment = params["purpose"]
                , currency = params["currency"]
                , amount = params["amount"]
        )
    }
}
