package mobile.client.core.app.widget

/** The scanner's progress, under the name the scanner uses. */
typealias ProgressView = app.unblock.audit.UnblockProgressView
