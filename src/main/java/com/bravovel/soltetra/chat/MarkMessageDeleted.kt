/*
 * Marks the stored message with this id as deleted, passing the current instant to the DAO.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

suspend fun ChatServiceImpl.markMessageDeleted(id: String) {
    chatDao.markDeleted(id, Instant.now())
}
