/*
 * Holds a starline games response: eight string fields plus the list of games shown by the
 * adapter.
 */
package com.dorvidor.ratan.matka.models;

import java.util.ArrayList;

public class StarlineGamesResponseModel {

    public String sn, jodi, fullsangam, halfsangam, doublepatti, triplepatti, single, singlepatti;
    public ArrayList<StarlineGameData> data;

}
