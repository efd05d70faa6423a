/*
 * Empty serializable response type with no fields or behaviour.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class UnaskedQuestionResponse implements Serializable
{
}
