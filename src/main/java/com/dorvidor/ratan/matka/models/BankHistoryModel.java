/*
 * Holds four bank-detail strings as public fields, without checks.
 */
package com.dorvidor.ratan.matka.models;

public class BankHistoryModel {
    public String accountHolderName, accountNumber, ifsc, number;
}
