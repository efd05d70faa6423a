/*
 * Outgoing support message, prefix CustomerSupportRequest, built in one step by the constructor
 * from a device id, timestamp, confirmation flag, customer and support emails, body, subject and a
 * log text. There are no setters, so the values cannot change after construction. toString prints
 * every field, including the full log.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class CustomerSupportRequest implements Serializable, SoltetraSerializable {
    private String deviceId;
    private String timestamp;
    /**
     * Declared as a boxed Boolean, but the constructor takes a primitive boolean, so the field is
     * never null after construction.
     */
    private Boolean isConfirmed;
    private String customerEmail;
    private String supportEmail;
    private String body;
    private String subject;
    private String log;

    public CustomerSupportRequest(String deviceId, String timestamp,
                                  boolean isConfirmed,
                                  String customerEmail,
                                  String supportEmail,
                                  String body,
                                  String subject,
                                  String log) {
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.isConfirmed = isConfirmed;
        this.customerEmail = customerEmail;
        this.supportEmail = supportEmail;
        this.body = body;
        this.subject = subject;
        this.log = log;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Unboxes the field; this cannot throw because the constructor always sets it from a
     * primitive.
     */
    public boolean isConfirmed() {
        return isConfirmed;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getLog() {
        return log;
    }

    @Override
    public String toString() {
        // The log is printed without quotes, unlike the other strings, and the output grows with
        // the body and log lengths.
        return "CustomerSupportRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", customerEmail='" + customerEmail + '\'' +
                ", supportEmail='" + supportEmail + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", log=" + log +
                '}';
    }

    @Override
    public String getPrefixName() {
        return "CustomerSupportRequest";
    }
}
