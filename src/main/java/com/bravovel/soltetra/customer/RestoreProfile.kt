/*
 * Data-less one-off profile event; every use refers to the same instance.
 */
package com.bravovel.soltetra.customer

data object RestoreProfile : ProfileOneOffEvent
