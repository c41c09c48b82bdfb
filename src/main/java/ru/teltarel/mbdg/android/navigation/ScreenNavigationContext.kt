/*
 * Runs actions against a lifecycle owner once that owner is started, and queues them until one is.
 * attach wraps each owner once in a ViewContext that observes its lifecycle. The next ON_START of
 * any attached owner runs the queued actions in order and then clears the queue; destroyed owners
 * unregister themselves.
 */
package ru.teltarel.mbdg.android.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.fragment.FragmentAware

class ScreenNavigationContext<T : LifecycleOwner> :
    FragmentAware<T> {

    private val viewContexts = mutableListOf<ViewContext>()
    private val actions = mutableListOf<(T) -> Unit>()

    override fun attach(context: T) {
        // Owners are matched by identity, so attaching the same owner twice adds no second
        // observer.
        val existing = viewContexts.firstOrNull { it.lifecycleOwner === context }

        if (existing != null) {
            return
        }

        val viewContext = ViewContext(context)

        viewContexts.add(viewContext)
        context.lifecycle.addObserver(viewContext)
    }

    fun runWhenStarted(action: (T) -> Unit) {
        val availableContext = viewContexts.toList().firstOrNull { it.started == true }

        val lifecycleOwner = availableContext?.lifecycleOwner

        if (lifecycleOwner != null) {
            action(lifecycleOwner)
        } else {
            actions.add(action)
        }
    }

    private inner class ViewContext(val lifecycleOwner: T) :
        LifecycleObserver {

        var started: Boolean = false

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onStart() {
            // started is set before the queue is flushed, so an action that calls runWhenStarted
            // runs at once instead of adding to the list being iterated.
            started = true

            actions.forEach { it(lifecycleOwner) }
            actions.clear()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onStop() {
            started = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun onDestroy() {
            lifecycleOwner.lifecycle.removeObserver(this)

            viewContexts.firstOrNull { it.lifecycleOwner == lifecycleOwner }
                ?.let(viewContexts::remove)
        }

    }

}
