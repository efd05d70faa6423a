/*
 * Empty abstract base type that declares no members of its own.
 */
package com.bravovel.soltetra

abstract class OneOffEvent
