/*
 * Receives the "freeQuestionsMessage" section of an update through setters only, with no getters.
 * Unlike FreeContent and CreditsInfo it is not Serializable. It keeps the mark flag and minimum
 * score as strings, and its Boolean and Long fields can be null.
 */
package com.bravovel.soltetra.network.pojos;

public class FreeQuestionsMessage {
    private String dateOfPost;
    private Long authorId;
    private String type;
    private Boolean technicalMessage;
    private String isMarkNeeded;
    private String minimumMarkScoreForRate;

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setDateOfPost(String dateOfPost) {
        this.dateOfPost = dateOfPost;
    }

    public void setIsMarkNeeded(String isMarkNeeded) {
        this.isMarkNeeded = isMarkNeeded;
    }

    public void setMinimumMarkScoreForRate(String minimumMarkScoreForRate) {
        this.minimumMarkScoreForRate = minimumMarkScoreForRate;
    }

    public void setTechnicalMessage(Boolean technicalMessage) {
        this.technicalMessage = technicalMessage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
