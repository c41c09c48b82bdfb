package vcc.data.api.mapper.form

import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.ItemsDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.PostStartVccListCardsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto
import vcc.additional.AdditionalItem
import vcc.data.api.model.DictionaryItems
import vcc.data.api.model.FormCardDetails
import vcc.data.api.model.FormCardInfo
import vcc.data.api.model.FormContent
import vcc.data.api.model.FormDetails
import vcc.data.api.model.FormHint
import vcc.data.api.model.FormInput
import vcc.data.api.model.FormText
import vcc.data.api.model.OrderForm
import vcc.data.api.model.OrderBody
import vcc.data.api.model.OrderDetails
import vcc.data.api.model.OrderDictionary
import vcc.data.api.model.OrderReferences
import vcc.data.api.model.OrderResponse
import vcc.data.api.model.OrderStatus
import vcc.domain.model.MaritalStatus

/*
 * The card application's request and response mappers, one per section and field of its forms, as
 * VccCardScreenFactory assembles them. The response side maps the bank's answer to the started
 * application ([OrderResponse]) through the questionnaire's marital status and education
 * dictionaries and the answer's status.
 */

/** The request graph: card, exchange, transfer and credit info sections. */
class ScreenHolder(val cardSection: CardSectionRequestMapper, val exchangeSection: ExchangeSectionRequestMapper, val transfer: TransferModel, val creditInfo: CreditInfoViewModel)

class ApplicationRequestConverter(val holder: ScreenHolder)

/** The answer to the started application, mapped section by section. */
class ApplicationResponseConverter(val mapper: ApplicationResponseMapper) {
    fun convert(dto: PostStartVccListCardsResponseDto): OrderResponse = mapper.map(dto)
}

class ApplicationResponseMapper(val cardSection: CardSectionResponseMapper, val exchangeSection: ExchangeSectionResponseMapper, val transfer: TransferResponseMapper, val creditInfo: CreditInfoResponseMapper) {
    fun map(dto: PostStartVccListCardsResponseDto) =
        OrderResponse(creditInfo.map(dto.result), dto.data?.let { OrderBody(it, transfer.map(it)) }, dto.data?.let(transfer::form))
}

class TransferResponseMapper(val questionnaire: QuestionnaireResponseMapper) {
    fun map(data: StartDataDto) = OrderDetails(OrderReferences(questionnaire.map(data)))

    /**
     * The application's fields as the sections show them: the phone (contact), the actual address
     * (residence) and the work (employer).
     */
    fun form(data: StartDataDto): OrderForm {
        val fields = data.forms?.application?.fields
        val phone = fields?.mobilePhone
        val address = fields?.factAddress
        val cardDetails = FormCardDetails(
            FormText(address?.caption, address?.hint),
            FormText(fields?.factAddressEquality?.caption, fields?.factAddressEquality?.hint),
            FormHint(FormText(address?.placeholder, address?.hint)),
            FormInput(phone?.caption, phone?.value, phone?.maxLength?.toIntOrNull()),
            FormText(phone?.hint, phone?.tooltip)
        )
        val details = FormDetails(
            FormText(fields?.workPlace?.caption, fields?.workPlace?.hint),
            FormText(fields?.workPosition?.caption, fields?.workPosition?.hint),
            FormText(fields?.employmentDate?.caption, fields?.employmentDate?.hint),
            FormText(fields?.lastEmployment?.caption, fields?.lastEmployment?.hint),
            FormText(fields?.lastEmployment?.tooltip, null),
            FormText(fields?.workAddress?.caption, fields?.workAddress?.hint),
            FormInput(address?.caption, address?.value?.stringValue, address?.maxLength)
        )
        return OrderForm(FormContent(FormCardInfo(cardDetails, details)))
    }
}

/** The status of the answer: its code. */
class CreditInfoResponseMapper(val status: StatusResponseMapper) {
    fun map(result: ResultDto?) = status.map(result)
}

class StatusResponseMapper(val statusCode: StatusCodeResponseMapper, val errorMessage: ErrorMessageResponseMapper, val warningMessage: WarningMessageResponseMapper) {
    fun map(result: ResultDto?) = OrderStatus(statusCode.map(result), result?.message)
}

