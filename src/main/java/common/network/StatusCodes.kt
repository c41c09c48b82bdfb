package common.network

import app.productinfo.binders.isSixthDigitZero

/** Whether the bank's answer code tells success (its sixth digit is zero). */
fun String?.isSuccess() = isSixthDigitZero()
