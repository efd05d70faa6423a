/*
 * Immutable implementation of CustomerSupportViewState with six fields, field-by-field equals and
 * hashCode, and a toString. The constructor throws NullPointerException naming the argument if any
 * value is null. That guarantee lets equals and hashCode call methods on every field without null
 * checks. CustomerSupportViewState.create is what calls this package-private constructor.
 */
package com.bravovel.soltetra.customersupport;

final class AutoValue_CustomerSupportViewState extends CustomerSupportViewState {

  private final String prefixName;
  private final String customerEmail;
  private final String supportEmail;
  private final String subject;
  private final String body;
  private final Boolean confirmed;

  AutoValue_CustomerSupportViewState(
      String getPrefixName,
      String getCustomerEmail,
      String getSupportEmail,
      String getSubject,
      String getBody,
      Boolean isConfirmed) {
    // Checks run in parameter order, so when several arguments are null the message names the
    // first of them.
    if (getPrefixName == null) {
      throw new NullPointerException("Null getPrefixName");
    }
    this.prefixName = getPrefixName;
    if (getCustomerEmail == null) {
      throw new NullPointerException("Null getCustomerEmail");
    }
    this.customerEmail = getCustomerEmail;
    if (getSupportEmail == null) {
      throw new NullPointerException("Null getSupportEmail");
    }
    this.supportEmail = getSupportEmail;
    if (getSubject == null) {
      throw new NullPointerException("Null getSubject");
    }
    this.subject = getSubject;
    if (getBody == null) {
      throw new NullPointerException("Null getBody");
    }
    this.body = getBody;
    if (isConfirmed == null) {
      throw new NullPointerException("Null isConfirmed");
    }
    this.confirmed = isConfirmed;
  }

  @Override
  public String getPrefixName() {
    return prefixName;
  }

  @Override
  public String getCustomerEmail() {
    return customerEmail;
  }

  @Override
  public String getSupportEmail() {
    return supportEmail;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public Boolean isConfirmed() {
    return confirmed;
  }

  @Override
  public String toString() {
    return "CustomerSupportViewState{"
         + "getPrefixName=" + prefixName + ", "
         + "getCustomerEmail=" + customerEmail + ", "
         + "getSupportEmail=" + supportEmail + ", "
         + "getSubject=" + subject + ", "
         + "getBody=" + body + ", "
         + "isConfirmed=" + confirmed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CustomerSupportViewState, not just this class, and compares through the other
    // object's getters. Boolean values are compared with equals, so two distinct Boolean objects
    // holding the same value match.
    if (o instanceof CustomerSupportViewState) {
      CustomerSupportViewState that = (CustomerSupportViewState) o;
      return (this.prefixName.equals(that.getPrefixName()))
           && (this.customerEmail.equals(that.getCustomerEmail()))
           && (this.supportEmail.equals(that.getSupportEmail()))
           && (this.subject.equals(that.getSubject()))
           && (this.body.equals(that.getBody()))
           && (this.confirmed.equals(that.isConfirmed()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1000003; for each field in declaration order it XORs in the field's hash and
    // multiplies by 1000003, letting int overflow wrap. The last field is XORed with no multiply
    // after it, and reordering the fields changes the hash.
    int h = 1000003;
    h ^= prefixName.hashCode();
    h *= 1000003;
    h ^= customerEmail.hashCode();
    h *= 1000003;
    h ^= supportEmail.hashCode();
    h *= 1000003;
    h ^= subject.hashCode();
    h *= 1000003;
    h ^= body.hashCode();
    h *= 1000003;
    h ^= confirmed.hashCode();
    return h;
  }

}
