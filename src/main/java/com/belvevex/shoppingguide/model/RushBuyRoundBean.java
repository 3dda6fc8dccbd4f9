/*
 * Holds one rush-buy round from the list that fetchDdqRounds returns. It implements Serializable,
 * and only deserialization sets its fields.
 */
package com.belvevex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次：round 为场次时间，round_show 为标签文字，status 1 为正在抢
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
