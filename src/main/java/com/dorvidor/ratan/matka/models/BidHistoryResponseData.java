package com.dorvidor.ratan.matka.models;

/**
 * One bet of the "games" reply; status "1" marks a win.
 */
public class BidHistoryResponseData {

    /**
     * Every value stays text, so status is compared as a string, e.g. "1".
     */
    public String date, amount, bazar, number, game, status;

}
