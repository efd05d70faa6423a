/*
 * Request body for restoring an account, holding device identifiers, a device token and optional
 * invitation data, all set through plain setters. getPrefixName supplies the fixed name
 * "RestoreProfile" declared by SoltetraSerializable.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class RestoreAccountRequestDto implements SoltetraSerializable, Serializable {
    private String deviceID;
    private String CUID;
    private String deviceToken;
    /**
     * Boxed, so it stays null until setInvitationCode is called.
     */
    private Long invitationCode;
    private String inviteUrl;

    public RestoreAccountRequestDto() {
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getCUID() {
        return CUID;
    }

    public void setCUID(String CUID) {
        this.CUID = CUID;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setInviteUrl(final String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setInvitationCode(final Long invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public String getPrefixName() {
        return "RestoreProfile";
    }
}
