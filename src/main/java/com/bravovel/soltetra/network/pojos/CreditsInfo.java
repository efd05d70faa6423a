/*
 * Credit state for a piece of content: its id and type, a credit message, the current balance, the
 * credits assigned, and how many credits remain before a free question. It is held inside
 * FreeContent.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class CreditsInfo implements Serializable {
    private long contentId;
    private String contentType;
    private String creditMessage;
    private int creditsBalance;
    /**
     * The only boxed field, so it is null when no assigned count was set, while the int and long
     * fields default to 0.
     */
    private Integer assignedCreditsNumber;
    private int creditsLeftToGetFreeQuestion;

    public Integer getAssignedCreditsNumber() {
        return assignedCreditsNumber;
    }

    public long getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreditMessage() {
        return creditMessage;
    }

    public int getCreditsBalance() {
        return creditsBalance;
    }

    public int getCreditsLeftToGetFreeQuestion() {
        return creditsLeftToGetFreeQuestion;
    }
    public void setAssignedCreditsNumber(Integer assignedCreditsNumber) {
        this.assignedCreditsNumber = assignedCreditsNumber;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreditMessage(String creditMessage) {
        this.creditMessage = creditMessage;
    }

    public void setCreditsBalance(int creditsBalance) {
        this.creditsBalance = creditsBalance;
    }

    public void setCreditsLeftToGetFreeQuestion(int creditsLeftToGetFreeQuestion) {
        this.creditsLeftToGetFreeQuestion = creditsLeftToGetFreeQuestion;
    }


}
