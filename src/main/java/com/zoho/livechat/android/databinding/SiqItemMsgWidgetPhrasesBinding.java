/*
 * Binds the card layout that lays out phrases in a FlexboxLayout, beside an image, a connector
 * view and an inner content layout. A caller inflates the layout through inflate or passes an
 * existing root to bind. bind resolves four child ids in a fixed order and throws a
 * NullPointerException that names the first one it cannot find. After binding, the object holds
 * only these view references, and the root doubles as siqChatCardTypePhrases.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.R;

/**
 * Constructed only by bind, so every field refers to a view that was present in the layout.
 */
public final class SiqItemMsgWidgetPhrasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final ConstraintLayout siqChatCardTypePhrases;

  @NonNull
  public final ConstraintLayout siqPhrasesCardContentLayout;

  /**
   * A FlexboxLayout from the flexbox library, which wraps its children onto new lines when they do
   * not fit in one row.
   */
  @NonNull
  public final FlexboxLayout siqPhrasesFlowlayout;

  private SiqItemMsgWidgetPhrasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull ConstraintLayout siqChatCardTypePhrases,
      @NonNull ConstraintLayout siqPhrasesCardContentLayout,
      @NonNull FlexboxLayout siqPhrasesFlowlayout) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypePhrases = siqChatCardTypePhrases;
    this.siqPhrasesCardContentLayout = siqPhrasesCardContentLayout;
    this.siqPhrasesFlowlayout = siqPhrasesFlowlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so that bind gets the card root rather than the parent it would
    // otherwise return.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_phrases, parent, false);
    if (attachToParent) {
      // The caller must provide a parent when it asks for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a failed lookup leaves the id to report.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, which requires a ConstraintLayout root.
      ConstraintLayout siqChatCardTypePhrases = (ConstraintLayout) rootView;

      id = R.id.siq_phrases_card_content_layout;
      ConstraintLayout siqPhrasesCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqPhrasesCardContentLayout == null) {
        break missingId;
      }

      // Last required lookup. If only this flex view is missing, the error names
      // R.id.siq_phrases_flowlayout.
      id = R.id.siq_phrases_flowlayout;
      FlexboxLayout siqPhrasesFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (siqPhrasesFlowlayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetPhrasesBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardTypePhrases, siqPhrasesCardContentLayout,
          siqPhrasesFlowlayout);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
