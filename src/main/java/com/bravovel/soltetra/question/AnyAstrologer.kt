/*
 * Stateless ChosenAstrologer singleton, stored by Converters as the text ANY.
 */
package com.bravovel.soltetra.question

object AnyAstrologer : ChosenAstrologer()
