/*
 * Read-only device description in which only pushToken may be null, while every other property is
 * non-null.
 */
package com.bravovel.soltetra.server

interface ShortDeviceMetadata {
    val id: String
    val alternativeIds: List<String>
    val name: String
    val applicationVersion: String
    val osVersion: String
    val pushToken: String?
}
