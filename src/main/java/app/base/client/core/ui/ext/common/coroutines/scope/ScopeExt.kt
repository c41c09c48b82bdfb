package app.base.client.core.ui.ext.common.coroutines.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [action] in a coroutine of this scope. */
fun CoroutineScope.launchInScope(action: () -> Unit): Job = launch { action() }
