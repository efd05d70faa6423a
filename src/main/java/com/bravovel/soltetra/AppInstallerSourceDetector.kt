/*
 * Looks up which package installed the app when constructed and caches it in InstallerSourcePrefs,
 * which getInstallerPackageName later reads. A changed, non-null name is written in its own
 * beginEdit/endEdit transaction that is aborted and rethrown on failure.
 * DevicePrefs.updateTimestamp is then stamped the same way.
 */
package com.bravovel.soltetra

import android.os.Build

import com.bravovel.soltetra.device.DevicePrefs

import java.time.Instant

import mu.KotlinLogging

import splitties.init.appCtx

class AppInstallerSourceDetector : AppInstallerSourceProvider {
  private val log = KotlinLogging.logger { }

  init {
    val packageNameResult = runCatching {
      // getInstallSourceInfo exists only from API 30 (R), so older devices use the deprecated
      // call.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        appCtx.packageManager.getInstallerPackageName(appCtx.packageName)
      } else {
        appCtx.packageManager.getInstallSourceInfo(appCtx.packageName).installingPackageName
      }
    }

    // Query errors are only logged, and the stored prefs stay unchanged.
    packageNameResult.exceptionOrNull()?.also {
      log.warn(it) { "Error get installer package name" }
    }

    if (packageNameResult.isSuccess) {
      val packageName = packageNameResult.getOrNull()
      when {
        packageName == null ->
          log.debug { "Installer package name is NULL" }
        InstallerSourcePrefs.installerPackageName != packageName -> {
          log.info { "Installer package name = $packageName" }
          InstallerSourcePrefs.beginEdit()
          try {
            InstallerSourcePrefs.installerPackageName = packageName
            InstallerSourcePrefs.endEdit()
          } catch (e: Throwable) {
            InstallerSourcePrefs.abortEdit()
            throw e
          }
          DevicePrefs.beginEdit()
          try {
            DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
            DevicePrefs.endEdit()
          } catch (e: Throwable) {
            DevicePrefs.abortEdit()
            throw e
          }
        }
      }
    }
  }

  /**
   * Returns the stored name, so a failed or null query yields the last saved value.
   */
  override fun getInstallerPackageName(): String? = InstallerSourcePrefs.installerPackageName
}
