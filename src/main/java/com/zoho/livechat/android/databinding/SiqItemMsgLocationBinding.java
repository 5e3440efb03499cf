/*
 * Wraps the siq_item_msg_location layout: a ConstraintLayout root, exposed both as rootView and as
 * siqMsgLocation, plus two required children. Callers use either inflate overload or call bind on
 * an existing root. bind looks the children up by id and throws a NullPointerException naming the
 * first one it cannot find.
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

import com.zoho.livechat.android.R;

public final class SiqItemMsgLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqLocationImage;

  @NonNull
  public final ConstraintLayout siqMsgLocation;

  private SiqItemMsgLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqLocationImage,
      @NonNull ConstraintLayout siqMsgLocation) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqLocationImage = siqLocationImage;
    this.siqMsgLocation = siqMsgLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to
    // parent. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.siq_item_msg_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only connector_view and siq_location_image are checked. If both are missing, only
    // connector_view is reported, because it is looked up first.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_location_image;
      ImageView siqLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationImage == null) {
        break missingId;
      }

      // siqMsgLocation is the root cast, so it needs no lookup. A root of another type throws
      // ClassCastException.
      ConstraintLayout siqMsgLocation = (ConstraintLayout) rootView;

      return new SiqItemMsgLocationBinding((ConstraintLayout) rootView, connectorView,
          siqLocationImage, siqMsgLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
