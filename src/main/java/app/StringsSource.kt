package app

import app.config.StringResources

/** The texts the travel program's view model shows: the app's one [StringResources]. */
typealias StringsSource = StringResources
