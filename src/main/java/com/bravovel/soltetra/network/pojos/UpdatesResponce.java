/*
 * Holds what the server returns in one updates response: a timestamp, a product, subscriptions,
 * chat messages, free content, a customer profile, a one-off server message and a free-questions
 * message. Every field has a setter, but only the timestamp, product, messages, profile and
 * one-off message have getters, so the subscriptions, free content and free-questions message can
 * be written but not read through this class.
 */
package com.bravovel.soltetra.network.pojos;

import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.network.pojos.request.CustomerProfileDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdatesResponce implements Serializable {
    private String timestamp;
    private String product;
    private List<Subscription> subscriptions;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose and require that
     * concrete type.
     */
    private ArrayList<MessageDto> messages;
    private FreeContent freeContent;
    /**
     * The getter is spelled getCustomerProfileDto while this field and its setter use
     * customerProfilerDto, so a rename must keep all three in step.
     */
    private CustomerProfileDto customerProfilerDto;
    private MessageDto serverOneOffMessage;
    private FreeQuestionsMessage freeQuestionsMessage;

    public ArrayList<MessageDto> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MessageDto> messages) {
        this.messages = messages;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public MessageDto getServerOneOffMessage() {
        return serverOneOffMessage;
    }

    public void setServerOneOffMessage(final MessageDto serverOneOffMessage) {
        this.serverOneOffMessage = serverOneOffMessage;
    }

    public CustomerProfileDto getCustomerProfileDto() {
        return this.customerProfilerDto;
    }

    public void setCustomerProfilerDto(final CustomerProfileDto customerProfilerDto) {
        this.customerProfilerDto = customerProfilerDto;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(final String product) {
        this.product = product;
    }

    public void setFreeContent(FreeContent freeContent) {
        this.freeContent = freeContent;
    }

    public void setFreeQuestionsMessage(final FreeQuestionsMessage freeQuestionsMessage) {
        this.freeQuestionsMessage = freeQuestionsMessage;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
