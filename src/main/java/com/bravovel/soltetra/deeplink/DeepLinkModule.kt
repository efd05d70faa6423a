/*
 * Class whose only member is a logger, which PromoCodeDestinationListener logs through.
 */
package com.bravovel.soltetra.deeplink

import mu.KotlinLogging

class DeepLinkModule {

    val log = KotlinLogging.logger {}

}
