/*
 * Binds a message id and a delete date so that ChatDao.markDeleted can run as an Rx Action.
 */
package com.bravovel.soltetra.chat

import io.reactivex.functions.Action
import java.time.Instant

class MarkDeletedAction(private val dao: ChatDao, private val messageId: String, private val deleteDate: Instant) : Action {
    override fun run() = dao.markDeleted(messageId, deleteDate)

}
