/*
 * Holds a person's photo id, name and optional surname; fullName joins name and surname, and
 * equality and hashing use all three fields.
 */
package com.bravovel.soltetra.common

data class Person(
    val photoId: Long,
    val name: String,
    val surname: String?,
) {
    /**
     * A null surname yields name alone, with no trailing space.
     */
    val fullName
        get() = "$name${surname?.let { " $it" }.orEmpty()}"

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + (surname?.hashCode() ?: 0)
        return result * 31 + photoId.hashCode()
    }

    override fun toString(): String = "Person(name=$name, surname=$surname, photoId=$photoId)"
}
