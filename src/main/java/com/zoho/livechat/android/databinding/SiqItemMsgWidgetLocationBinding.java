/*
 * Binds the card layout that shows a location, with an image, a button made of an icon and a
 * label, and an inner card layout. The inflate overloads create the layout and pass its root to
 * bind, while bind can also be used alone on a view already inflated elsewhere. bind fills the
 * fields in a fixed order and gives up at the first absent child, throwing a NullPointerException
 * that names it. Once built, an instance only returns references and holds no other state.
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
 * Instances exist only after every required view was found, since the private constructor is
 * called from bind alone.
 */
public final class SiqItemMsgWidgetLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  /**
   * The clickable area as a LinearLayout, separate from the icon and text views nested in the
   * layout.
   */
  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final ImageView siqChatCardButtonIcon;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * The layout root itself, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeLocation;

  /**
   * An inner ConstraintLayout found by id, distinct from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout siqWidgetLocationCardLayout;

  private SiqItemMsgWidgetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull LinearLayout siqChatCardButton,
      @NonNull ImageView siqChatCardButtonIcon, @NonNull TextView siqChatCardButtonText,
      @NonNull ImageView siqChatCardImage, @NonNull ConstraintLayout siqChatCardTypeLocation,
      @NonNull ConstraintLayout siqWidgetLocationCardLayout) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonIcon = siqChatCardButtonIcon;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypeLocation = siqChatCardTypeLocation;
    this.siqWidgetLocationCardLayout = siqWidgetLocationCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the card root and not the parent.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view, for example
    // R.id.siq_chat_card_button_text if only the button label is absent.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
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

      // Cast from the root, so a layout whose root is another ViewGroup fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout siqChatCardTypeLocation = (ConstraintLayout) rootView;

      id = R.id.siq_widget_location_card_layout;
      ConstraintLayout siqWidgetLocationCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetLocationCardLayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetLocationBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButton, siqChatCardButtonIcon, siqChatCardButtonText, siqChatCardImage,
          siqChatCardTypeLocation, siqWidgetLocationCardLayout);
    }
    // The resource name gives the full id, including the package and type, in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
