/*
 * One-off profile event holding the avatar photo URI, which is null unless given.
 */
package com.bravovel.soltetra.customer

import java.net.URI

data class RenderProfileAvatar (
	@JvmField val photoUri: URI? = null,
) : ProfileOneOffEvent
