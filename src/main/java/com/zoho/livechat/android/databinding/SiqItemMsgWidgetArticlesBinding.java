/*
 * Binds the views of the articles chat-card layout to typed fields, so callers do not look them up
 * by hand. A caller either uses inflate, which builds the layout and passes its root to bind, or
 * passes an already inflated root straight to bind. bind looks up ten child views by id in a fixed
 * order, casts the root itself to ConstraintLayout, and hands everything to the private
 * constructor. The first id with no matching view stops the lookups with a NullPointerException
 * naming that id. After construction the binding only holds final references and never searches
 * the hierarchy again.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetArticlesBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; the same object is also exposed
     * as siqChatCardTypeArticles.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView siqArticleWidgetTimetextview;

    /**
     * Only the view reference is held here; nothing in this class sets an adapter or layout
     * manager on either list.
     */
    @NonNull
    public final RecyclerView siqChatCardArticlesList;

    @NonNull
    public final LinearLayout siqChatCardArticlesListParent;

    @NonNull
    public final LinearLayout siqChatCardArticlesParent;

    @NonNull
    public final TextView siqChatCardArticlesTitle;

    @NonNull
    public final TextView siqChatCardDescription;

    @NonNull
    public final ImageView siqChatCardImage;

    @NonNull
    public final RecyclerView siqChatCardLinksActionlist;

    @NonNull
    public final LinearLayout siqChatCardLinksActionlistParent;

    @NonNull
    public final TextView siqChatCardText;

    /**
     * Not found by id but taken from the root by a cast, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout siqChatCardTypeArticles;

    /**
     * Private so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private SiqItemMsgWidgetArticlesBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView siqArticleWidgetTimetextview, @NonNull RecyclerView siqChatCardArticlesList,
        @NonNull LinearLayout siqChatCardArticlesListParent,
        @NonNull LinearLayout siqChatCardArticlesParent, @NonNull TextView siqChatCardArticlesTitle,
        @NonNull TextView siqChatCardDescription, @NonNull ImageView siqChatCardImage,
        @NonNull RecyclerView siqChatCardLinksActionlist,
        @NonNull LinearLayout siqChatCardLinksActionlistParent,
        @NonNull TextView siqChatCardText,
        @NonNull ConstraintLayout siqChatCardTypeArticles) {
        this.rootView = rootView;
        this.siqArticleWidgetTimetextview = siqArticleWidgetTimetextview;
        this.siqChatCardArticlesList = siqChatCardArticlesList;
        this.siqChatCardArticlesListParent = siqChatCardArticlesListParent;
        this.siqChatCardArticlesParent = siqChatCardArticlesParent;
        this.siqChatCardArticlesTitle = siqChatCardArticlesTitle;
        this.siqChatCardDescription = siqChatCardDescription;
        this.siqChatCardImage = siqChatCardImage;
        this.siqChatCardLinksActionlist = siqChatCardLinksActionlist;
        this.siqChatCardLinksActionlistParent = siqChatCardLinksActionlistParent;
        this.siqChatCardText = siqChatCardText;
        this.siqChatCardTypeArticles = siqChatCardTypeArticles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root rather than the parent,
        // while a non-null parent still supplies the root's layout params; attaching is done by
        // hand just below.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind search only beneath root, so attaching it first does not change what
        // bind finds.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout that is the root of this layout, with all ten ids
     * present somewhere beneath it.
     */
    @NonNull
    public static SiqItemMsgWidgetArticlesBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so after a break id still names the view
            // that was missing.
            id = R.id.siq_article_widget_timetextview;
            TextView siqArticleWidgetTimetextview = ViewBindings.findChildViewById(rootView, id);
            if (siqArticleWidgetTimetextview == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_articles_list;
            RecyclerView siqChatCardArticlesList = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardArticlesList == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_articles_list_parent;
            LinearLayout siqChatCardArticlesListParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardArticlesListParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_articles_parent;
            LinearLayout siqChatCardArticlesParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardArticlesParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_articles_title;
            TextView siqChatCardArticlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardArticlesTitle == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_description;
            TextView siqChatCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDescription == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_image;
            ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardImage == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_links_actionlist;
            RecyclerView siqChatCardLinksActionlist = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardLinksActionlist == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_links_actionlist_parent;
            LinearLayout siqChatCardLinksActionlistParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardLinksActionlistParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_text;
            TextView siqChatCardText = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardText == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the root cannot be found
            // by its own id and is cast instead; a root that is not a ConstraintLayout throws
            // ClassCastException here, after all ten lookups have passed.
            ConstraintLayout siqChatCardTypeArticles = (ConstraintLayout) rootView;

            return new SiqItemMsgWidgetArticlesBinding((ConstraintLayout) rootView,
                    siqArticleWidgetTimetextview, siqChatCardArticlesList,
                    siqChatCardArticlesListParent, siqChatCardArticlesParent,
                    siqChatCardArticlesTitle, siqChatCardDescription, siqChatCardImage,
                    siqChatCardLinksActionlist, siqChatCardLinksActionlistParent,
                    siqChatCardText, siqChatCardTypeArticles);
        }
        // Turns the numeric id into its full resource name; for example, a missing
        // siq_chat_card_text gives a message ending in ":id/siq_chat_card_text", with the package
        // before the colon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
