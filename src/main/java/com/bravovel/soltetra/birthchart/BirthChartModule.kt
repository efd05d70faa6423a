package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import mu.KotlinLogging

@Module
object BirthChartModule {
    /**
     * Adds this listener to the set of OnProfileDeleteListener that profile deletion runs.
     */
    @Provides
    @IntoSet
    fun provideOnProfileDeleteListenerForHoroscope(birthChartDao: BirthChartDao): OnProfileDeleteListener =
        object : OnProfileDeleteListener {
            private val log = KotlinLogging.logger {}

            override suspend fun profileWasDeleted() {
                log.info { "Delete profile clear birth chart info" }
                birthChartDao.deleteAllData()
            }

            // Ordering value among the other delete listeners.
            override val deleteProfilePriority: Int
                get() = 1
        }
}
