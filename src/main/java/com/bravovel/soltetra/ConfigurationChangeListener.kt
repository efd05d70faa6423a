/*
 * Callback that the application calls after its own locale handling when the configuration
 * changes.
 */
package com.bravovel.soltetra

import android.content.res.Configuration

interface ConfigurationChangeListener {
    fun onConfigurationChanged(newConfig: Configuration)
}
