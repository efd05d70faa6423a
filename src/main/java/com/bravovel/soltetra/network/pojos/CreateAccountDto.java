/*
 * Request payload for creating an account: device ids, creation date, CUID, device token,
 * timestamp, invite URL and invitation code. All of these are set through setters, and there are
 * no getters. Through SoltetraSerializable it supplies the prefix GsonWrapper uses to name it.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class CreateAccountDto implements  SoltetraSerializable, Serializable {

    private String deviceID;
    private String secondaryDeviceID;
    private String creationDate;
    private String CUID;
    private String deviceToken;
    private String timestamp;
    private String inviteUrl;             //@inviteUrl: A string with unique invite url
    private Long invitationCode;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setSecondaryDeviceID(String secondaryDeviceID) {
        this.secondaryDeviceID = secondaryDeviceID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCUID(String CUID) {
        this.CUID = CUID;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setInvitationCode(Long invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * GsonWrapper prepends "yod." to this, so the wrapped JSON name becomes "yod.ModifyProfile".
     */
    @Override
    public String getPrefixName() {
        return "ModifyProfile";
    }
}
