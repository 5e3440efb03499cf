/*
 * Holds one bet: a type string and three integer values.
 */
package com.dorvidor.ratan.matka.models;

public class BetModel {

    public String type;
    public int digit,pana,point;
}
