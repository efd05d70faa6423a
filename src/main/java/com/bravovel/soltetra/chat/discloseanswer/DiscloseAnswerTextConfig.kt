/*
 * Holds the title, the two descriptions and the button label shown by DiscloseAnswerView.
 */
package com.bravovel.soltetra.chat.discloseanswer

data class DiscloseAnswerTextConfig (val title: String,
                                     val description1: String,
                                     val description2: String,
                                     val buttonText: String)
