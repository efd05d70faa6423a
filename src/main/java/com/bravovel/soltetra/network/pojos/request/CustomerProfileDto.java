/*
 * Describes a customer profile as it arrives inside UpdatesResponce: loyalty, an id, a number of
 * free questions, horoscope and quote eligibility, a question length, switches that shape question
 * entry, and a count of new subscriptions. Primitive fields default to false or 0 when the value
 * is never set.
 */
package com.bravovel.soltetra.network.pojos.request;

import java.io.Serializable;

public class CustomerProfileDto implements Serializable {
    /**
     * Has a setter but no getter, so other code can write this flag but cannot read it back.
     */
    private boolean loyal;
    private String id;
    private int numberOfFreeQuestions;
    private boolean horoscopeEligible;
    private boolean quoteEligible;
    /**
     * Boxed Integer, unlike the other numbers, so it is null when no length was set; callers must
     * check for null before unboxing.
     */
    private Integer questionLength;
    private boolean selectAstrologer;
    /**
     * An int, so an absent value reads as 0.
     */
    private int newSubscriptionsCount;
    private boolean fillProfileBeforeTyping;
    private boolean messageLengthCounterEnable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoyal(boolean loyal) {
        this.loyal = loyal;
    }

    public int getNumberOfFreeQuestions() {
        return numberOfFreeQuestions;
    }

    public void setNumberOfFreeQuestions(final int numberOfFreeQuestions) {
        this.numberOfFreeQuestions = numberOfFreeQuestions;
    }

    public boolean isHoroscopeEligible() {
        return horoscopeEligible;
    }
    public boolean isQuoteEligible() {
        return quoteEligible;
    }

    public void setHoroscopeEligible(final boolean horoscopeEligible) {
        this.horoscopeEligible = horoscopeEligible;
    }

    public void setQuoteEligible(final boolean quoteEligible) {
        this.quoteEligible = quoteEligible;
    }

    public Integer getQuestionLength() {
        return questionLength;
    }

    public void setQuestionLength(final Integer questionLength) {
        this.questionLength = questionLength;
    }

    public boolean isSelectAstrologer() {
        return selectAstrologer;
    }

    public void setSelectAstrologer(boolean selectAstrologer) {
        this.selectAstrologer = selectAstrologer;
    }

    public int getNewSubscriptionsCount() {
        return newSubscriptionsCount;
    }

    public void setNewSubscriptionsCount(int newSubscriptionsCount) {
        this.newSubscriptionsCount = newSubscriptionsCount;
    }

    public boolean isFillProfileBeforeTyping() {
        return fillProfileBeforeTyping;
    }

    public void setFillProfileBeforeTyping(final boolean fillProfileBeforeTyping) {
        this.fillProfileBeforeTyping = fillProfileBeforeTyping;
    }

    public boolean isMessageLengthCounterEnable() {
        return messageLengthCounterEnable;
    }

    public void setMessageLengthCounterEnable(boolean messageLengthCounterEnable) {
        this.messageLengthCounterEnable = messageLengthCounterEnable;
    }
}
