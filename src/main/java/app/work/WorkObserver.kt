package app.work

/** Told each time a unique work that it watches changes its state. */
interface WorkObserver {
    fun onWorkChanged(uniqueWorkName: String, work: WorkInfo)
}
