/*
 * Result of a save request: an int status code and the server's message text.
 */
package com.bravivo.lggs.model;

/**
 * 提交/修改结果信息
 * <p>
 * Answer of every save request (DataValue of the envelope): State 1 = 成功, 0 = 失败;
 * Message is the text the server wants shown.
 */
public class EditedResultInfo {

    /**
     * 结果状态 1 成功 0 失败
     */
    private int State;

    /**
     * 结果信息
     */
    private String Message;

    /**
     * An int, so a State missing from the JSON reads as 0, the failure code.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
