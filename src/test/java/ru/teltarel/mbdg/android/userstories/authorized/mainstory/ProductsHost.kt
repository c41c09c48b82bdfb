package ru.teltarel.mbdg.android.userstories.authorized.mainstory

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.auth.token2.OAuth2AccessToken
import app.auth.token2.Scope
import app.client.di.AppComponentImpl
import app.config.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.source.model.TwoLineView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.newcomponents.KeyboardView
import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.work.WorkManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.store.BillboardClient
import bankserver.BankServer
import android.provider.Settings
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper
import com.elvevan.android.push_lite.repo.push.PushRepoWrapper
import java.io.File
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView
import app.ui.cards2.CardsView

/**
 * A tab as the app shows it to a signed-in user (its [graph], main_graph by default, in a
 * NavHostFragment, as MainActivity hosts it), with the bank stand-in answering from src/test/resources/[data] (or [folder]).
 */
class ProductsHost(data: String = "products", private val graph: Int = R.navigation.main_graph, folder: File = File("src/test/resources/$data")) {

    val server = BankServer(folder)

    lateinit var activity: FragmentActivity

    /** The shown tab's nav host: MainActivity's selected tab after [login], else the one [start] added. */
    val navHost: NavHostFragment
        get() = activity.supportFragmentManager.run { primaryNavigationFragment ?: fragments.first() } as NavHostFragment

    val navigation: NavController
        get() = navHost.navController

