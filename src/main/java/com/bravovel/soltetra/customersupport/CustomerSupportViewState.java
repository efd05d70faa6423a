/*
 * Abstract AutoValue value type for the customer-support screen state, with six getters and a
 * static create factory. create passes its arguments in order to
 * AutoValue_CustomerSupportViewState, whose constructor throws NullPointerException if any of them
 * is null. The type also implements Serializable and SoltetraSerializable.
 */
package com.bravovel.soltetra.customersupport;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
abstract public class CustomerSupportViewState implements SoltetraSerializable, Serializable {


    public static CustomerSupportViewState create(String getPrefixName,
                                                  String getCustomerEmail,
                                                  String getSupportEmail,
                                                  String getSubject,
                                                  String getBody,
                                                  Boolean isConfirmed){
        return  new AutoValue_CustomerSupportViewState(getPrefixName,
            getCustomerEmail,
            getSupportEmail,
            getSubject,
            getBody,
            isConfirmed);
    }

    abstract public String getPrefixName();

    abstract public String getCustomerEmail();

    abstract public String getSupportEmail();

    abstract public String getSubject();

    abstract public String getBody();

    /**
     * Boxed Boolean, so it is compared with equals, and in an instance from create it is never
     * null.
     */
    abstract public Boolean isConfirmed();
}
