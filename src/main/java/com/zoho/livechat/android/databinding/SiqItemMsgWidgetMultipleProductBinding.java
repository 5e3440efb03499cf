/*
 * Binds the smallest card layout here, which exposes just a connector view and an inner
 * ConstraintLayout under a ConstraintLayout root. inflate creates the layout and calls bind, and
 * bind resolves the two ids in order, throwing a NullPointerException that names the first one it
 * does not find. The root is kept both as the binding root and as
 * siqChatCardTypeMultipleProductParent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class SiqItemMsgWidgetMultipleProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ConstraintLayout siqChatCardTypeMultipleProductParent;

  /**
   * A ConstraintLayout child found by id. Callers fill it with product views themselves, since
   * this binding adds none.
   */
  @NonNull
  public final ConstraintLayout siqWidgetMultipleProductFlexParent;

  private SiqItemMsgWidgetMultipleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView,
      @NonNull ConstraintLayout siqChatCardTypeMultipleProductParent,
      @NonNull ConstraintLayout siqWidgetMultipleProductFlexParent) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardTypeMultipleProductParent = siqChatCardTypeMultipleProductParent;
    this.siqWidgetMultipleProductFlexParent = siqWidgetMultipleProductFlexParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is false here, whatever value the caller passed.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_multiple_product, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error can name it after a break.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      // Not a lookup; the cast requires the inflated root to be a ConstraintLayout.
      ConstraintLayout siqChatCardTypeMultipleProductParent = (ConstraintLayout) rootView;

      // Checked after connector_view, so when both are missing only connector_view is reported.
      id = R.id.siq_widget_multipleProduct_flex_parent;
      ConstraintLayout siqWidgetMultipleProductFlexParent = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetMultipleProductFlexParent == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetMultipleProductBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardTypeMultipleProductParent, siqWidgetMultipleProductFlexParent);
    }
    // Runs only after a break, so a successful bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
