/*
 * Binds OnProfileDeleteListener to a ChatProfileDeleteListener over ChatDao.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import dagger.Module
import dagger.Provides

@Module
abstract class ChatModule {

    companion object {
        /**
         * Has no scope annotation, so each injection gets a new listener.
         */
        @Provides
        fun provideOnProfileDeleteListenerForChat(
            chatDao: ChatDao,
        ): OnProfileDeleteListener {
            return ChatProfileDeleteListener(chatDao)
        }
    }
}
