package app.ui.popup

import app.config.progress.ProgressView2

/** The loading popup a screen shows over itself. */
typealias InfoPopup = ProgressView2
