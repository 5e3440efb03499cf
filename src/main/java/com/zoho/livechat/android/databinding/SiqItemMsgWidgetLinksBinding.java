/*
 * Binds the card layout that holds two scrolling lists, a link list and an action list, together
 * with an image and a connector view. Callers get an instance from inflate, which creates the
 * layout and then calls bind, or from bind directly on an existing root. bind checks six child ids
 * in order and stops at the first one it cannot find, reporting that id in a NullPointerException.
 * The root view is stored twice, once as the binding root and once as siqChatCardTypeLinks.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

/**
 * Only bind builds instances, because the constructor is private.
 */
public final class SiqItemMsgWidgetLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final AppCompatImageView siqChatCardImage;

  /**
   * A RecyclerView, so whatever code uses it must supply its own adapter and layout manager before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView siqChatCardLinksActionlist;

  @NonNull
  public final LinearLayout siqChatCardLinksActionlistLayout;

  @NonNull
  public final LinearLayout siqChatCardLinksActionlistParent;

  /**
   * A second, separate RecyclerView. It must not be confused with siqChatCardLinksActionlist when
   * attaching adapters.
   */
  @NonNull
  public final RecyclerView siqChatCardLinksList;

  /**
   * Holds the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeLinks;

  private SiqItemMsgWidgetLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull AppCompatImageView siqChatCardImage,
      @NonNull RecyclerView siqChatCardLinksActionlist,
      @NonNull LinearLayout siqChatCardLinksActionlistLayout,
      @NonNull LinearLayout siqChatCardLinksActionlistParent,
      @NonNull RecyclerView siqChatCardLinksList,
      @NonNull ConstraintLayout siqChatCardTypeLinks) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLinksActionlist = siqChatCardLinksActionlist;
    this.siqChatCardLinksActionlistLayout = siqChatCardLinksActionlistLayout;
    this.siqChatCardLinksActionlistParent = siqChatCardLinksActionlistParent;
    this.siqChatCardLinksList = siqChatCardLinksList;
    this.siqChatCardTypeLinks = siqChatCardTypeLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root even when a parent is given. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false);
    if (attachToParent) {
      // This throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the one reported if that lookup
    // fails.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      AppCompatImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // Two RecyclerViews and two LinearLayouts follow, and each is a separate required id.
      // Removing any of them from the layout makes bind throw at that step.
      id = R.id.siq_chat_card_links_actionlist;
      RecyclerView siqChatCardLinksActionlist = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlist == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_layout;
      LinearLayout siqChatCardLinksActionlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistLayout == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_parent;
      LinearLayout siqChatCardLinksActionlistParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_list;
      RecyclerView siqChatCardLinksList = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksList == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by an id lookup, so the layout's root element
      // must be a ConstraintLayout.
      ConstraintLayout siqChatCardTypeLinks = (ConstraintLayout) rootView;

      return new SiqItemMsgWidgetLinksBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardLinksActionlist, siqChatCardLinksActionlistLayout,
          siqChatCardLinksActionlistParent, siqChatCardLinksList, siqChatCardTypeLinks);
    }
    // Reached only through a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
