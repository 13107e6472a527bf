/*
 * Holds a success flag and a msg text, both read-only here.
 */
package com.melrivik.model;

public class FeedbackResModel {
    String success;
    String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
