/*
 * Empty interface for the customer-support view; it declares no methods.
 */
package com.bravovel.soltetra.customersupport;

public interface CustomerSupportView {

}
