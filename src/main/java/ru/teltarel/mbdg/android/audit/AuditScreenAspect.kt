/*
 * Ties scheduling of the unique audit_work job to a lifecycle owner. While the owner is started,
 * an AuditWork run is kept queued and is queued again after each run finishes. The constructor
 * registers the observer. onStart subscribes to work changes before enqueuing, and onStop
 * unsubscribes, cancels the work and resets the last audit time.
 */
package ru.teltarel.mbdg.android.audit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import lib.base.core.app.screen.audit.common.data.prefs.setLastAuditTime
import app.work.WorkInfo
import app.work.WorkObserver as WorkListener
import app.work.WorkScheduler as WorkRegistry
import app.work.PaymentStatus as WorkState
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.works.works.AuditWork

/**
 * AOP: планирование отправки аудита
 */
class AuditScreenAspect(context: LifecycleOwner) : LifecycleObserver, WorkListener {

  private var workCanceller: (() -> Unit)? = null

  init {
    context.lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  private fun onCreate() {
    setLastAuditTime(0)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private fun onStart() {
    // The returned function is kept so that onStop can remove this listener; it is replaced on
    // every start.
    workCanceller = WorkRegistry.observe("audit_work", this)
    scheduleWork()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private fun onStop() {
    workCanceller?.invoke()
    WorkRegistry.cancel("audit_work")
    setLastAuditTime(0)
  }

  override fun onWorkChanged(uniqueWorkName: String, work: WorkInfo) {
    when (uniqueWorkName) {
      "audit_work" -> when (work.status) {
        // Only terminal states queue a new request. Otherwise KEEP would leave a pending or
        // running request in place.
        WorkState.FAILED, WorkState.SUCCESS -> scheduleWork()
        else -> Unit
      }
      else -> Unit
    }
  }

  fun scheduleWork() {
    val auditWorkRequest = OneTimeWorkRequest
      .Builder(AuditWork::class.java)
      .setConstraints(
        Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build())
      .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
      .setInitialDelay(180000, TimeUnit.MILLISECONDS)
      .build()
    WorkManager.getInstance(App.app)
      .beginUniqueWork("audit_work", ExistingWorkPolicy.KEEP, auditWorkRequest)
      .enqueue()
  }
}
