/*
 * Builds an OrderApi for each screen of the card application flow out of freshly built mapper
 * graphs, and gives the screen a view model made from it. createCardComponent builds the outgoing
 * mapper tree that ends in a ScreenHolder. createDataComponent builds the matching incoming tree
 * that ends in an ApplicationResponseConverter. createNetworkComponent builds the region, city and
 * branch reference mappers. Each attach function takes the AppComponentImpl from Koin, gives the
 * screen its card component, combines two separate request graphs, one response graph and the
 * reference mappers into an OrderApi, and passes that to a screen-specific factory before
 * injecting the screen. No mapper instance is cached between calls.
 */
package vcc.card.di

import app.client.core.UiComponent
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.ViewUtils
import vcc.data.api.mapper.dictionary.BaseFragment
import vcc.data.api.mapper.dictionary.BaseViewModel
import vcc.data.api.mapper.dictionary.BranchItemMapper
import vcc.data.api.mapper.dictionary.BranchListMapper
import vcc.data.api.mapper.dictionary.BranchMapper
import vcc.data.api.mapper.dictionary.BranchSectionMapper
import vcc.data.api.mapper.dictionary.CityMapper
import vcc.data.api.mapper.dictionary.LocationMapper
import vcc.data.api.mapper.dictionary.LocationSectionMapper
import vcc.data.api.mapper.dictionary.ReferenceDataConverter
import vcc.data.api.mapper.dictionary.ReferenceDataMapper
import vcc.data.api.mapper.dictionary.ReferenceMappers
import vcc.data.api.mapper.dictionary.RegionItemMapper
import vcc.data.api.mapper.dictionary.RegionListMapper
import vcc.data.api.mapper.dictionary.RegionMapper
import vcc.data.api.mapper.form.ActionWrapper
import vcc.data.api.mapper.form.ActionWrapperResponseMapper
import vcc.data.api.mapper.form.AdditionalIncomeRequestMapper
import vcc.data.api.mapper.form.AdditionalIncomeResponseMapper
import vcc.data.api.mapper.form.AdditionalPhoneRequestMapper
import vcc.data.api.mapper.form.AdditionalPhoneResponseMapper
import vcc.data.api.mapper.form.AddressPartRequestMapper
import vcc.data.api.mapper.form.AddressPartResponseMapper
import vcc.data.api.mapper.form.AmountRequestMapper
import vcc.data.api.mapper.form.AmountResponseMapper
import vcc.data.api.mapper.form.ApplicationRequestConverter
import vcc.data.api.mapper.form.ApplicationResponseConverter
import vcc.data.api.mapper.form.ApplicationResponseMapper
import vcc.data.api.mapper.form.AuthScreenResponseMapper
import vcc.data.api.mapper.form.AuthScreenViewModel
import vcc.data.api.mapper.form.BeneficiaryDetailsRequestMapper
import vcc.data.api.mapper.form.BeneficiaryDetailsResponseMapper
import vcc.data.api.mapper.form.BeneficiaryRequestMapper
import vcc.data.api.mapper.form.BeneficiaryResponseMapper
import vcc.data.api.mapper.form.BirthPlaceRequestMapper
import vcc.data.api.mapper.form.BirthPlaceResponseMapper
import vcc.data.api.mapper.form.CarRequestMapper
import vcc.data.api.mapper.form.CarResponseMapper
import vcc.data.api.mapper.form.CardRepository
import vcc.data.api.mapper.form.CardResponseMapper
import vcc.data.api.mapper.form.CardSectionRequestMapper
import vcc.data.api.mapper.form.CardSectionResponseMapper
import vcc.data.api.mapper.form.CardTypeRequestMapper
import vcc.data.api.mapper.form.CardTypeResponseMapper
import vcc.data.api.mapper.form.ChildrenRequestMapper
import vcc.data.api.mapper.form.ChildrenResponseMapper
import vcc.data.api.mapper.form.CitizenshipRequestMapper
import vcc.data.api.mapper.form.CitizenshipResponseMapper
import vcc.data.api.mapper.form.CodeWordRequestMapper
import vcc.data.api.mapper.form.CodeWordResponseMapper
import vcc.data.api.mapper.form.CommissionCalculator
import vcc.data.api.mapper.form.CommissionResponseMapper
import vcc.data.api.mapper.form.CommissionResult
import vcc.data.api.mapper.form.CommissionResultResponseMapper
import vcc.data.api.mapper.form.CompanySizeRequestMapper
import vcc.data.api.mapper.form.CompanySizeResponseMapper
import vcc.data.api.mapper.form.ConfirmAction
import vcc.data.api.mapper.form.ConfirmActionResponseMapper
import vcc.data.api.mapper.form.ConsentRequestMapper
import vcc.data.api.mapper.form.ConsentResponseMapper
import vcc.data.api.mapper.form.ContactPersonRequestMapper
import vcc.data.api.mapper.form.ContactPersonResponseMapper
import vcc.data.api.mapper.form.ContactRelationRequestMapper
import vcc.data.api.mapper.form.ContactRelationResponseMapper
import vcc.data.api.mapper.form.CountryRequestMapper
import vcc.data.api.mapper.form.CountryResponseMapper
import vcc.data.api.mapper.form.CreditInfoResponseMapper
import vcc.data.api.mapper.form.CreditInfoViewModel
import vcc.data.api.mapper.form.CreditLimitRequestMapper
import vcc.data.api.mapper.form.CreditLimitResponseMapper
import vcc.data.api.mapper.form.DeliveryRequestMapper
import vcc.data.api.mapper.form.DeliveryResponseMapper
import vcc.data.api.mapper.form.DependentsRequestMapper
import vcc.data.api.mapper.form.DependentsResponseMapper
import vcc.data.api.mapper.form.DictionaryItemRequestMapper
import vcc.data.api.mapper.form.DictionaryItemResponseMapper
import vcc.data.api.mapper.form.EducationRequestMapper
import vcc.data.api.mapper.form.EducationResponseMapper
import vcc.data.api.mapper.form.EmailRequestMapper
import vcc.data.api.mapper.form.EmailResponseMapper
import vcc.data.api.mapper.form.EmployerAddressRequestMapper
import vcc.data.api.mapper.form.EmployerAddressResponseMapper
import vcc.data.api.mapper.form.EmployerPhoneRequestMapper
import vcc.data.api.mapper.form.EmployerPhoneResponseMapper
import vcc.data.api.mapper.form.EmployerRequestMapper
import vcc.data.api.mapper.form.EmployerResponseMapper
import vcc.data.api.mapper.form.EmploymentTypeRequestMapper
import vcc.data.api.mapper.form.EmploymentTypeResponseMapper
import vcc.data.api.mapper.form.ErrorMessageRequestMapper
import vcc.data.api.mapper.form.ErrorMessageResponseMapper
import vcc.data.api.mapper.form.ExchangeResponseMapper
import vcc.data.api.mapper.form.ExchangeSectionRequestMapper
import vcc.data.api.mapper.form.ExchangeSectionResponseMapper
import vcc.data.api.mapper.form.ExchangeViewModel
import vcc.data.api.mapper.form.ExpensesRequestMapper
import vcc.data.api.mapper.form.ExpensesResponseMapper
import vcc.data.api.mapper.form.FooterBinder
import vcc.data.api.mapper.form.FooterResponseMapper
import vcc.data.api.mapper.form.GenderRequestMapper
import vcc.data.api.mapper.form.GenderResponseMapper
import vcc.data.api.mapper.form.IncomeRequestMapper
import vcc.data.api.mapper.form.IncomeResponseMapper
import vcc.data.api.mapper.form.IndustryRequestMapper
import vcc.data.api.mapper.form.IndustryResponseMapper
import vcc.data.api.mapper.form.InsuranceRequestMapper
import vcc.data.api.mapper.form.InsuranceResponseMapper
import vcc.data.api.mapper.form.IssueDateRequestMapper
import vcc.data.api.mapper.form.IssueDateResponseMapper
import vcc.data.api.mapper.form.ListItemRequestMapper
import vcc.data.api.mapper.form.ListItemResponseMapper
import vcc.data.api.mapper.form.LoansRequestMapper
import vcc.data.api.mapper.form.LoansResponseMapper
import vcc.data.api.mapper.form.ManageAction
import vcc.data.api.mapper.form.ManageActionResponseMapper
import vcc.data.api.mapper.form.MaritalStatusRequestMapper
import vcc.data.api.mapper.form.MaritalStatusResponseMapper
import vcc.data.api.mapper.form.MessageRequestMapper
import vcc.data.api.mapper.form.MessageResponseMapper
import vcc.data.api.mapper.form.MessageTextRequestMapper
import vcc.data.api.mapper.form.MessageTextResponseMapper
import vcc.data.api.mapper.form.NalogLoader
import vcc.data.api.mapper.form.OfficeRequestMapper
import vcc.data.api.mapper.form.OfficeResponseMapper
import vcc.data.api.mapper.form.PassportRequestMapper
import vcc.data.api.mapper.form.PassportResponseMapper
import vcc.data.api.mapper.form.PaymentCardMapper
import vcc.data.api.mapper.form.PaymentCardResponseMapper
import vcc.data.api.mapper.form.PhoneNumberRequestMapper
import vcc.data.api.mapper.form.PhoneNumberResponseMapper
import vcc.data.api.mapper.form.PhoneRequestMapper
import vcc.data.api.mapper.form.PhoneResponseMapper
import vcc.data.api.mapper.form.PositionRequestMapper
import vcc.data.api.mapper.form.PositionResponseMapper
import vcc.data.api.mapper.form.PreviousNameRequestMapper
import vcc.data.api.mapper.form.PreviousNameResponseMapper
import vcc.data.api.mapper.form.PropertyRequestMapper
import vcc.data.api.mapper.form.PropertyResponseMapper
import vcc.data.api.mapper.form.PublicOfficialRequestMapper
import vcc.data.api.mapper.form.PublicOfficialResponseMapper
import vcc.data.api.mapper.form.QuestionnaireRequestMapper
import vcc.data.api.mapper.form.QuestionnaireResponseMapper
import vcc.data.api.mapper.form.RegistrationAddressRequestMapper
import vcc.data.api.mapper.form.RegistrationAddressResponseMapper
import vcc.data.api.mapper.form.RequestHeaderMapper
import vcc.data.api.mapper.form.ResidenceAddressRequestMapper
import vcc.data.api.mapper.form.ResidenceAddressResponseMapper
import vcc.data.api.mapper.form.ResidenceTypeRequestMapper
import vcc.data.api.mapper.form.ResidenceTypeResponseMapper
import vcc.data.api.mapper.form.SaveRequestMapper
import vcc.data.api.mapper.form.ScreenHolder
import vcc.data.api.mapper.form.SendRequestMapper
import vcc.data.api.mapper.form.StatusCodeRequestMapper
import vcc.data.api.mapper.form.StatusCodeResponseMapper
import vcc.data.api.mapper.form.StatusDictionaryRequestMapper
import vcc.data.api.mapper.form.StatusDictionaryResponseMapper
import vcc.data.api.mapper.form.StatusRequestMapper
import vcc.data.api.mapper.form.StatusResponseMapper
import vcc.data.api.mapper.form.TaxNumberRequestMapper
import vcc.data.api.mapper.form.TaxNumberResponseMapper
import vcc.data.api.mapper.form.TaxResponseMapper
import vcc.data.api.mapper.form.TransferModel
import vcc.data.api.mapper.form.TransferResponseMapper
import vcc.data.api.mapper.form.WarningMessageRequestMapper
import vcc.data.api.mapper.form.WarningMessageResponseMapper
import vcc.data.api.mapper.form.WorkExperienceRequestMapper
import vcc.data.api.mapper.form.WorkExperienceResponseMapper
import vcc.data.api.model.CardOrderBody
import vcc.order.viewmodel.VccCardOrderViewModel
import vcc.repository.OrderApi
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.additional.view.VccCardAdditionalScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.contact.view.VccCardContactScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.employer.view.VccCardEmployerScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.marital.view.VccCardMaritalScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.order.view.VccCardOrderScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen
import org.koin.android.ext.android.getKoin

