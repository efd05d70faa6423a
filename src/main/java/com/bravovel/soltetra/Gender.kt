package com.bravovel.soltetra

/** Stored in the database by constant name. */
enum class Gender {
    MALE,
    FEMALE,
}
