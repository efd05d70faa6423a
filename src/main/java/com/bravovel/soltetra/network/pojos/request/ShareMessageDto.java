/*
 * Outgoing message, prefix ShareMessage, recording one share by a device: a timestamp, the date of
 * sharing and a sharing type string. The constructor fills every field through the public setters,
 * which can also change them later.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class ShareMessageDto implements Serializable, SoltetraSerializable
{
    private String timestamp;
    private String deviceID;
    private String dateOfShare;
    private String sharingType;

    public ShareMessageDto(String deviceId, String timeStamp, String dateOfShare, String sharingType)
    {
        // Each setter writes only its own field, so the order of these calls does not matter.
        setDeviceID(deviceId);
        setTimeStamp(timeStamp);
        setSharingType(sharingType);
        setDateOfShare(dateOfShare);
    }
    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setTimeStamp(String timeStamp)
    {
        this.timestamp = timeStamp;
    }
    public void setDateOfShare(String dateOfShare)
    {
        this.dateOfShare = dateOfShare;
    }
    public void setSharingType(String sharingType)
    {
        this.sharingType = sharingType;
    }

    @Override
    public String getPrefixName()
    {
        return "ShareMessage";
    }
}
