/*
 * An empty serializable type with no fields, carrying no data.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class SendPhotoResponce implements Serializable {
}
