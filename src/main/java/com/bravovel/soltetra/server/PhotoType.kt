package com.bravovel.soltetra.server

/**
 * Kinds of photo that are distinguished: either a face or a palm.
 */
enum class PhotoType {
    FACE, PALM
}
