/*
 * Carries one chat message a client posts: an identifier, the device, the post date and timestamp,
 * the text, how an astrologer is chosen and an optional selected employee id. It has no type
 * prefix of its own and travels inside AskQuestionDto.
 */
package com.bravovel.soltetra.network.pojos.request;

import java.io.Serializable;

public class ChatMessageRequest implements Serializable {


    /**
     * Unlike the other fields, this name is upper case.
     */
    private String QUID;
    private String deviceID;
    private String dateOfPost;
    private String timestamp;
    private String message;
    private String astrologerSelectionType;
    private Long selectedEmployeeId;

    public String getQUID() {
        return QUID;
    }

    public void setQUID(String quid) {
        this.QUID = quid;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDateOfPost(String dateOfPost) {
        this.dateOfPost = dateOfPost;
    }

    /**
     * The setter is spelled setTimeStamp while the field is timestamp.
     */
    public void setTimeStamp(String timeStamp) {
        this.timestamp = timeStamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAstrologerSelectionType(final String astrologerSelectionType) {
        this.astrologerSelectionType = astrologerSelectionType;
    }

    /**
     * The id is boxed, so it stays null when no employee is set.
     */
    public void setSelectedEmployeeId(final Long selectedAstrologerId) {
        this.selectedEmployeeId = selectedAstrologerId;
    }
}
