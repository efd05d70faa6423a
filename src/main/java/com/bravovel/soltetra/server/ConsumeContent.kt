package com.bravovel.soltetra.server
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * Encoded through a custom serializer that puts the id's fields and "consumed" in one flat object.
 */
@Serializable(with = ConsumeContentSerializer::class)
data class ConsumeContent(
    val id: ContentId,
    val consumed: Instant
)

/**
 * Bound to the SoltetraApi member, so renaming or removing that member breaks compilation here.
 */
private val consumeContentReference = SoltetraApi::consumeContent