    fun start(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start())
            .putBoolean("IS_AUTH", true)
            .commit()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(graph)).commitNow()
        return activity
    }

    /**
     * A user who logged in before opens the app from the launcher (or from the bank's [link]) on a working network and
     * types the passcode.
     */
    fun login(link: String? = null): MainActivity {
        val main = unlock(link)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get().also { activity = it }
    }

    /**
     * The launcher's way up to the passcode typed, with a stored token of [scopes]: the activity it starts next. The app
     * opens with the intent [start] gives, once the user's state is stored (a tapped push, a link), else the launcher's.
     */
    fun unlock(link: String? = null, scopes: List<Scope> = listOf(Scope.BasicScope, Scope.IdentificationScope), start: (() -> Intent)? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider keeps the folders it shares per authority for the process; each test's app has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // So does the push SDK its settings, storage and controller; the device's id comes from its ANDROID_ID.
        ConfigurationWrapper.INSTANCE = null
        PushRepoWrapper.INSTANCE = null
        PushController.INSTANCE = null
        // And WorkManager its works: those of the tests before are called off and forgotten, as in a new process.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c01d7e3b846")
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start())
            .putBoolean("IS_BOARDING", false)
            .putBoolean("IS_AUTH", true)
            .commit()
        val component = app.getKoin().get<AppComponent>() as AppComponentImpl
        component.pinStorage.save("111111")
        component.tokenInteractor.save(OAuth2AccessToken(3600, "AT1", "RT1", "Bearer", scopes))

        val launcher = Robolectric.buildActivity(AuthActivity::class.java,
            start?.invoke() ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link?.let(Uri::parse))).setup().get()
        waitFor { launcher.findViewById<View>(R.id.buttonViewId) }.tap()
        val keyboard = waitFor { find(launcher.window.decorView, KeyboardView::class.java) }
        val one = (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.first { (it as? TextView)?.text == "1" }
        repeat(6) { one.tap() }

        return waitFor { shadowOf(launcher).nextStartedActivity }
    }

    /** Lets the main looper and the calls to the stand-in run until [find] finds what it looks for. */
    fun <T> waitFor(find: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(25)
        }
        error("not shown in time")
    }

    /** After [login]: the transfers tab and its "Все", which opens the bank's templates. */
    fun openTemplates(activity: Activity) {
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        waitFor { findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.text == "Все" && it.isShown } }.tap()
    }

    /** The user logs in, opens the transfers tab and, once the accounts the forms pay from are stored, taps the bank's template titled [title] there. */
    fun openHubTemplate(title: String): Pair<MainActivity, View> {
        val main = login()
        waitForStoredAccounts()
        main.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = main.window.decorView
        waitFor { findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == title } }.tap()
        return main to root
    }

    /** Waits until the app has stored the accounts and the actions allowed on them, which the payment screens read. */
    fun waitForStoredAccounts() {
        val app = activity.getKoin().get<AppComponent>() as AppComponent2
        waitFor { app.actionRepository.getActions().takeIf { it.isNotEmpty() && app.financeDependencies.financeRepository().savings().isNotEmpty() } }
    }

    /**
     * On a transfer form under [root] the user types 2 500 and picks "Текущий счёт" in [selector]: back on the form both
     * stay, and the bank's price request ([path]) carries that account and that sum.
     */
    fun repriceFromTheCurrentAccount(root: View, selector: AccountSelectorView, path: String) {
        findAll(root, InputView::class.java).last { it.isShown }.inputView.setText("2500")
        selector.tap()
        waitFor { findAll(root, TwoLineView::class.java).firstOrNull { it.isShown && it.bottom.text.toString() == "Текущий счёт" } }.tap()

        waitFor { find(root, AccountSelectorView::class.java)?.takeIf { it.isShown && it.middle.toString() == "Текущий счёт" } }
        val sum = findAll(root, InputView::class.java).last { it.isShown }
        assertEquals("2500", sum.inputView.text.toString().filterNot(Char::isWhitespace))
        waitFor { sum.rightView.takeIf { it.isShown } }.tap()
        val create = waitFor { server.requests.firstOrNull { it.method == "POST" && it.path == path } }
        assertTrue(create.body, listOf("\"payerAccCode\":\"4081781000000000001\"", "\"amount\":\"2500\"").all { it in create.body })
    }

    /**
     * On a transfer form by bank details under [root] the user types [texts] into the shown inputs, then the counter
     * inputs (the BIC first, its bank shows), and picks "Зарплатный счёт": back on the form the fields show them as before,
     * the amount's arrow prices the transfer, Next goes on, and the bank's price request ([path]) carries them all.
     */
    fun payTypedFromTheSalaryAccount(root: View, texts: List<String>, path: String) {
        val fields = { findAll(root, InputView::class.java).filter { it.isShown }.map { it.inputView } +
            findAll(root, CounterInputView::class.java).filter { it.isShown }.map { it.inputView } }
        fields().zip(texts).forEach { (field, text) -> field.setText(text) }
        waitFor { findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        val typed = fields().map { it.text.toString() }
        find(root, AccountSelectorView::class.java)!!.tap()
        waitFor { findAll(root, TwoLineView::class.java).firstOrNull { it.isShown && it.bottom.text.toString() == "Зарплатный счёт" } }.tap()

        waitFor { find(root, AccountSelectorView::class.java)?.takeIf { it.isShown && it.middle.toString() == "Зарплатный счёт" } }
        assertEquals(typed, fields().map { it.text.toString() })
        waitFor { findAll(root, InputView::class.java).last { it.isShown }.rightView.takeIf { it.isShown } }.tap()
        waitFor { findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }.tap()
        val create = server.requests.single { it.method == "POST" && it.path == path }
        assertTrue(create.body, (texts + "4081781000000000005").all { "\"$it\"" in create.body })
    }

    /** The products tab's list, opened from the bottom bar after [login] (else from here), once it shows [rows] rows. */
    fun productsList(rows: Int): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)?.let { it.selectedItemId = R.id.products_graph }
            ?: navigation.navigate(R.id.products_graph)
        return waitFor {
            (navHost.childFragmentManager.primaryNavigationFragment as? GarraLixScreen)?.view?.let { find(it, RecyclerView::class.java) }?.takeIf { it.childCount == rows }
        }
    }

    /**
     * Once home shows the three products of the "products" data and their actions came, opens the first account's page
     * from the products list and taps its action titled [title].
     */
    fun tapAccountAction(title: String) {
        waitForStoredAccounts()
        productsList(3).getChildAt(0).tap()
        waitFor {
            (navHost.childFragmentManager.primaryNavigationFragment as? ProductInfoScreen)?.view?.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { list -> (0 until list.childCount).flatMap { findAll(list.getChildAt(it), TextView::class.java) }.firstOrNull { it.text.toString() == title } }
        }.tap()
    }

    /**
     * The user logs in, opens the loan ([open]: home's third product, the loan in the loan tests' data, by default) and
     * taps its action titled [title] (the top-up by default).
     */
    fun tapLoanAction(
        open: (MainActivity) -> Unit = { main -> waitFor { main.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }.getChildAt(2).tap() },
        title: (MainActivity) -> String = { StringResources(it).operationReplenishTitle }
    ): MainActivity {
        val main = login()
        waitForStoredAccounts()
        open(main)
        val text = title(main)
        waitFor {
            main.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { list -> (0 until list.childCount).flatMap { findAll(list.getChildAt(it), TextView::class.java) }.firstOrNull { it.text.toString() == text } }
        }.tap()
        return main
    }

    /** The screen of type [T] that a tab of [main] shows. */
    inline fun <reified T> screenOf(main: MainActivity): T? = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? T }

    /** The user logs in, opens the products tab and taps the card under its account: the card's page. */
    fun openCard(): Pair<MainActivity, View> {
        val main = login()
        waitForStoredAccounts()
        main.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.products_graph
        val cards = waitFor {
            screenOf<GarraLixScreen>(main)?.view?.let { find(it, CardsView::class.java) }?.let { find(it, RecyclerView::class.java) }?.takeIf { it.childCount == 1 }
        }
        find(cards.getChildAt(0), SmallCardView::class.java)!!.tap()
        return main to waitFor { screenOf<CardInfoScreen>(main)?.view }
    }

    /** The user opens the card's page ([openCard]), scrolls down to its actions and taps the one titled [title]. */
    fun tapCardAction(title: String): MainActivity {
        val (main, page) = openCard()
        val rows = page.findViewById<RecyclerView>(R.id.product_info_list)!!
        waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            findAll(rows, TextView::class.java).firstOrNull { it.text.toString() == title && it.hasOnClickListeners() }
        }.tap()
        return main
    }

    /** The first view of [type] in the tree under [view]. */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /** Every view of [type] in the tree under [view], in drawing order. */
    fun <T : View> findAll(view: View, type: Class<T>): List<T> =
        listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { findAll(group.getChildAt(it), type) } } ?: emptyList())

    /** Stops the stand-in once the app's calls in flight came back and were handled: none lands in the next test's start. */
    fun stop() {
        var seen = -1
        while (seen != server.requests.size) {
            seen = server.requests.size
            repeat(8) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        }
        server.shutdown()
    }
}

/** Taps this view as a user does: only a view that shows and is enabled can be tapped. */
fun <T : View> T.tap(): T = also {
    check(isShown && isEnabled) { "${javaClass.simpleName} ${(this as? TextView)?.text ?: ""} can't be tapped: ${if (isShown) "disabled" else "not shown"}" }
    performClick()
}
