package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp

/** Where the PIN change's SMS code screen goes. */
interface OtpRouter
