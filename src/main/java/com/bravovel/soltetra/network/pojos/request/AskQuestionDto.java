/*
 * Wraps one ChatMessageRequest as an outgoing message with the type prefix AskQuestion; the
 * request stays null until setChatMessageRequest is called.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class AskQuestionDto implements Serializable, SoltetraSerializable {

    private ChatMessageRequest chatMessageRequest;


    public void setChatMessageRequest(ChatMessageRequest chatMessageRequest) {
        this.chatMessageRequest = chatMessageRequest;
    }

    @Override
    public String getPrefixName() {
        return "AskQuestion";
    }
}
