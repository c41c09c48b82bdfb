package app.mobile.bank.core

/** The app's texts as the new template's screen reads them (its own are the templateCreate* strings). */
typealias LocalizedStrings = app.config.StringResources
