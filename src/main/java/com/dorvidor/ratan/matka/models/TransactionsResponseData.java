package com.dorvidor.ratan.matka.models;

/**
 * One row of the "transaction" reply; created_at is in epoch seconds.
 */
public class TransactionsResponseData {

    /**
     * created_at holds epoch seconds as text. Multiply it by 1000 to get milliseconds.
     */
    public String remark, amount, created_at, date;

}
