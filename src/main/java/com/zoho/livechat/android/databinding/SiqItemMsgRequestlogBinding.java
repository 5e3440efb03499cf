/*
 * Binds the siq_item_msg_requestlog layout, giving direct access to its ConstraintLayout root
 * (also held as siqMsgLog), a connector view and a TextView stored as siqLogButton. Either inflate
 * overload builds the root and hands it to bind. bind resolves the two children by id and throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgRequestlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final TextView siqLogButton;

  @NonNull
  public final ConstraintLayout siqMsgLog;

  private SiqItemMsgRequestlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull TextView siqLogButton,
      @NonNull ConstraintLayout siqMsgLog) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqLogButton = siqLogButton;
    this.siqMsgLog = siqMsgLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgRequestlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgRequestlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Because addView is a separate step,
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgRequestlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_log_button;
      // A view with this id that is not a TextView throws ClassCastException at this assignment,
      // because the lookup's generic result is cast here.
      TextView siqLogButton = ViewBindings.findChildViewById(rootView, id);
      if (siqLogButton == null) {
        break missingId;
      }

      // siqMsgLog is the root itself, cast rather than looked up, so it never triggers the
      // missing-id path.
      ConstraintLayout siqMsgLog = (ConstraintLayout) rootView;

      return new SiqItemMsgRequestlogBinding((ConstraintLayout) rootView, connectorView,
          siqLogButton, siqMsgLog);
    }
    // id still holds the value written just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