class StatusCodeResponseMapper(val statusDictionary: StatusDictionaryResponseMapper) {
    fun map(result: ResultDto?): String? = result?.code
}

/** The application form's dictionaries: the marital statuses and the additional information (education) offered. */
class QuestionnaireResponseMapper(val authScreen: AuthScreenResponseMapper, val gender: GenderResponseMapper, val citizenship: CitizenshipResponseMapper, val birthPlace: BirthPlaceResponseMapper, val education: EducationResponseMapper, val maritalStatus: MaritalStatusResponseMapper, val children: ChildrenResponseMapper, val dependents: DependentsResponseMapper, val registrationAddress: RegistrationAddressResponseMapper, val actionWrapper: ActionWrapperResponseMapper, val residenceAddress: ResidenceAddressResponseMapper, val residenceType: ResidenceTypeResponseMapper, val passport: PassportResponseMapper, val previousName: PreviousNameResponseMapper, val taxNumber: TaxNumberResponseMapper, val phone: PhoneResponseMapper, val additionalPhone: AdditionalPhoneResponseMapper, val email: EmailResponseMapper, val contactPerson: ContactPersonResponseMapper, val contactRelation: ContactRelationResponseMapper, val employmentType: EmploymentTypeResponseMapper, val employer: EmployerResponseMapper, val employerPhone: EmployerPhoneResponseMapper, val position: PositionResponseMapper, val workExperience: WorkExperienceResponseMapper, val industry: IndustryResponseMapper, val companySize: CompanySizeResponseMapper, val income: IncomeResponseMapper, val additionalIncome: AdditionalIncomeResponseMapper, val expenses: ExpensesResponseMapper, val loans: LoansResponseMapper, val property: PropertyResponseMapper, val car: CarResponseMapper, val codeWord: CodeWordResponseMapper, val creditLimit: CreditLimitResponseMapper, val delivery: DeliveryResponseMapper, val office: OfficeResponseMapper, val commission: CommissionResponseMapper, val insurance: InsuranceResponseMapper, val consent: ConsentResponseMapper, val cardType: CardTypeResponseMapper, val publicOfficial: PublicOfficialResponseMapper, val beneficiary: BeneficiaryResponseMapper) {
    fun map(data: StartDataDto): OrderDictionary {
        val fields = data.forms?.application?.fields
        return OrderDictionary(
            fields?.maritalStatus?.items?.let { DictionaryItems(maritalStatus.map(it)) },
            fields?.education?.items?.let { DictionaryItems(education.map(it)) }
        )
    }
}

class MaritalStatusResponseMapper {
    fun map(items: List<ItemsDto>) = items.map { MaritalStatus(it.value.orEmpty(), it.caption.orEmpty()) }
}

class EducationResponseMapper {
    fun map(items: List<ItemsDto>) = items.map { AdditionalItem(it.value.orEmpty(), it.caption.orEmpty()) }
}

