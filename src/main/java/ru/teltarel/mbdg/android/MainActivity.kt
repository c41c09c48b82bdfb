/*
 * Runs the main screen: a five-tab bottom bar where each tab owns a navigation host fragment with
 * its own graph, all in one container and switched by showing one and hiding the rest. onCreate
 * must wire things in order: views and tab icons, the restored selection, the result registry and
 * payment manager, the tab fragments, then the selection, reselection and back stack listeners.
 * Those listeners share boxed Ref values and a LiveData holding the current NavController, whose
 * value feeds currentNavController. Lifecycle callbacks forward to the session context, the result
 * registry and the permission requester, and the companion gives other classes access to private
 * fields.
 */
package ru.teltarel.mbdg.android

import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.SparseArray
import android.util.StateSet
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.googlepay.GooglePayManager
import app.config.BooleanLiveDataProvider
import app.config.CardsViewFactory
import app.config.BottomNavigationModelFactory
import app.config.MainActivityBoolListener
import app.config.MainActivityControllerObserver
import app.config.MainActivityIndexHandler
import app.config.MainActivityNavCallbacks
import app.config.MainActivityStateObserver
import app.config.MainScreenLauncher
import app.config.NavigationViewModelFactory
import app.ui.BaseActivity
import app.deeplink.viewmodel.DeeplinkViewModel
import app.bank.mobile.core.feature.main.navigation.BottomNavigationModel
import app.bank.mobile.core.feature.payment.ui.view.utils.addNavHostFragment
import app.bank.mobile.core.feature.payment.ui.view.utils.bindActivity
import googlepay.card.CardProvider
import app.permission.PermissionRequester
import app.bank.mobile.core.session.SessionContext
import app.cards.mapping.BottomNavHolder
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponentImpl
import app.push.registerPushDevice
import com.elvevan.android.push_lite.PushController
import app.mobile.client.core.navigation.NavigationHost
import app.cards.mapping.KeyboardVisibilityPopup
import ru.teltarel.mbdg.android.utils.KeyboardWatcher
import app.bank.mobile.core.util.NavItemSelectedListener
import app.bank.mobile.core.util.NavReselectListener
import app.bank.mobile.core.util.getDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.core.activity.result.ActivityResultRegistry
import common.activity.result.registry.ActivityRegistryCallback
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.audit.AuditScreenAspect
import ru.teltarel.mbdg.android.works.works.RateAppWork

class MainActivity : BaseActivity(), BooleanLiveDataProvider, CardProvider, NavigationHost {

    /**
     * Built on first access, so onRequestPermissionsResult creates it if nothing has asked for
     * permissions yet.
     */
    val permissionsRequester: PermissionRequester by lazy(CardsViewFactory(this))

    override val navigationStateLiveData = MutableLiveData<Boolean>()

    private val activityListener = MainActivityNavCallbacks(this)

    private lateinit var keyboardWatcher: KeyboardWatcher
    private lateinit var deeplinkModel: DeeplinkViewModel

    private lateinit var activityResultRegistry: ActivityResultRegistry
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var bottomNavigationModel: BottomNavigationModel
    /**
     * Tracks the selected tab's controller; it is first set near the end of onCreate, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentNavController: NavController
    private lateinit var activitySessionContext: SessionContext
    private lateinit var googlePayManager: GooglePayManager


    var navigationCallback: (item: Int) -> Unit = MainActivityIndexHandler(this)

    /**
     * Returns the result of handleUrl, or null when the intent is null or has no DEEPLINK_URI
     * extra. The extra is removed before handling, so a later pass over the same Intent object
     * does not open the link twice.
     */
    private fun handleDeeplink(intent: Intent?) = intent
        ?.getStringExtra("DEEPLINK_URI")
        ?.let { url ->
            intent.removeExtra("DEEPLINK_URI")
            deeplinkModel.handleUrl(url)
        }

    fun setBottomNavigationEnabled(isChecked: Boolean) {
        bottomNavigationModel.setEnabled(isChecked)
    }

