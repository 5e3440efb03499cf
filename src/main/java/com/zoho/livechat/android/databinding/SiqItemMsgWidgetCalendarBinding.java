/*
 * Binds the views of the calendar chat-card layout to typed fields. inflate builds the layout and
 * passes its root to bind; callers holding an already inflated root call bind directly. bind looks
 * up six child views by id in a fixed order and casts the root to ConstraintLayout. The first
 * missing id ends the lookups with a NullPointerException that names it. Once built, the binding
 * holds only final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetCalendarBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; siqChatCardTypeCalendar refers to the same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so a widget of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View connectorView;

    @NonNull
    public final TextView siqCalendarTimetextview;

    @NonNull
    public final LinearLayout siqChatCardButton;

    @NonNull
    public final ImageView siqChatCardButtonIcon;

    @NonNull
    public final TextView siqChatCardButtonText;

    @NonNull
    public final ImageView siqChatCardImage;

    /**
     * Taken from the root by a cast rather than an id lookup, so it is the same view as rootView.
     */
    @NonNull
    public final ConstraintLayout siqChatCardTypeCalendar;

    /**
     * Private so that only bind, after its null checks, creates instances.
     */
    private SiqItemMsgWidgetCalendarBinding(@NonNull ConstraintLayout rootView,
        @NonNull View connectorView, @NonNull TextView siqCalendarTimetextview,
        @NonNull LinearLayout siqChatCardButton, @NonNull ImageView siqChatCardButtonIcon,
        @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage,
        @NonNull ConstraintLayout siqChatCardTypeCalendar) {
        this.rootView = rootView;
        this.connectorView = connectorView;
        this.siqCalendarTimetextview = siqCalendarTimetextview;
        this.siqChatCardButton = siqChatCardButton;
        this.siqChatCardButtonIcon = siqChatCardButtonIcon;
        this.siqChatCardButtonText = siqChatCardButtonText;
        this.siqChatCardImage = siqChatCardImage;
        this.siqChatCardTypeCalendar = siqChatCardTypeCalendar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root instead of the parent; parent, if
        // given, only provides layout params, and a true attachToParent requires it to be
        // non-null.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // Ids are checked in this order and only the first absent one is reported; with both
            // connector_view and siq_chat_card_image missing, the message names connector_view.
            id = R.id.connector_view;
            View connectorView = ViewBindings.findChildViewById(rootView, id);
            if (connectorView == null) {
                break missingId;
            }

            id = R.id.siq_calendar_timetextview;
            TextView siqCalendarTimetextview = ViewBindings.findChildViewById(rootView, id);
            if (siqCalendarTimetextview == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_button;
            LinearLayout siqChatCardButton = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardButton == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_button_icon;
            ImageView siqChatCardButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardButtonIcon == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_button_text;
            TextView siqChatCardButtonText = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardButtonText == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_image;
            ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardImage == null) {
                break missingId;
            }

            // The root is not among its own descendants, so it is cast rather than searched for; a
            // root of another class throws ClassCastException here.
            ConstraintLayout siqChatCardTypeCalendar = (ConstraintLayout) rootView;

            return new SiqItemMsgWidgetCalendarBinding((ConstraintLayout) rootView, connectorView,
                    siqCalendarTimetextview, siqChatCardButton, siqChatCardButtonIcon,
                    siqChatCardButtonText, siqChatCardImage, siqChatCardTypeCalendar);
        }
        // Builds the message from the resource name of the id stored just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