class ActionWrapper
class ActionWrapperResponseMapper
class AdditionalIncomeRequestMapper
class AdditionalIncomeResponseMapper
class AdditionalPhoneRequestMapper
class AdditionalPhoneResponseMapper
class AddressPartRequestMapper
class AddressPartResponseMapper
class AmountRequestMapper
class AmountResponseMapper
class AuthScreenResponseMapper
class AuthScreenViewModel
class BeneficiaryDetailsRequestMapper
class BeneficiaryDetailsResponseMapper
class BeneficiaryRequestMapper(val beneficiaryDetails: BeneficiaryDetailsRequestMapper)
class BeneficiaryResponseMapper(val beneficiaryDetails: BeneficiaryDetailsResponseMapper)
class BirthPlaceRequestMapper(val country: CountryRequestMapper)
class BirthPlaceResponseMapper(val country: CountryResponseMapper)
class CarRequestMapper
class CarResponseMapper
class CardRepository(val nalogLoader: NalogLoader, val paymentCard: PaymentCardMapper)
class CardResponseMapper(val tax: TaxResponseMapper, val paymentCard: PaymentCardResponseMapper)
class CardSectionRequestMapper(val cardRepository: CardRepository)
class CardSectionResponseMapper(val card: CardResponseMapper)
class CardTypeRequestMapper(val dictionaryItem: DictionaryItemRequestMapper)
class CardTypeResponseMapper(val dictionaryItem: DictionaryItemResponseMapper)
class ChildrenRequestMapper
class ChildrenResponseMapper
class CitizenshipRequestMapper
class CitizenshipResponseMapper
class CodeWordRequestMapper
class CodeWordResponseMapper
class CommissionCalculator
class CommissionResponseMapper
class CommissionResult
class CommissionResultResponseMapper
class CompanySizeRequestMapper
class CompanySizeResponseMapper
class ConfirmAction
class ConfirmActionResponseMapper
class ConsentRequestMapper
class ConsentResponseMapper
class ContactPersonRequestMapper
class ContactPersonResponseMapper
class ContactRelationRequestMapper
class ContactRelationResponseMapper
class CountryRequestMapper
class CountryResponseMapper
class CreditInfoViewModel(val status: StatusRequestMapper)
class CreditLimitRequestMapper(val amount: AmountRequestMapper)
class CreditLimitResponseMapper(val amount: AmountResponseMapper)
class DeliveryRequestMapper
class DeliveryResponseMapper
class DependentsRequestMapper
class DependentsResponseMapper
class DictionaryItemRequestMapper
class DictionaryItemResponseMapper
class EducationRequestMapper
class EmailRequestMapper
class EmailResponseMapper
class EmployerAddressRequestMapper
class EmployerAddressResponseMapper
class EmployerPhoneRequestMapper(val phoneNumber: PhoneNumberRequestMapper)
class EmployerPhoneResponseMapper(val phoneNumber: PhoneNumberResponseMapper)
class EmployerRequestMapper(val employerAddress: EmployerAddressRequestMapper)
class EmployerResponseMapper(val employerAddress: EmployerAddressResponseMapper)
class EmploymentTypeRequestMapper
class EmploymentTypeResponseMapper
class ErrorMessageRequestMapper(val message: MessageRequestMapper)
class ErrorMessageResponseMapper(val message: MessageResponseMapper)
class ExchangeResponseMapper(val authScreen: AuthScreenResponseMapper, val footer: FooterResponseMapper, val commission: CommissionResponseMapper, val commissionResult: CommissionResultResponseMapper, val confirmAction: ConfirmActionResponseMapper, val manageAction: ManageActionResponseMapper, val actionWrapper: ActionWrapperResponseMapper)
class ExchangeSectionRequestMapper(val exchangeViewModel: ExchangeViewModel)
class ExchangeSectionResponseMapper(val exchange: ExchangeResponseMapper)
class ExchangeViewModel(val authScreenViewModel: AuthScreenViewModel, val footerBinder: FooterBinder, val commissionCalculator: CommissionCalculator, val commissionResult: CommissionResult, val confirmAction: ConfirmAction, val manageAction: ManageAction, val actionWrapper: ActionWrapper)
class ExpensesRequestMapper
class ExpensesResponseMapper
class FooterBinder(val dictionaryItem: DictionaryItemRequestMapper)
class FooterResponseMapper(val dictionaryItem: DictionaryItemResponseMapper)
class GenderRequestMapper
class GenderResponseMapper
class IncomeRequestMapper
class IncomeResponseMapper
class IndustryRequestMapper
class IndustryResponseMapper
class InsuranceRequestMapper
class InsuranceResponseMapper
class IssueDateRequestMapper
class IssueDateResponseMapper
class ListItemRequestMapper
class ListItemResponseMapper
class LoansRequestMapper(val amount: AmountRequestMapper)
class LoansResponseMapper(val amount: AmountResponseMapper)
class ManageAction(val listItem: ListItemRequestMapper)
class ManageActionResponseMapper(val listItem: ListItemResponseMapper)
class MaritalStatusRequestMapper
class MessageRequestMapper(val messageText: MessageTextRequestMapper)
class MessageResponseMapper(val messageText: MessageTextResponseMapper)
class MessageTextRequestMapper
class MessageTextResponseMapper
class NalogLoader
class OfficeRequestMapper
class OfficeResponseMapper
class PassportRequestMapper(val issueDate: IssueDateRequestMapper)
class PassportResponseMapper(val issueDate: IssueDateResponseMapper)
class PaymentCardMapper
class PaymentCardResponseMapper
class PhoneNumberRequestMapper
class PhoneNumberResponseMapper
class PhoneRequestMapper
class PhoneResponseMapper
class PositionRequestMapper
class PositionResponseMapper
class PreviousNameRequestMapper
class PreviousNameResponseMapper
class PropertyRequestMapper
class PropertyResponseMapper
class PublicOfficialRequestMapper
class PublicOfficialResponseMapper
class QuestionnaireRequestMapper(val authScreenViewModel: AuthScreenViewModel, val gender: GenderRequestMapper, val citizenship: CitizenshipRequestMapper, val birthPlace: BirthPlaceRequestMapper, val education: EducationRequestMapper, val maritalStatus: MaritalStatusRequestMapper, val children: ChildrenRequestMapper, val dependents: DependentsRequestMapper, val registrationAddress: RegistrationAddressRequestMapper, val actionWrapper: ActionWrapper, val residenceAddress: ResidenceAddressRequestMapper, val residenceType: ResidenceTypeRequestMapper, val passport: PassportRequestMapper, val previousName: PreviousNameRequestMapper, val taxNumber: TaxNumberRequestMapper, val phone: PhoneRequestMapper, val additionalPhone: AdditionalPhoneRequestMapper, val email: EmailRequestMapper, val contactPerson: ContactPersonRequestMapper, val contactRelation: ContactRelationRequestMapper, val employmentType: EmploymentTypeRequestMapper, val employer: EmployerRequestMapper, val employerPhone: EmployerPhoneRequestMapper, val position: PositionRequestMapper, val workExperience: WorkExperienceRequestMapper, val industry: IndustryRequestMapper, val companySize: CompanySizeRequestMapper, val income: IncomeRequestMapper, val additionalIncome: AdditionalIncomeRequestMapper, val expenses: ExpensesRequestMapper, val loans: LoansRequestMapper, val property: PropertyRequestMapper, val car: CarRequestMapper, val codeWord: CodeWordRequestMapper, val creditLimit: CreditLimitRequestMapper, val delivery: DeliveryRequestMapper, val office: OfficeRequestMapper, val commissionCalculator: CommissionCalculator, val insurance: InsuranceRequestMapper, val consent: ConsentRequestMapper, val cardType: CardTypeRequestMapper, val publicOfficial: PublicOfficialRequestMapper, val beneficiary: BeneficiaryRequestMapper)
class RegistrationAddressRequestMapper(val listItem: ListItemRequestMapper)
class RegistrationAddressResponseMapper(val listItem: ListItemResponseMapper)
class RequestHeaderMapper
class ResidenceAddressRequestMapper(val addressPart: AddressPartRequestMapper)
class ResidenceAddressResponseMapper(val addressPart: AddressPartResponseMapper)
class ResidenceTypeRequestMapper
class ResidenceTypeResponseMapper
class SaveRequestMapper(val applicationRequestConverter: ApplicationRequestConverter, val requestHeader: RequestHeaderMapper)
class SendRequestMapper(val applicationRequestConverter: ApplicationRequestConverter, val requestHeader: RequestHeaderMapper)
class StatusCodeRequestMapper(val statusDictionary: StatusDictionaryRequestMapper)
class StatusDictionaryRequestMapper
class StatusDictionaryResponseMapper
class StatusRequestMapper(val statusCode: StatusCodeRequestMapper, val errorMessage: ErrorMessageRequestMapper, val warningMessage: WarningMessageRequestMapper)
class TaxNumberRequestMapper
class TaxNumberResponseMapper
class TaxResponseMapper
class TransferModel(val questionnaire: QuestionnaireRequestMapper)
class WarningMessageRequestMapper(val message: MessageRequestMapper)
class WarningMessageResponseMapper(val message: MessageResponseMapper)
class WorkExperienceRequestMapper
class WorkExperienceResponseMapper
