/*
 * Both functions report whether the recorded installer package of this app matches a fixed list of
 * store package names. A null installer, as for a sideloaded install, counts as no.
 */
package app.cards.mapping

import android.content.Context

fun isInstalledByGoogle(context: Context): Boolean {
    val validInstallerNames = listOf("com.android.vending", "com.google.android.feedback")
    val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
    return installerPackageName != null && validInstallerNames.contains(installerPackageName)
}

fun isInstalledByHuawei(context: Context): Boolean {
    val validInstallerNames = listOf("com.huawei.appmarket")
    val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
    return installerPackageName != null && validInstallerNames.contains(installerPackageName)
}
