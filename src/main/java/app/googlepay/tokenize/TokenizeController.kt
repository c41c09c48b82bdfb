package app.googlepay.tokenize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.bank.client.feature.card.state.CardSourceHolder
import app.googlepay.GooglePayListener as StateListener
import app.googlepay.TokenizeAction as TokenizationHandle
import app.googlepay.mapping.ErrorCodeConverter
import app.googlepay.mapping.PaymentSystemCodeConverter
import app.googlepay.model.PaymentCard as GPayCard
import app.googlepay.model.OpcPayload
import com.core.action.Executable
import com.core.activity.result.ActivityPlugin
import com.core.activity.result.ActivityResultListener
import com.core.activity.result.ActivityResultRegistry
import com.core.activity.result.ActivitySessionContext
import com.core.view.util.isActivityAlive
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tasks.Task
import java.util.concurrent.CopyOnWriteArrayList
import ru.teltarel.googlepay.action.tokenize.JobCancellationException

/**
 * Запускает коннект с гуглом и получает для него привязку сразу к нужной карте
 * После того как нам его успешно дадут, мы покажем ему GooglePay и попросим добавить
 * туда карточку и обратно выдать нам токен представляющий карту.
 */
internal class TokenizeController(
    private val googleApiClient: TapAndPayClient,
    private val hostActivity: Activity,
    private val cardOpcProvider: CardOpcProvider,
    private val onStateChangedListener: StateListener
) : ActivityPlugin {

    /**
     * Экшн вызова апишки GooglePay из аппы
     */
    private val tokenizeAction = TokenizeAction()

    /**
     * Экшн вызова UI для создания GooglePay кошелька.
     * Необходим для работы [tokenizeAction]
     */
    private val createWalletAction = CreateWalletAction()

    /**
     * Owns the OPC request job; CancelHandle cancels that job.
     */
    private val requestHandler = OpcRequestContext(cardOpcProvider)

    /**
     * Текущая выбранная карта для токенизации, если есть
     */
    private var currentCard: GPayCard? = null

    /**
     * Copy-on-write, so listeners can be added or removed while a result is being dispatched.
     */
    private val listeners = CopyOnWriteArrayList<TokenizeListener>()

    fun addListener(listener: TokenizeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TokenizeListener) {
        listeners.remove(listener)
    }

    /**
     * Пытается токенизировать предоставленную карту в GooglePay
     */
    fun requestTokenization(card: GPayCard): TokenizationHandle {
        timber.log.Timber.v("Card '%s' tokenization started", card.id)
        // Set before the async chain starts, so later callbacks and CancelHandle can check that
        // this card is still the pending one. A new request replaces the previous card.
        currentCard = card
        requestWalletId(card)
        // The handle acts only while this card is still currentCard.
        return CancelHandle(card)
    }

    override fun register(registry: ActivityResultRegistry) {
        // Class names serve as registry keys; each action gets its request code back through
        // attach.
        registry.register(tokenizeAction, TokenizeAction::class.java.name)
        registry.register(createWalletAction, CreateWalletAction::class.java.name)
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Saved state is applied only when no card is set yet, so a card chosen in this instance
        // is never overwritten.
        if (currentCard == null && savedInstanceState.containsKey(CURRENT_CARD_BUNDLE)) {
            currentCard = savedInstanceState.getSerializable(CURRENT_CARD_BUNDLE) as GPayCard
        }
    }

    fun dispatchError(code: Int) {
        // Codes without a known mapping are dropped and never reach the state listener.
        ErrorCodeConverter.errorForCode(code)?.let {
            onStateChangedListener.onError(it)
        }
    }

    fun saveState(outState: Bundle) {
        // Nothing is saved once currentCard is cleared, so a restore then leaves it null.
        currentCard?.let {
            outState.putSerializable(CURRENT_CARD_BUNDLE, it)
        }
    }

    /**
     * Запрашивает идентификатор кошелька Google Pay, необходимый для получения OPC данных
     */
    private fun requestWalletId(card: GPayCard) {
        // First step of the chain: wallet id, then hardware id, then OPC, then the tokenization
        // activity.
        googleApiClient.activeWalletId
            .addOnCompleteListener(WalletIdListener<String>(this, card))
    }

    /**
     * Уведомляет всех слушателей об ошибке токенизации
     */
    private fun notifyStatus(status: TokenizeError) {
        // Every listener is cast to CardSourceHolder.Listener; any other type throws
        // ClassCastException.
        for (listener in listeners) {
            (listener as CardSourceHolder.Listener).onError(status, null)
        }
    }

    /**
     * Прокидывает запрос на получение [OpcPayload] с учётом полученых из GooglePay данных (идентификатор
     * кошелька, хардвария и карта)
     * @param result - результат запроса на получение hardwareId, содержащий сам hardwareId при успехе
     */
    internal fun handleHardwareIdResult(
        card: GPayCard,
        walletId: String,
        result: Task<String>
    ) {
        if (result.isSuccessful) {
            timber.log.Timber.v("HardwareId successfully created")
            // A success with a null id is treated as impossible and throws IllegalStateException.
            val deviceId = result.result
                ?: error("Receive empty hardware deviceId. This is strange")
            // The callback can fire after the activity has died or after cancel() has cleared
            // currentCard. In either case the tokenization activity is not started.
            requestHandler.requestOpc(
                RequestPayload(card, deviceId, walletId),
                listeners
            ) { tokenizeResult ->
                if (isActivityAlive(hostActivity) && currentCard != null) {
                    tokenizeAction.startTokenization(tokenizeResult)
                }
            }
        } else {
            val exception = result.exception as ApiException
            timber.log.Timber.v(
                "Unable to read hardwareId. Error code '%s'",
                exception.statusCode
            )
            // Listeners always get HARDWARE_ID_NOT_FOUND; the state listener hears only mapped
            // codes.
            notifyStatus(TokenizeError.HARDWARE_ID_NOT_FOUND)
            dispatchError(exception.statusCode)
        }
    }

    /**
     * Обрабатывает результат запроса идентификатора кошелька. При успехе запрашивает hardwareId,
     * при отсутствии активного кошелька запускает его создание
     */
    internal fun handleWalletIdResult(card: GPayCard, result: Task<String>) {
        if (result.isSuccessful) {
            timber.log.Timber.v("Request wallet id successful")
            val walletId = result.result
                ?: error("Receive empty walletId with success response")
            // Hardware id is requested only after the wallet id succeeded, and the wallet id
            // travels inside the listener.
            googleApiClient.stableHardwareId
                .addOnCompleteListener(
                    HardwareIdListener<String>(
                        this,
                        card, walletId
                    )
                )
        } else {
            // Код 15002 (NO_ACTIVE_WALLET) означает, что нужно создать кошелек GPay
            val exception = result.exception as ApiException
            // Wallet creation uses createWalletAction's attached code, and its RESULT_OK restarts
            // requestWalletId for currentCard.
            if (exception.statusCode == 15002) {
                timber.log.Timber.v("NO_ACTIVE_WALLET error found. Creates the new one")
                googleApiClient.createWallet(
                    hostActivity,
                    createWalletAction.requestCode
                )
            } else {
                timber.log.Timber.v(
                    "Unrecoverable error received during walletId receive. Error code '%s'",
                    exception.statusCode
                )
                // Listeners get WALLET_ERROR; the state listener hears only codes that
                // ErrorCodeConverter maps.
                notifyStatus(TokenizeError.WALLET_ERROR)
                dispatchError(exception.statusCode)
            }
        }
    }

    /**
     * Этот класс запускает токенизацию карты в GooglePay с полученными OPC данными
     * и разбирает её результат
     */
    private inner class TokenizeAction : ActivityResultListener {

        /**
         * Request code для запуска actvity для токенизации
         * Используется в методе {@link #onActivityResult(Int, Int, Intent)} чтобы убедиться
         * что результат получен от GooglePay а не от какого либо другого источника
         */
        private var requestCode = 0

        /**
         * Отправляет полученный [OpcPayload] в GooglePay для токенизации карты
         *
         * @param tokenizeData данные под конкретную карту
         */
        fun startTokenization(tokenizeData: OpcPayload) {
            timber.log.Timber.v("Opc successfully received. Start tokenization process with GPay app")
            val opc = tokenizeData.opc
            // Throws for payment systems other than VISA and MASTERCARD, before any activity is
            // started.
            val tokenizationCode = PaymentSystemConverter.convert(tokenizeData.card.paymentSystem)
            val paymentSystemCode = PaymentSystemCodeConverter.convert(tokenizeData.card.paymentSystem)
            val expiry = tokenizeData.expiry
            val shortPan = tokenizeData.shortPan
            // The address is null when tokenizeData.status is null; otherwise all fields are
            // copied from status.
            val address =
                tokenizeData.status?.run {
                    UserAddress.newBuilder()
                        .setAddress1(address1)
                        .setAddress2(address2)
                        .setAdministrativeArea(administrativeArea)
                        .setCountryCode(countryCode)
                        .setLocality(locality)
                        .setName(name)
                        .setPhoneNumber(phoneNumber)
                        .setPostalCode(postalCode)
                        .build()
                }
            val request = PushTokenizeRequest(
                tokenizationCode,
                paymentSystemCode,
                opc,
                shortPan,
                expiry,
                address,
                false
            )
            googleApiClient.pushTokenize(
                hostActivity,
                request,
                requestCode
            )
        }

        override fun attach(context: ActivitySessionContext, requestCode: Int) {
            this.requestCode = requestCode
        }

        /**
         * В данный коллбек попадает результат обработки реквеста на токенизацию
         *
         * Если все хорошо, то мы получаем в ответ tokenId которынй обозначает что карточка
         * привязанная к OPC токенизирована, и сообщаем всем листенерам об успешном исходе
         * Если все плохо, то это хардфейл - просто дёргаем листенер
         *
         * @param requestCode код реквеста который был связан с запросом
         * @param resultCode код завершения токенизации
         * @param data доп параметры результата, в том числе tokenId
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (this.requestCode != requestCode) {
                return
            }
            // Captured before currentCard is cleared below, so listeners still receive the card.
            val cookie = currentCard
            when {
                // RESULT_OK without data falls through to the error branch.
                resultCode == Activity.RESULT_OK && data != null -> {
                    // A missing extra makes this cast throw instead of passing null on.
                    val tokenId = data.getStringExtra("extra_issuer_token_id") as String
                    timber.log.Timber.v("Card tokenization completed with tokenId '%s'", tokenId)
                    // If cancel() cleared the card in the meantime, no listener gets a result.
                    cookie?.let {
                        for (listener in listeners) {
                            (listener as CardSourceHolder.Listener).onResult(it, tokenId)
                        }
                    }
                    // Cleared only on success, so a later cancel() for this card does nothing.
                    currentCard = null
                }
                // currentCard stays set on cancel and error, so the CancelHandle for this card
                // remains active.
                resultCode == Activity.RESULT_CANCELED -> {
                    timber.log.Timber.v("Card tokenization has been cancelled")
                    notifyStatus(TokenizeError.CANCELLED)
                }
                else -> {
                    timber.log.Timber.v("Card tokenization has not been completed with unexpected error")
                    notifyStatus(TokenizeError.TOKENIZATION_ERROR)
                    // The raw result code is forwarded for mapping to a state error.
                    dispatchError(resultCode)
                }
            }
        }
    }

    /**
     * Запускает создание кошелька GooglePay и разбирает результат его создания
     */
    private inner class CreateWalletAction : Executable, ActivityResultListener {

        /**
         * Request code для запуска activity с созданием кошелька.
         * При успешном создании кошелька запрос идентификатора кошелька повторяется
         */
        internal var requestCode = 0

        override fun attach(context: ActivitySessionContext, requestCode: Int) {
            this.requestCode = requestCode
        }

        /**
         * Starts wallet creation directly, with the request code received through attach.
         */
        override fun execute() {
            googleApiClient.createWallet(
                hostActivity,
                requestCode
            )
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (this.requestCode != requestCode) {
                return
            }
            when (resultCode) {
                Activity.RESULT_OK -> {
                    timber.log.Timber.v("Wallet successfully created")
                    // Restarts the chain from the wallet id for the pending card. Nothing happens
                    // if the card was cancelled meanwhile.
                    currentCard?.let {
                        requestWalletId(it)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    timber.log.Timber.v("Wallet creation has been cancelled")
                    notifyStatus(TokenizeError.CANCELLED)
                }
                else -> {
                    timber.log.Timber.v("Wallet creation finished with error.")
                    notifyStatus(TokenizeError.TOKENIZATION_ERROR)
                    dispatchError(resultCode)
                }
            }
        }
    }

    /**
     * Этот класс дёргается при попытке отмены операции токенизации. Отменяет Job попытки зачитывания
     * данных и сообщает об этом листенерам
     */
    private inner class CancelHandle(
        private val card: GPayCard
    ) : TokenizationHandle {
        override fun cancel() {
            // Compared with equals: after a new card is requested, a handle from the older request
            // does nothing.
            if (currentCard == card) {
                timber.log.Timber.d("Tokenization process cancelled by the user")
                // Cancels the OPC request, if one is running, with the exception type that
                // TokenizeExceptionHandler reports as CANCELLED.
                requestHandler.job?.cancel(JobCancellationException())
                notifyStatus(TokenizeError.CANCELLED)
                currentCard = null
            }
        }
    }

    private companion object {
        /**
         * Bundle key under which currentCard is stored as Serializable across recreation.
         */
        private const val CURRENT_CARD_BUNDLE = ".CURRENT_CARD_BUNDLE"
    }
}
