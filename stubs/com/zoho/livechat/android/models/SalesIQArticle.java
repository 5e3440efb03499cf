package com.zoho.livechat.android.models;

/**
 * Stand-in for the chat SDK's SalesIQArticle (the SDK is not served by any registry): the article
 * model of the older public API.
 */
public class SalesIQArticle {

    private final String id;
    private final String title;

    public SalesIQArticle(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
