package ru.bank.mobile.android.userstories.shared.banner

/** A page of the bank's site to show: its title and address. */
data class BannerModel(val title: String, val link: String)
