/*
 * Binds a message-actions list: a RecyclerView inside a ConstraintLayout that is the layout root.
 * The inflate overloads inflate R.layout.mobilisten_message_actions_list detached and call bind.
 * bind finds the RecyclerView by ID or throws with its resource name. The container field and
 * getRoot share the same root.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class MobilistenMessageActionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mobilistenMessageActionsRecyclerView;

  /**
   * Alias of rootView, assigned by casting in bind.
   */
  @NonNull
  public final ConstraintLayout siqMessageActionsList;

  private MobilistenMessageActionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mobilistenMessageActionsRecyclerView,
      @NonNull ConstraintLayout siqMessageActionsList) {
    this.rootView = rootView;
    this.mobilistenMessageActionsRecyclerView = mobilistenMessageActionsRecyclerView;
    this.siqMessageActionsList = siqMessageActionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilistenMessageActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilistenMessageActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value adds the view below, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mobilisten_message_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilistenMessageActionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only searched child; if it is absent, id is already
      // R.id.mobilisten_message_actions_recycler_view when the block exits.
      id = R.id.mobilisten_message_actions_recycler_view;
      RecyclerView mobilistenMessageActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mobilistenMessageActionsRecyclerView == null) {
        break missingId;
      }

      // Cast rather than searched, because the root is not among its own children.
      ConstraintLayout siqMessageActionsList = (ConstraintLayout) rootView;

      return new MobilistenMessageActionsListBinding((ConstraintLayout) rootView,
          mobilistenMessageActionsRecyclerView, siqMessageActionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
