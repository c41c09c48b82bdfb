package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.common

/** The action buttons of a product, as a product page's view model fetches them. */
typealias ButtonSource = app.ui.finance.overdraft.maps.LinkService
