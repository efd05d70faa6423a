/*
 * Serializable customer profile data: id, accuracy flag, country, creation date, time-zone offset,
 * invitation code, username, gender, city, and eligibility and question settings. Gender is stored
 * as an enum but set from its name string, and Gender.of offers a stricter conversion.
 * regionalCreationDate and timeZoneOffset have setters only.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class CustomerProfileInfo implements Serializable {

    private String id;
    private boolean accurate;
    private String country;
    private String regionalCreationDate;
    private String timeZoneOffset;
    /**
     * Boxed, so it can be null when no invitation code was set.
     */
    private Integer invitationCode;
    private String username;

    public Integer getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(Integer invitationCode) {
        this.invitationCode = invitationCode;
    }

    private Gender gender;

    private String city;

    private String bitrhDateIso8061;
    private boolean horoscopeEligible;
    private boolean quoteEligible;
    private Integer questionLength;
    private boolean selectAstrologer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAccurate() {
        return accurate;
    }

    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegionalCreationDate(String regionalCreationDate) {
        this.regionalCreationDate = regionalCreationDate;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Matches only the exact names "MALE" and "FEMALE". Any other value, including null or
     * lower-case "male", leaves the current gender unchanged; the gender is not cleared and no
     * exception is thrown.
     */
    public void setGender(String genderName) {
        if (Gender.MALE.name().equals(genderName)) {
            this.gender = Gender.MALE;
        } else if (Gender.FEMALE.name().equals(genderName)) {
            this.gender = Gender.FEMALE;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBitrhDateIso8061() {
        return bitrhDateIso8061;
    }

    public void setBitrhDateIso8061(String bitrhDateIso8061) {
        this.bitrhDateIso8061 = bitrhDateIso8061;
    }

    public boolean isHoroscopeEligible() {
        return horoscopeEligible;
    }

    public boolean isQuoteEligible() {
        return quoteEligible;
    }

    public void setHoroscopeEligible(boolean horoscopeEligible) {
        this.horoscopeEligible = horoscopeEligible;
    }

    public void setQuoteEligible(boolean quoteEligible) {
        this.quoteEligible = quoteEligible;
    }

    public Integer getQuestionLength() {
        return questionLength;
    }

    public void setQuestionLength(Integer questionLength) {
        this.questionLength = questionLength;
    }

    public boolean isSelectAstrologer() {
        return selectAstrologer;
    }

    public void setSelectAstrologer(boolean selectAstrologer) {
        this.selectAstrologer = selectAstrologer;
    }

    /**
     * Each constant's text equals its name, so toString, name() and the strings accepted by
     * setGender and of all coincide.
     */
    public enum Gender {
        MALE("MALE"), FEMALE("FEMALE");

        private final String text;

        Gender(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * Unlike setGender, this maps null to null and throws IllegalArgumentException for any
         * other unknown name; for example, "male" fails because matching is case-sensitive.
         */
        public static Gender of(String genderName) {
            if (genderName == null) {
                return null;
            }
            else if (MALE.text.equals(genderName)) {
                return MALE;
            }
            else if (FEMALE.text.equals(genderName)) {
                return FEMALE;
            }
            throw new IllegalArgumentException("Invalid gender name: " + genderName);
        }
    }
}
