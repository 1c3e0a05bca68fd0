/*
 * Holds invitation data from the server. Gson maps ewm to inviteImage, invitation_sm to
 * invitationRemark and invitation_link to invitationLink. All three are strings and stay null when
 * their key is absent.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class InviteInfo {

    /**
     * The key is ewm while the field is inviteImage; search for both names when tracing.
     */
    @SerializedName(value = "ewm")
    private String inviteImage; //二维码地址

    @SerializedName(value = "invitation_sm")
    private String invitationRemark; //邀请说明

    @SerializedName(value = "invitation_link")
    private String invitationLink; //邀请链接地址

    public String getInvitationLink() {
        return invitationLink;
    }

    public String getInvitationRemark() {
        return invitationRemark;
    }

    public String getInviteImage() {
        return inviteImage;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    public void setInvitationRemark(String invitationRemark) {
        this.invitationRemark = invitationRemark;
    }

    public void setInviteImage(String inviteImage) {
        this.inviteImage = inviteImage;
    }
}
