package com.zoho.livechat.android.models;

/**
 * Stand-in for the chat SDK's SalesIQChat (the SDK is not served by any registry): a conversation,
 * with the fields that the chat screen reads and changes. Chats are kept by CursorUtility, in memory.
 */
public class SalesIQChat {

    private boolean botAttender;
    private boolean triggeredChat;
    private String chid;
    private String convID;
    private String visitorid;
    private String rchatid;
    private String departmentName;
    private String draft;
    private int status;
    private long waitingTimerStartTime;

    public SalesIQChat() {
    }

    public SalesIQChat(String chid, String convID, String visitorid, int status) {
        this.chid = chid;
        this.convID = convID;
        this.visitorid = visitorid;
        this.status = status;
    }

    public boolean isBotAttender() {
        return botAttender;
    }

    public boolean isTriggeredChat() {
        return triggeredChat;
    }

    public String getChid() {
        return chid;
    }

    public String getConvID() {
        return convID;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public String getRchatid() {
        return rchatid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getWaitingTimerStartTime() {
        return waitingTimerStartTime;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /** The queue position is shown only for a chat still waiting for an operator (status 2). */
    public boolean canShowQueue() {
        return status == 2;
    }
}
