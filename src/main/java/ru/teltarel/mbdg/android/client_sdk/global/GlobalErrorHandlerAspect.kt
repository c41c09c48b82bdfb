/*
 * Turns local broadcasts on COMMON_KEY into navigation on whichever registered screen is in front,
 * and queues them when no screen is. Screens join through registerScreen. Each one is wrapped in a
 * ViewContext that tracks resume state from lifecycle events, replays queued operations on resume
 * and removes itself on destroy. Each received intent becomes a PendingOperation, whose boolean
 * extras pick one destination. Queued operations are dropped when the session finishes or resets.
 */
package ru.teltarel.mbdg.android.client_sdk.global

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.mobile.client.core.session.SessionClearListener
import app.mobile.client.core.session.SessionState
import app.cards.mapping.UnblockStateStore
import app.feature.common.ui.navigation.extensions.navigateTo
import app.mobile.client.core.navigation.NavigationHost
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import java.util.concurrent.CopyOnWriteArrayList

class GlobalErrorHandlerAspect(applicationContext: Context, sessionStateContext: SessionState) {

	companion object {
		const val COMMON_KEY = "COMMON_KEY"
		const val UPDATE_BLOCKED_KEY = "UPDATE_BLOCKED_KEY"
		const val UPDATE_APP_KEY = "UPDATE_APP_KEY"
		const val BLOCK_SCREEN_KEY = "BLOCK_SCREEN_KEY"
		const val BLOCK_ACTIVE_OPERATIONS_SCREEN_KEY = "BLOCK_ACTIVE_OPERATIONS_SCREEN_KEY"
		const val SOMETHING_SCREEN_KEY = "SOMETHING_SCREEN_KEY"
		const val PTAF_MESSAGE_KEY = "PTAF_MESSAGE_KEY"
		const val PTAF_SCREEN_KEY = "PTAF_SCREEN_KEY"
	}

	/**
	 * Kept in registration order. Entries leave only on ON_DESTROY.
	 */
	private val screenStack = ArrayList<ViewContext>()
	/**
	 * Copy-on-write, so forEach in flushPendingOperations iterates a snapshot and an add during
	 * iteration doesn't throw.
	 */
	private val pendingOperations = CopyOnWriteArrayList<PendingOperation>()

	val filter = IntentFilter(COMMON_KEY)
	val receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			dispatchIntent(intent)
		}
	}

	init {
		// Registered on the application context, so broadcasts arrive whichever screen is showing.
		LocalBroadcastManager.getInstance(applicationContext).registerReceiver(receiver, filter)
		val listener = ClearEventListeners()
		(sessionStateContext as UnblockStateStore).listeners.add(listener)
	}

	private fun dispatchIntent(intent: Intent) {
		val operation = PendingOperation(intent)
		// The most recently added screen that is currently resumed handles the operation
		val currentScreen = screenStack.reversed().firstOrNull { it.isResumed() }
		// Example: screens A then B are registered, B is paused and A is resumed. The reversed
		// scan checks B first, skips it, and A navigates.
		val currentContext = currentScreen?.getContext<NavigationHost>()
		// With no resumed or no registered screen, the operation waits until some registered
		// screen reaches ON_RESUME.
		if (currentContext != null) {
			operation.navigate(currentContext.navController())
		} else {
			pendingOperations.add(operation)
		}
	}

	/**
	 * The context must be both types: ViewContext observes the lifecycle and navigates through the
	 * host. Registering the same owner twice adds two entries.
	 */
	fun <T> registerScreen(context: T) where T : LifecycleOwner, T : NavigationHost {
		val viewContext = ViewContext(context)
		screenStack.add(viewContext)
		// addObserver replays events up to the current state, so an already-resumed owner flushes
		// the queue at once.
		context.lifecycle.addObserver(viewContext)
	}

	private fun removeScreen(context: Any?) {
		// Matches the wrapped owner with equals, and removes only the first match.
		val screenContext = screenStack.firstOrNull { it.getRawContext() == context }
		if (screenContext != null) {
			screenStack.remove(screenContext)
		}
	}

	private fun flushPendingOperations(navigation: NavController) {
		// Runs queued operations in insertion order on the one controller.
		pendingOperations.forEach { it.navigate(navigation) }
		pendingOperations.clear()
	}

	fun clearPendingOperations() {
		pendingOperations.clear()
	}

	/**
	 * Wraps one registered screen. resumed starts false and then follows ON_RESUME and ON_PAUSE.
	 */
	private inner class ViewContext(private val context: Any) : LifecycleObserver {
		private var resumed = false

		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		private fun onDestroy() {
			// Stops observing before leaving the stack, so neither holds the destroyed owner.
			getContext<LifecycleOwner>().lifecycle.removeObserver(this)
			removeScreen(context)
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		private fun onPause() {
			resumed = false
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		private fun onResume() {
			resumed = true
			// Every resume flushes the whole queue into this screen's controller.
			flushPendingOperations(getContext<NavigationHost>().navController())
		}

		fun isResumed() = resumed

		/**
		 * Unchecked cast with a caller-chosen T, backed by registerScreen's two bounds.
		 */
		fun <T> getContext(): T {
			return context as T
		}

		fun getRawContext() = context
	}

	private inner class ClearEventListeners : SessionClearListener {
		override fun onSessionFinished() {
			clearPendingOperations()
		}

		override fun onSessionReset() {
			clearPendingOperations()
		}

		override fun onSessionStarted() {
			// empty
		}
	}

	private inner class PendingOperation(val intent: Intent) {

		fun navigate(context: NavController) {
			val isUpdateBlocked = intent.getBooleanExtra(UPDATE_BLOCKED_KEY, false)
			val isUpdateApp = intent.getBooleanExtra(UPDATE_APP_KEY, false)
			val isBlockScreen = intent.getBooleanExtra(BLOCK_SCREEN_KEY, false)
			val isSomethingScreen = intent.getBooleanExtra(SOMETHING_SCREEN_KEY, false)
			val isBlockActiveOperationsScreen = intent.getBooleanExtra(BLOCK_ACTIVE_OPERATIONS_SCREEN_KEY, false)
			val messageKey = intent.getStringExtra(PTAF_MESSAGE_KEY)
			val isPtafMessageScreen = intent.getBooleanExtra(PTAF_SCREEN_KEY, false)

			// Branches are checked in a fixed priority order, and only the first true flag
			// navigates. Example: with BLOCK_SCREEN_KEY and UPDATE_APP_KEY both true, only
			// blocked_screen opens. When no flag is set, nothing happens.
			if (isBlockScreen) {
				context.navigateTo(R.id.blocked_screen, null)
			} else if (isSomethingScreen) {
				// Skipped when already on something_screen, so repeated broadcasts don't navigate
				// there again.
				if (context.currentDestination?.id != R.id.something_screen) context.navigateTo(R.id.something_screen)
			} else if (isUpdateApp) {
				// Compares against update_screen but navigates to update_graph. UPDATE_BLOCKED_KEY
				// is forwarded as BLOCKED_KEY and defaults to false.
				if (context.currentDestination?.id != R.id.update_screen) context.navigateTo(
					R.id.update_graph,
					bundleOf(Pair("BLOCKED_KEY", isUpdateBlocked))
				)
			} else if (isBlockActiveOperationsScreen) {
				// Unlike the branches above, there is no current-destination check here.
				context.navigate(R.id.block_active_operations, null, null, null)
			} else if (isPtafMessageScreen) {
				// messageKey is null when the extra is absent, and it is passed as is.
				context.navigate(R.id.ptaf_graph, bundleOf(Pair("message_key", messageKey)), null, null)
			}
		}
	}
}
