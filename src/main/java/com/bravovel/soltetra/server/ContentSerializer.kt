package com.bravovel.soltetra.server

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import mu.KotlinLogging

/**
 * Picks the Content subtype by inspecting the JSON content instead of a class discriminator.
 */
object ContentSerializer : JsonContentPolymorphicSerializer<Content>(Content::class) {
    private val log = KotlinLogging.logger { }

}
