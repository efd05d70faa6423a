package com.bravovel.soltetra.ideas

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The "ideas what to ask" configuration; the component holds one instance. */
@Module
@InstallIn(SingletonComponent::class)
class IdeasModule
