/*
 * Defines reading the app configuration once or as a flow.
 */
package com.bravovel.soltetra

import kotlinx.coroutines.flow.Flow

interface AppConfigSource {
    val current: AppConfig
    fun appConfigFlow(): Flow<AppConfig>
}
