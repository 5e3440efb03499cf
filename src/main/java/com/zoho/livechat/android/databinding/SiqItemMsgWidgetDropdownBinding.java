/*
 * Binds the views of the dropdown chat-card layout to typed fields. inflate builds the layout and
 * passes its root to bind, or callers pass an existing root to bind themselves. bind looks up
 * seven child views by id and casts the root to ConstraintLayout. The cast comes before the last
 * lookup, and the first missing id stops everything with a NullPointerException naming it. The
 * finished binding holds only final references and does no further lookups.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetDropdownBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot and also exposed as
     * siqChatCardTypeDropdown.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget class with this id is accepted.
     */
    @NonNull
    public final View connectorView;

    @NonNull
    public final ImageView siqChatCardDropdownButton;

    @NonNull
    public final RelativeLayout siqChatCardDropdownButtonParent;

    /**
     * Typed as TextView, so an EditText with this id also passes, since EditText extends TextView.
     */
    @NonNull
    public final TextView siqChatCardDropdownEdittext;

    @NonNull
    public final LinearLayout siqChatCardDropdownParent;

    @NonNull
    public final ImageView siqChatCardImage;

    /**
     * The same object as rootView, obtained by a cast in bind.
     */
    @NonNull
    public final ConstraintLayout siqChatCardTypeDropdown;

    @NonNull
    public final TextView siqDropdownTimetextview;

    /**
     * Private so that every instance comes from bind, after each view has been checked for null.
     */
    private SiqItemMsgWidgetDropdownBinding(@NonNull ConstraintLayout rootView,
        @NonNull View connectorView, @NonNull ImageView siqChatCardDropdownButton,
        @NonNull RelativeLayout siqChatCardDropdownButtonParent,
        @NonNull TextView siqChatCardDropdownEdittext,
        @NonNull LinearLayout siqChatCardDropdownParent, @NonNull ImageView siqChatCardImage,
        @NonNull ConstraintLayout siqChatCardTypeDropdown,
        @NonNull TextView siqDropdownTimetextview) {
        this.rootView = rootView;
        this.connectorView = connectorView;
        this.siqChatCardDropdownButton = siqChatCardDropdownButton;
        this.siqChatCardDropdownButtonParent = siqChatCardDropdownButtonParent;
        this.siqChatCardDropdownEdittext = siqChatCardDropdownEdittext;
        this.siqChatCardDropdownParent = siqChatCardDropdownParent;
        this.siqChatCardImage = siqChatCardImage;
        this.siqChatCardTypeDropdown = siqChatCardTypeDropdown;
        this.siqDropdownTimetextview = siqDropdownTimetextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root rather than the parent; when attachToParent
        // is true, parent must be non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // Storing each id before its lookup means that, after a break, id names the view that
            // was not found.
            id = R.id.connector_view;
            View connectorView = ViewBindings.findChildViewById(rootView, id);
            if (connectorView == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_dropdown_button;
            ImageView siqChatCardDropdownButton = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDropdownButton == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_dropdown_button_parent;
            RelativeLayout siqChatCardDropdownButtonParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDropdownButtonParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_dropdown_edittext;
            TextView siqChatCardDropdownEdittext = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDropdownEdittext == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_dropdown_parent;
            LinearLayout siqChatCardDropdownParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDropdownParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_image;
            ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardImage == null) {
                break missingId;
            }

            // Because this cast comes before the timetextview lookup, a root that is not a
            // ConstraintLayout throws ClassCastException, even when siq_dropdown_timetextview is
            // also missing.
            ConstraintLayout siqChatCardTypeDropdown = (ConstraintLayout) rootView;

            id = R.id.siq_dropdown_timetextview;
            // The last required view; if it is missing, the error names siq_dropdown_timetextview,
            // since id was set just above.
            TextView siqDropdownTimetextview = ViewBindings.findChildViewById(rootView, id);
            if (siqDropdownTimetextview == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetDropdownBinding((ConstraintLayout) rootView, connectorView,
                    siqChatCardDropdownButton, siqChatCardDropdownButtonParent,
                    siqChatCardDropdownEdittext, siqChatCardDropdownParent, siqChatCardImage,
                    siqChatCardTypeDropdown, siqDropdownTimetextview);
        }
        // Converts the id into its full resource name, in package:id/entry form, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
