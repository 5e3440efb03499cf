/*
 * Binds one message-action item: an icon and a text label inside a ConstraintLayout that is also
 * the item root. inflate builds R.layout.mobilisten_item_message_action and passes it to bind.
 * bind resolves the icon, then the text, by ID and throws on the first absent one; the container
 * field is taken from the root itself.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class MobilistenItemMessageActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView siqMessageActionIcon;

  @NonNull
  public final TextView siqMessageActionText;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout siqMsgTextLayout;

  private MobilistenItemMessageActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView siqMessageActionIcon, @NonNull TextView siqMessageActionText,
      @NonNull ConstraintLayout siqMsgTextLayout) {
    this.rootView = rootView;
    this.siqMessageActionIcon = siqMessageActionIcon;
    this.siqMessageActionText = siqMessageActionText;
    this.siqMsgTextLayout = siqMsgTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilistenItemMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilistenItemMessageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobilisten_item_message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilistenItemMessageActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is rewritten before each search, so the failure path below reads the ID of the view
      // that was not found.
      id = R.id.siq_message_action_icon;
      ImageView siqMessageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageActionIcon == null) {
        break missingId;
      }

      id = R.id.siq_message_action_text;
      TextView siqMessageActionText = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageActionText == null) {
        break missingId;
      }

      // Obtained by casting the root after both lookups succeed, since the child search cannot
      // return the root itself. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout siqMsgTextLayout = (ConstraintLayout) rootView;

      return new MobilistenItemMessageActionBinding((ConstraintLayout) rootView,
          siqMessageActionIcon, siqMessageActionText, siqMsgTextLayout);
    }
    // For example, an item whose text view is missing ends here with id equal to
    // R.id.siq_message_action_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