    override fun findNavController(): NavController =
        currentNavController

    override fun navController(): NavController = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bottomBarId and the nav host container can be found below.
        setContentView(R.layout.activity_main)
        bindActivity(this@MainActivity, appComponent())
        keyboardWatcher = KeyboardWatcher(this@MainActivity)
        keyboardWatcher.addListener(activityListener)
        KeyboardVisibilityPopup(
            this,
            MainActivityBoolListener(this))
        bottomNavigation = findViewById(R.id.bottomBarId)
        bottomNavigation.inflateMenu(R.menu.bottom_navigation_menu)
        // A null tint list lets each item show its drawable's own colors instead of one tint.
        bottomNavigation.itemIconTintList = null

        // The selected state is added before the wildcard because a StateListDrawable uses the
        // first state that matches, and the wildcard matches every state. The same pattern repeats
        // for items 0 to 4, so the inflated menu needs at least five items.
        bottomNavigation.menu.getItem(0).icon =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    bottomNavigation.getDrawable(R.drawable.ic_main_active))
                addState(StateSet.WILD_CARD,
                    bottomNavigation.getDrawable(R.drawable.ic_main_static))
            }
        bottomNavigation.menu.getItem(0).title = "Главный"


        bottomNavigation.menu.getItem(1).icon =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    bottomNavigation.getDrawable(R.drawable.ic_products_active))
                addState(StateSet.WILD_CARD,
                    bottomNavigation.getDrawable(R.drawable.ic_products_static))
            }
        bottomNavigation.menu.getItem(1).title = "Продукты"


        bottomNavigation.menu.getItem(2).icon =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    bottomNavigation.getDrawable(R.drawable.ic_operations_active))
                addState(StateSet.WILD_CARD,
                    bottomNavigation.getDrawable(R.drawable.ic_operations_static))
            }
        bottomNavigation.menu.getItem(2).title = "Переводы"


        bottomNavigation.menu.getItem(3).icon =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    bottomNavigation.getDrawable(R.drawable.ic_chat_active))
                addState(StateSet.WILD_CARD,
                    bottomNavigation.getDrawable(R.drawable.ic_chat_static))
            }
        bottomNavigation.menu.getItem(3).title = "Диалоги"


        bottomNavigation.menu.getItem(4).icon =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    bottomNavigation.getDrawable(R.drawable.ic_settings_active))
                addState(StateSet.WILD_CARD,
                    bottomNavigation.getDrawable(R.drawable.ic_settings_static))
            }
        bottomNavigation.menu.getItem(4).title = "Профиль"

        // The saved value is a graph id written by onSaveInstanceState; -1 means nothing was
        // saved. It is restored before the tab loop because that loop compares selectedItemId with
        // each graph id to decide which tab is shown.
        if (savedInstanceState != null) {
            val selectedItem = savedInstanceState.getInt("SELECTED_BOTTOM_NAVIGATION", -1)

            if (selectedItem != -1) {
                bottomNavigation.selectedItemId = selectedItem
            }
        }

        // The registry must exist before the payment manager registers with it, and before
        // onActivityResult forwards results to it.
        activityResultRegistry = ActivityResultRegistry(ActivityRegistryCallback(this))

        googlePayManager = (appComponent() as AppComponentImpl).googlePayManagerFactory.createManager(this, null)
        googlePayManager.register(activityResultRegistry)

        if (savedInstanceState != null) {
            // State is restored only on recreation and only after register, keeping the same order
            // as on first launch.
            googlePayManager.restoreState(savedInstanceState)
        }

        // Tab tags come from the position in this list, so index 2 gets the tag
        // "bottomNavigation#2"; selection is matched by graph id, not by position.
        val graphs = listOf(
            R.navigation.main_graph,
            R.navigation.products_graph,
            R.navigation.operations_graph,
            R.navigation.chat_graph,
            R.navigation.settings_graph
        )

        val bottomNavigation = bottomNavigation
        val manager: FragmentManager = supportFragmentManager
        val intent = intent
        // Maps a graph id to its tab's fragment tag and is shared with the selection, reselection
        // and back stack listeners.
        val keys = SparseArray<String>()
        val navControllerLiveData = MutableLiveData<NavController>()
        // Shared with the back stack listener, which reads it later
        val firstFragmentGraphId = Ref.IntRef()
        firstFragmentGraphId.element = 0

        // Adds one nav host per graph in the same container, then fixes its visibility according
        // to the current selection.
        graphs.forEachIndexed { index, navId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment = manager.addNavHostFragment(fragmentTag, navId, R.id.currentNavHostId)
            val graphId = navHostFragment.navController.graph.id

            // The first graph's host becomes the primary navigation fragment, which routes back
            // presses into its own child back stack.
            if (index == 0) {
                firstFragmentGraphId.element = graphId
                with(manager.beginTransaction()) {
                    setPrimaryNavigationFragment(navHostFragment)
                    commitNow()
                }
            }
            keys.put(graphId, fragmentTag)

            // Only the selected tab is shown and allowed to reach RESUMED; every other tab is
            // hidden and capped at STARTED. If no graph id matches selectedItemId, the LiveData
            // stays empty and onCreate fails further down.
            if (bottomNavigation.selectedItemId == graphId) {
                navControllerLiveData.value = navHostFragment.navController

                with(manager.beginTransaction()) {
                    setMaxLifecycle(navHostFragment, Lifecycle.State.RESUMED)
                    show(navHostFragment)
                    commitNow()
                }
            } else {
                with(manager.beginTransaction()) {
                    setMaxLifecycle(navHostFragment, Lifecycle.State.STARTED)
                    hide(navHostFragment)
                    commitNow()
                }
            }
        }

        // Mutable state shared between the selection and back stack listeners
        val selectedItemTag = Ref.ObjectRef<String?>()
        // Example: with the first tab selected, the selected tag and firstFragmentTag are both
        // "bottomNavigation#0", so isOnFirstFragment starts as true.
        selectedItemTag.element = keys[bottomNavigation.selectedItemId]
        val firstFragmentTag = keys[firstFragmentGraphId.element]
        val isOnFirstFragment = Ref.BooleanRef()
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

        // The listener is attached before the deep link pass below, so a tab switched there goes
        // through the same fragment swap as a user tap.
        val navChangeCallback = NavItemSelectedListener(manager, keys, selectedItemTag, firstFragmentTag,
            isOnFirstFragment, navControllerLiveData)
            bottomNavigation.setOnNavigationItemSelectedListener(navChangeCallback)

            bottomNavigation.setOnNavigationItemReselectedListener(
                NavReselectListener(keys, manager))

            // Each graph is offered the launch intent. The first graph that handles it and is not
            // yet selected becomes the selected tab, which fires the selection listener.
            graphs.forEachIndexed { index, navId ->
                val fragmentTag = "bottomNavigation#$index"
                val navHostFragment =
                    manager.addNavHostFragment(fragmentTag, navId, R.id.currentNavHostId)
                val hasDeepLink = navHostFragment.navController.handleDeepLink(intent)

                if (hasDeepLink && bottomNavigation.selectedItemId != navHostFragment.navController.graph.id) {
                    bottomNavigation.selectedItemId = navHostFragment.navController.graph.id
                }
            }

        // Gets the same boxed values and LiveData as the selection listener, so both read and
        // update one shared state.
        manager.addOnBackStackChangedListener(
            BottomNavHolder(bottomNavigation,
                isOnFirstFragment,
                manager,
                firstFragmentTag,
                firstFragmentGraphId,
                navControllerLiveData
            )
        )

        navControllerLiveData.observe(this, MainActivityControllerObserver(this))
        // The LiveData was filled by the tab loop or the selection listener; an empty value means
        // no tab matched, and the activity fails here.
        currentNavController = navControllerLiveData.value ?: throw IllegalStateException(
            "Illegal current navigation controller")

        // Both view models come from ViewModelProviders scoped to this activity, so the same
        // instances are returned after a configuration change.
        bottomNavigationModel = ViewModelProviders.of(this, CreatorViewModelFactory(BottomNavigationModelFactory))
            .get(BottomNavigationModel::class.java)

        deeplinkModel = ViewModelProviders.of(this, CreatorViewModelFactory(NavigationViewModelFactory(this)))
            .get(DeeplinkViewModel::class.java)
            .apply { attach(this@MainActivity) }

        // Observed after bottomNavigationModel is assigned, because the observer and
        // setBottomNavigationEnabled both use it.
        bottomNavigationModel.navigationState.observe(this, MainActivityStateObserver(this))

        // Created here and started in onStart, which runs after onCreate returns.
        activitySessionContext = SessionContext(this, MainScreenLauncher(this))

        AuditScreenAspect(this)
        // The app-wide notices open over the selected tab while this activity is resumed.
        (appComponent() as AppComponentImpl).globalErrorHandlerAspect.registerScreen(this)

        // REPLACE swaps out any pending "rate_app_work" request, so each onCreate leaves at most
        // one of them queued; it runs at once once a network is connected.
        val rateAppWork = OneTimeWorkRequestBuilder<RateAppWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(App.app)
            .beginUniqueWork("rate_app_work", ExistingWorkPolicy.REPLACE, rateAppWork)
            .enqueue()

        // After the login the device registers for pushes: the push SDK with its server, and the app with the bank
        // now where the SDK knows the device's address, else once it tells it (PushBroadcastReceiverImpl).
        val push = PushController.getInstance(this)
        push.init()
        if (push.deviceAddress != null) registerPushDevice()

        // Runs last, once deeplinkModel is attached and the tabs and controllers exist.
        handleDeeplink(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The requester sees the result before the base class does.
        permissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes first to the registry, where the payment manager is registered, then to
        // the session context.
        activityResultRegistry.handleActivityResult(requestCode, resultCode, data)
        activitySessionContext.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(
        outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the graph id of the current tab, which onCreate writes back into selectedItemId.
        val navController = findNavController().graph.id
        outState.putInt("SELECTED_BOTTOM_NAVIGATION", navController)
        googlePayManager.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The session context starts and stops together with the activity's visible lifetime, from
        // onStart to onStop.
        activitySessionContext.start()
    }

    override fun onNewIntent(
        intent: Intent) {
        super.onNewIntent(intent)
        handleDeeplink(intent)
    }

    override fun onStop() {
        super.onStop()
        activitySessionContext.stop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Called by Android on every touch, key or trackball event, so the session context sees
        // each user action.
        activitySessionContext.userInteraction()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keyboard watcher created in onCreate.
        keyboardWatcher.destroy()
    }

    override fun finish() {
        super.finish()
        // Runs on every call to finish, after the base class has marked the activity as finishing.
        activitySessionContext.appComponent.unblockStateStore.release()
    }

    /**
     * Serves CardProvider with the manager created in onCreate; reading it before then throws.
     */
    override val card: GooglePayManager
        get() = googlePayManager


    /**
     * Static helpers that reach into private fields of a given activity; each assumes onCreate has
     * already set that field.
     */
    companion object {
        fun getBottomNavigationModel(activity: MainActivity) = activity.bottomNavigationModel

        fun setBottomNavigationVisible(activity: MainActivity, visible: Boolean) {
            // GONE also frees the bar's space in the layout, while VISIBLE brings it back.
            activity.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun setCurrentNavController(activity: MainActivity, navController: NavController) {
            activity.currentNavController = navController
        }

        fun selectBottomNavItem(activity: MainActivity, graphId: Int) {
            // Setting the id fires the selection listener, which switches the visible tab just as
            // a tap would.
            activity.bottomNavigation.selectedItemId = graphId
        }
    }
}
