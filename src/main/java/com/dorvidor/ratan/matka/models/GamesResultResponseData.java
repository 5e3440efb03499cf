package com.dorvidor.ratan.matka.models;

/**
 * One market's result from the "home" reply.
 */
public class GamesResultResponseData {

    /**
     * result is kept as the server's text, e.g. 123-68-459.
     */
    public String name, result;

}
