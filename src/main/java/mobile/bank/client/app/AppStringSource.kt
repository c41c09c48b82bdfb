package mobile.bank.client.app

/** The app's texts, as the customer transfer's screens read them. */
typealias AppStringSource = app.config.StringResources

/** The app's texts, as the customer transfer's screens keep them. */
typealias StringSource = app.config.ModuleMarker
