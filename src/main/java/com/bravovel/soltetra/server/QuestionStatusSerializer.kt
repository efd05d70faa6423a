/*
 * Enum serializer for Message.QuestionStatus that passes UNSUPPORTED to its base class as
 * defaultValue.
 */
package com.bravovel.soltetra.server

object QuestionStatusSerializer :
    CommonEnumWithDefaultSerializer<Message.QuestionStatus, Message.QuestionStatus>(
        serializableClass = Message.QuestionStatus::class,
        defaultValue = Message.QuestionStatus.UNSUPPORTED
    )
