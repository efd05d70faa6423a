/*
 * Outgoing message, prefix RateMessage, carrying a device id, a timestamp, a mark value and a
 * rated flag, all given to the constructor.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class RateMessageDto implements Serializable, SoltetraSerializable
{
    private String deviceId;
    /**
     * Field initializers run before the constructor body, and the only constructor always
     * overwrites this value, so the literal is never sent.
     */
    private String timestamp = "2014-06-28T00:48:55.100+04:00";
    private Integer markValue;
    private boolean isRated;

    public RateMessageDto(String deviceId, String timestamp, int mark, boolean isRated)
    {
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        // The int mark is boxed here, so it is never null after construction, though setMarkValue
        // can later set null.
        this.markValue = mark;
        this.isRated = isRated;
    }

    public Integer getMarkValue()
    {
        return markValue;
    }

    public void setMarkValue(Integer markValue)
    {
        this.markValue = markValue;
    }

    public void setRated(boolean isRated)
    {
        this.isRated = isRated;
    }

    @Override
    public String getPrefixName()
    {
        return "RateMessage";
    }
}
