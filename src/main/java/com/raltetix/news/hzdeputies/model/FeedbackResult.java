/*
 * Holds the reply to a submission: the Idx returned with it, a State flag, and Message and Token
 * strings. Idx reads 0 and State false until set, and the sample below shows Message and Token may
 * be null.
 */
package com.raltetix.news.hzdeputies.model;

public class FeedbackResult {

    /**
     * Idx : 30211
     * State : true
     * Message : null
     * Token : null
     */

    private int Idx;
    private boolean State;
    private String Message;
    private String Token;

    public int getIdx() {
        return Idx;
    }

    public void setIdx(int Idx) {
        this.Idx = Idx;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
