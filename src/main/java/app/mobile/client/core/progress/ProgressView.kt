package app.mobile.client.core.progress

/** The progress sheet that BottomSheetFactory builds. */
typealias ProgressView = app.config.progress.ProgressView2
