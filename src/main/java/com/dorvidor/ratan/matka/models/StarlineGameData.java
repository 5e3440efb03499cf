/*
 * Holds one starline game as strings; the list adapter reads name, result and is_open.
 */
package com.dorvidor.ratan.matka.models;

public class StarlineGameData {

    public String name, name2, market, result, days, close, time, is_close, is_open;

}
