/*
 * Reads and saves an installer package name, which may be null.
 */
package com.bravovel.soltetra

interface AppInstallerSourceStore {
    fun getInstallerPackageName(): String?
    fun saveInstallerPackageName(packageName: String?)
}