/** Attaches the card application's screens to their models, on the bank's calls and their mappers. */
object VccCardScreenFactory {

// Assembles the request mapper graph; some mappers are shared between sections.
fun createCardComponent(): ScreenHolder {
    // The repository is built from the loader and payment card mapper created here. In this graph
    // its only holder is the CardSectionRequestMapper built near the end.
    val nalogLoader = NalogLoader()
    val paymentCardMapper = PaymentCardMapper()
    val repository = CardRepository(nalogLoader, paymentCardMapper)
    // auth goes both to ExchangeViewModel and to QuestionnaireRequestMapper, so within one graph
    // the exchange and questionnaire branches hold the same instance.
    val auth = AuthScreenViewModel()
    // One dictionary item mapper feeds the footer binder here and CardTypeRequestMapper further
    // down. createDataComponent shares its DictionaryItemResponseMapper between the same two
    // places.
    val dictionaryItemMapper = DictionaryItemRequestMapper()
    val footerBinder = FooterBinder(dictionaryItemMapper)
    // commissionCalculator is also shared: it goes into ExchangeViewModel and into
    // QuestionnaireRequestMapper, in the position where the response graph passes
    // CommissionResponseMapper.
    val commissionCalculator = CommissionCalculator()
    val commissionResult = CommissionResult()
    val confirmAction = ConfirmAction()
    // ManageAction and RegistrationAddressRequestMapper each get their own ListItemRequestMapper
    // rather than a shared one, unlike the dictionary item and amount mappers.
    val manageAction = ManageAction(ListItemRequestMapper())
    val registrationAddress = RegistrationAddressRequestMapper(ListItemRequestMapper())
    // actionWrapper is passed to ExchangeViewModel and again to QuestionnaireRequestMapper, where
    // it follows registrationAddress in the argument list.
    val actionWrapper = ActionWrapper()
    // The seven parts go in as auth, footer, commission calculator, commission result, confirm,
    // manage, action wrapper. ExchangeResponseMapper takes its response counterparts in the same
    // order, and ExchangeSectionRequestMapper wraps this model below.
    val model = ExchangeViewModel(auth, footerBinder, commissionCalculator, commissionResult, confirmAction, manageAction,
        actionWrapper
    )
    // From here to beneficiary, each questionnaire field gets its own mapper. Mappers that take an
    // argument are given a freshly built nested mapper, except where an instance is deliberately
    // reused, as amountMapper is.
    val gender = GenderRequestMapper()
    val citizenship = CitizenshipRequestMapper()
    val birthPlace = BirthPlaceRequestMapper(CountryRequestMapper())
    val education = EducationRequestMapper()
    val maritalStatus = MaritalStatusRequestMapper()
    val children = ChildrenRequestMapper()
    val dependents = DependentsRequestMapper()
    val residenceAddress = ResidenceAddressRequestMapper(AddressPartRequestMapper())
    val residenceType = ResidenceTypeRequestMapper()
    val passport = PassportRequestMapper(IssueDateRequestMapper())
    val previousName = PreviousNameRequestMapper()
    val taxNumber = TaxNumberRequestMapper()
    val phone = PhoneRequestMapper()
    val additionalPhone = AdditionalPhoneRequestMapper()
    val email = EmailRequestMapper()
    val contactPerson = ContactPersonRequestMapper()
    val contactRelation = ContactRelationRequestMapper()
    val employmentType = EmploymentTypeRequestMapper()
    val employer = EmployerRequestMapper(EmployerAddressRequestMapper())
    val employerPhone = EmployerPhoneRequestMapper(PhoneNumberRequestMapper())
    val position = PositionRequestMapper()
    val workExperience = WorkExperienceRequestMapper()
    val industry = IndustryRequestMapper()
    val companySize = CompanySizeRequestMapper()
    val income = IncomeRequestMapper()
    val additionalIncome = AdditionalIncomeRequestMapper()
    val expenses = ExpensesRequestMapper()
    // This single amount mapper is used by both LoansRequestMapper and CreditLimitRequestMapper,
    // so any state it holds is seen by both.
    val amountMapper = AmountRequestMapper()
    val loans = LoansRequestMapper(amountMapper)
    val property = PropertyRequestMapper()
    val car = CarRequestMapper()
    val codeWord = CodeWordRequestMapper()
    val creditLimit = CreditLimitRequestMapper(amountMapper)
    val delivery = DeliveryRequestMapper()
    val office = OfficeRequestMapper()
    val insurance = InsuranceRequestMapper()
    val consent = ConsentRequestMapper()
    val cardType = CardTypeRequestMapper(dictionaryItemMapper)
    val publicOfficial = PublicOfficialRequestMapper()
    val beneficiary = BeneficiaryRequestMapper(BeneficiaryDetailsRequestMapper())
    // QuestionnaireRequestMapper takes forty-three mappers positionally.
    // QuestionnaireResponseMapper in createDataComponent takes the same fields in the same order,
    // so a field added or moved here has a matching position to update there.
    val questionnaire = QuestionnaireRequestMapper(auth, gender, citizenship, birthPlace, education, maritalStatus,
        children, dependents, registrationAddress, actionWrapper, residenceAddress, residenceType, passport,
        previousName, taxNumber, phone, additionalPhone, email, contactPerson, contactRelation, employmentType,
        employer, employerPhone, position, workExperience, industry, companySize, income, additionalIncome,
        expenses, loans, property, car, codeWord, creditLimit, delivery, office, commissionCalculator, insurance,
        consent, cardType, publicOfficial, beneficiary
    )
    // A single MessageRequestMapper serves both the error and the warning message mappers built on
    // the next two lines.
    val message = MessageRequestMapper(MessageTextRequestMapper())
    val statusCode = StatusCodeRequestMapper(StatusDictionaryRequestMapper())
    // The status mapper combines the status code mapper with separate error and warning wrappers
    // around the shared message mapper. It reaches the holder only through CreditInfoViewModel.
    val status = StatusRequestMapper(statusCode, ErrorMessageRequestMapper(message), WarningMessageRequestMapper(message))
    // The four section-level objects are built last from the pieces above: card section from the
    // repository, exchange section from the view model, transfer from the questionnaire, and
    // credit info from the status mapper.
    val cardSection = CardSectionRequestMapper(repository)
    val exchangeSection = ExchangeSectionRequestMapper(model)
    val transferModel = TransferModel(questionnaire)
    val creditInfo = CreditInfoViewModel(status)
    // ScreenHolder takes card, exchange, transfer and credit info in that order.
    // ApplicationResponseMapper takes its four response sections in the same order in
    // createDataComponent.
    return ScreenHolder(
        cardSection,
        exchangeSection,
        transferModel,
        creditInfo
    )
}

// Assembles the response mapper graph, mirroring createCardComponent.
fun createDataComponent(): ApplicationResponseConverter {
    // The tax and payment card response mappers both go into CardResponseMapper. Unlike the
    // request side, no repository or loader takes part here.
    val taxMapper = TaxResponseMapper()
    val paymentCardResponseMapper = PaymentCardResponseMapper()
    val cardSection = CardSectionResponseMapper(CardResponseMapper(taxMapper, paymentCardResponseMapper))
    val auth = AuthScreenResponseMapper()
    // Shared with CardTypeResponseMapper below, just as its request counterpart is shared with
    // CardTypeRequestMapper.
    val dictionaryItemMapper = DictionaryItemResponseMapper()
    val footer = FooterResponseMapper(dictionaryItemMapper)
    val commission = CommissionResponseMapper()
    val commissionResult = CommissionResultResponseMapper()
    val confirmAction = ConfirmActionResponseMapper()
    // Two separate ListItemResponseMapper instances are made, one here and one for the
    // registration address, matching the two in the request graph.
    val manageAction = ManageActionResponseMapper(ListItemResponseMapper())
    val actionWrapper = ActionWrapperResponseMapper()
    // ExchangeResponseMapper takes seven parts in the same order as ExchangeViewModel.
    // CommissionResponseMapper and CommissionResultResponseMapper stand where the calculator and
    // result stand in the request graph.
    val exchangeSection = ExchangeSectionResponseMapper(
        ExchangeResponseMapper(auth, footer, commission, commissionResult, confirmAction, manageAction, actionWrapper)
    )
    val gender = GenderResponseMapper()
    val citizenship = CitizenshipResponseMapper()
    val birthPlace = BirthPlaceResponseMapper(CountryResponseMapper())
    val education = EducationResponseMapper()
    val maritalStatus = MaritalStatusResponseMapper()
    val children = ChildrenResponseMapper()
    val dependents = DependentsResponseMapper()
    val registrationAddress = RegistrationAddressResponseMapper(ListItemResponseMapper())
    val residenceAddress = ResidenceAddressResponseMapper(AddressPartResponseMapper())
    val residenceType = ResidenceTypeResponseMapper()
    val passport = PassportResponseMapper(IssueDateResponseMapper())
    val previousName = PreviousNameResponseMapper()
    val taxNumber = TaxNumberResponseMapper()
    val phone = PhoneResponseMapper()
    val additionalPhone = AdditionalPhoneResponseMapper()
    val email = EmailResponseMapper()
    val contactPerson = ContactPersonResponseMapper()
    val contactRelation = ContactRelationResponseMapper()
    val employmentType = EmploymentTypeResponseMapper()
    val employer = EmployerResponseMapper(EmployerAddressResponseMapper())
    val employerPhone = EmployerPhoneResponseMapper(PhoneNumberResponseMapper())
    val position = PositionResponseMapper()
    val workExperience = WorkExperienceResponseMapper()
    val industry = IndustryResponseMapper()
    val companySize = CompanySizeResponseMapper()
    val income = IncomeResponseMapper()
    val additionalIncome = AdditionalIncomeResponseMapper()
    val expenses = ExpensesResponseMapper()
    // One amount response mapper backs both loans and credit limit, as on the request side.
    val amountMapper = AmountResponseMapper()
    val loans = LoansResponseMapper(amountMapper)
    val property = PropertyResponseMapper()
    val car = CarResponseMapper()
    val codeWord = CodeWordResponseMapper()
    val creditLimit = CreditLimitResponseMapper(amountMapper)
    val delivery = DeliveryResponseMapper()
    val office = OfficeResponseMapper()
    val insurance = InsuranceResponseMapper()
    val consent = ConsentResponseMapper()
    val cardType = CardTypeResponseMapper(dictionaryItemMapper)
    val publicOfficial = PublicOfficialResponseMapper()
    val beneficiary = BeneficiaryResponseMapper(BeneficiaryDetailsResponseMapper())
    // TransferResponseMapper wraps the questionnaire mapper directly, the response twin of
    // TransferModel wrapping QuestionnaireRequestMapper. The commission mapper fills the position
    // that commissionCalculator fills in the request list.
    val transfer = TransferResponseMapper(
        QuestionnaireResponseMapper(auth, gender, citizenship, birthPlace, education, maritalStatus, children,
            dependents, registrationAddress, actionWrapper, residenceAddress, residenceType, passport, previousName,
            taxNumber, phone, additionalPhone, email, contactPerson, contactRelation, employmentType, employer,
            employerPhone, position, workExperience, industry, companySize, income, additionalIncome, expenses,
            loans, property, car, codeWord, creditLimit, delivery, office, commission, insurance, consent, cardType,
            publicOfficial, beneficiary
        )
    )
    // The message mapper is shared by the error and warning response mappers, as in the request
    // graph.
    val message = MessageResponseMapper(MessageTextResponseMapper())
    val statusCode = StatusCodeResponseMapper(StatusDictionaryResponseMapper())
    // CreditInfoResponseMapper holds the status mapper with its code, error and warning parts. It
    // mirrors CreditInfoViewModel built from status in the request graph.
    val creditInfo = CreditInfoResponseMapper(
        StatusResponseMapper(statusCode, ErrorMessageResponseMapper(message), WarningMessageResponseMapper(message))
    )
    // The four section mappers go into ApplicationResponseMapper in ScreenHolder order. The
    // converter wrapping it is what OrderApi receives as its data argument in every attach
    // function.
    return ApplicationResponseConverter(
        ApplicationResponseMapper(cardSection, exchangeSection, transfer, creditInfo)
    )
}

/**
 * Builds the mappers for region, city and branch reference data and returns them in a
 * ReferenceMappers with a BaseViewModel and a BaseFragment. Unlike the two graphs above, it has no
 * request and response pair.
 */
fun createNetworkComponent(): ReferenceMappers {
    val regionItem = RegionItemMapper()
    // regionList is handed to both RegionMapper and CityMapper, so both location branches share
    // one region list mapper.
    val regionList = RegionListMapper(regionItem)
    val location = LocationMapper(RegionMapper(regionList), CityMapper(regionList))
    // Branch data nests three mapper levels: BranchMapper over BranchListMapper over
    // BranchItemMapper.
    val branch = BranchMapper(BranchListMapper(BranchItemMapper()))
    val locationSection = LocationSectionMapper(location)
    val branchSection = BranchSectionMapper(branch)
    // The location section and then the branch section go into one ReferenceDataMapper, wrapped by
    // a converter that BaseViewModel receives. BaseFragment is created with no arguments.
    val referenceData = ReferenceDataConverter(ReferenceDataMapper(locationSection, branchSection))
    return ReferenceMappers(
        BaseViewModel(referenceData),
        BaseFragment()
    )
}

// smallImageUrl and cardName are accepted but not used here.
public fun attachOrderScreen(
    screen: VccCardOrderScreen,
    body: CardOrderBody,
    productCode: String,
    bannerId: String,
    smallImageUrl: String,
    cardName: String
    ) {


    // Koin is asked for the AppComponent binding with no qualifier and no parameters. Koin throws
    // if nothing is bound, and the cast throws ClassCastException if the bound instance is not an
    // AppComponentImpl.
    val appComponent = screen.getKoin()
        .get(AppComponent::class,
                null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    // The card component set on the screen comes from the app component, not from the mapper
    // graphs built below.
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    // createCardComponent runs once here for saving and again two lines down for sending.
    // SaveRequestMapper and SendRequestMapper therefore each get their own ScreenHolder and share
    // no mapper instances with each other.
    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    // One response graph serves this OrderApi, built fresh on each attach.
    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    // OrderApi takes the UI component's api, then the save mapper, response converter, send mapper
    // and reference mappers, in that argument order.
    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // The factory receives the order body, product code, banner id and OrderApi. The view model
    // class requested is VccCardOrderViewModel, and the cast to it throws if another type comes
    // back.
    screen.setViewModel(
        ViewUtils.obtainViewModel(OrderViewModelFactory(body, productCode, bannerId,
        orderApi), screen, VccCardOrderViewModel::class.java,
        "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    // Injection runs last, after the card component and the view model are both set on the screen.
    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the questionnaire list screen the same way as attachOrderScreen, with
 * QuestionnaireViewModelFactory and without the image URL and card name parameters.
 */
fun attachQuestionnaireScreen(
        screen: QuestionnaireListScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {


    // The lookup and cast behave as in attachOrderScreen: they fail before any mapper is built if
    // AppComponentImpl is not what Koin holds.
    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // The requested class is still VccCardOrderViewModel, so this screen gets that type, built by
    // its own factory.
    screen.setViewModel(
            ViewUtils.obtainViewModel(QuestionnaireViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the marital status screen. The steps and their order match attachQuestionnaireScreen; only
 * the screen type and MaritalViewModelFactory differ.
 */
fun attachMaritalScreen(
        screen: VccCardMaritalScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    // Every attach builds its own graphs, so screens attached one after another share no mapper
    // instance created in this object.
    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // MaritalViewModelFactory takes the same four arguments as the other factories, with OrderApi
    // last.
    screen.setViewModel(
            ViewUtils.obtainViewModel(MaritalViewModelFactory(body, productCode, bannerId, orderApi),
            screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the residence screen with ResidenceViewModelFactory, using the same Koin lookup, mapper
 * graphs and OrderApi layout as the other attach functions.
 */
fun attachResidenceScreen(
        screen: VccCardResidenceScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    // As elsewhere, the save and send mappers wrap two separately built request graphs.
    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // ResidenceViewModelFactory receives the body, product code, banner id and this screen's own
    // OrderApi.
    screen.setViewModel(
            ViewUtils.obtainViewModel(ResidenceViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the passport screen with PassportViewModelFactory, following the same sequence as the
 * other attach functions.
 */
fun attachPassportScreen(
        screen: VccCardPassportScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    // Two ApplicationRequestConverter instances are made, one for saving and one for sending, each
    // wrapping its own ScreenHolder.
    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // The factory differs per screen, but the requested class and the cast target are the same as
    // for the other screens.
    screen.setViewModel(
            ViewUtils.obtainViewModel(PassportViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the additional information screen with AdditionalViewModelFactory, in the same order as
 * the other attach functions.
 */
fun attachAdditionalScreen(
        screen: VccCardAdditionalScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    // A new OrderApi is made on each attach, and this object keeps no reference to it after the
    // call returns.
    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    screen.setViewModel(
            ViewUtils.obtainViewModel(AdditionalViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the contact screen with ContactViewModelFactory, in the same order as the other attach
 * functions.
 */
fun attachContactScreen(
        screen: VccCardContactScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    // ContactViewModelFactory gets the same four arguments as the order screen's factory, minus
    // the image URL and card name that only attachOrderScreen accepts.
    screen.setViewModel(
            ViewUtils.obtainViewModel(ContactViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    screen.cardComponent()
            .inject(screen)
}

/**
 * Wires the employer screen with EmployerViewModelFactory, using the same Koin lookup, graphs and
 * OrderApi layout as the rest.
 */
fun attachEmployerScreen(
        screen: VccCardEmployerScreen,
        body: CardOrderBody,
        productCode: String,
        bannerId: String
) {

    val appComponent = screen.getKoin()
            .get(AppComponent::class,
                    null, null) as AppComponentImpl
    val uiComponent: UiComponent = appComponent.uiComponent
    val testCardSubcomponent = appComponent.cardComponent
    screen.setCardComponent(testCardSubcomponent)

    val actionApi = SaveRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val dataApi = createDataComponent()

    val networkActionApi = SendRequestMapper(ApplicationRequestConverter(createCardComponent()), RequestHeaderMapper())

    val networkApi = createNetworkComponent()

    // This OrderApi has the same argument order as in every attach: the UI api, save, data, send
    // and reference mappers.
    val orderApi: OrderApi = OrderApi(uiComponent.api, actionApi, dataApi, networkActionApi, networkApi)

    screen.setViewModel(
            ViewUtils.obtainViewModel(EmployerViewModelFactory(body, productCode, bannerId,
            orderApi), screen, VccCardOrderViewModel::class.java,
            "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as VccCardOrderViewModel)

    // As in every attach function, inject is the final step and runs only after setViewModel has
    // stored the factory-built view model.
    screen.cardComponent()
            .inject(screen)

}
}
