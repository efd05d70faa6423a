package com.bravovel.soltetra

/** Which store installed the app (its package name), sent with the device data. */
interface AppInstallerSourceProvider {
    fun getInstallerPackageName(): String?
}
