package mobile.bank.client.app

import app.config.StringResources

/** The texts of a confirmation screen: the app's one [StringResources], as the screen casts it. */
typealias ConfirmModel = StringResources
