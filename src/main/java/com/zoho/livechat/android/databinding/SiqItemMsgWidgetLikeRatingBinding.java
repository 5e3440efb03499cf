/*
 * Wraps one inflated chat-card layout that offers a like and a dislike option, and hands out typed
 * references to its views. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or calls bind on a view it already holds. bind resolves each
 * required child once, in a fixed order, and the resulting fields stay fixed for the life of the
 * object. If any required child cannot be found, binding fails with a NullPointerException naming
 * the first missing id.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class SiqItemMsgWidgetLikeRatingBinding implements ViewBinding {
  /**
   * Same object as siqChatCardTypeRatingLike, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by connector_view, an id that each of the other card bindings here also requires.
   */
  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardDislikeIcon;

  @NonNull
  public final LinearLayout siqChatCardDislikeParent;

  @NonNull
  public final TextView siqChatCardDislikeText;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final ImageView siqChatCardLikeIcon;

  @NonNull
  public final LinearLayout siqChatCardLikeParent;

  @NonNull
  public final LinearLayout siqChatCardLikeRatingParent;

  @NonNull
  public final TextView siqChatCardLikeText;

  @NonNull
  public final ConstraintLayout siqChatCardTypeRatingLike;

  @NonNull
  public final TextView siqWidgetLikeTimeView;

  /**
   * Takes views that bind has already resolved and does no lookup or checking of its own.
   */
  private SiqItemMsgWidgetLikeRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardDislikeIcon,
      @NonNull LinearLayout siqChatCardDislikeParent, @NonNull TextView siqChatCardDislikeText,
      @NonNull ImageView siqChatCardImage, @NonNull ImageView siqChatCardLikeIcon,
      @NonNull LinearLayout siqChatCardLikeParent, @NonNull LinearLayout siqChatCardLikeRatingParent,
      @NonNull TextView siqChatCardLikeText, @NonNull ConstraintLayout siqChatCardTypeRatingLike,
      @NonNull TextView siqWidgetLikeTimeView) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardDislikeIcon = siqChatCardDislikeIcon;
    this.siqChatCardDislikeParent = siqChatCardDislikeParent;
    this.siqChatCardDislikeText = siqChatCardDislikeText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLikeIcon = siqChatCardLikeIcon;
    this.siqChatCardLikeParent = siqChatCardLikeParent;
    this.siqChatCardLikeRatingParent = siqChatCardLikeRatingParent;
    this.siqChatCardLikeText = siqChatCardLikeText;
    this.siqChatCardTypeRatingLike = siqChatCardTypeRatingLike;
    this.siqWidgetLikeTimeView = siqWidgetLikeTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters suited to it. Attachment is done
    // separately below so that bind always receives the layout root; with attachToRoot set to
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false);
    // addView is called on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // A break out of this labelled block skips construction and falls through to the exception
    // below.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      // If the dislike icon is absent, the break happens here with id equal to
      // R.id.siq_chat_card_dislike_icon. The error then names that id, not connector_view, which
      // was checked before it.
      id = R.id.siq_chat_card_dislike_icon;
      ImageView siqChatCardDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dislike_parent;
      LinearLayout siqChatCardDislikeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dislike_text;
      TextView siqChatCardDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_icon;
      ImageView siqChatCardLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_parent;
      LinearLayout siqChatCardLikeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_rating_parent;
      LinearLayout siqChatCardLikeRatingParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeRatingParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_text;
      TextView siqChatCardLikeText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeText == null) {
        break missingId;
      }

      // Not a lookup, because the root itself is this view. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      ConstraintLayout siqChatCardTypeRatingLike = (ConstraintLayout) rootView;

      id = R.id.siq_widget_like_timeView;
      TextView siqWidgetLikeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetLikeTimeView == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new SiqItemMsgWidgetLikeRatingBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardDislikeIcon, siqChatCardDislikeParent, siqChatCardDislikeText,
          siqChatCardImage, siqChatCardLikeIcon, siqChatCardLikeParent, siqChatCardLikeRatingParent,
          siqChatCardLikeText, siqChatCardTypeRatingLike, siqWidgetLikeTimeView);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
