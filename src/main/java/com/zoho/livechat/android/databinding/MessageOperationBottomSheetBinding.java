/*
 * Binds the message-operation bottom sheet: a drag handle view and the RecyclerView listing
 * operations, under a ConstraintLayout root. The inflate overloads build
 * R.layout.message_operation_bottom_sheet and hand the root to bind. bind resolves both children
 * or throws, naming the first one it could not find.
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

public final class MessageOperationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragger;

  @NonNull
  public final RecyclerView recyclerViewMessageOperations;

  private MessageOperationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragger, @NonNull RecyclerView recyclerViewMessageOperations) {
    this.rootView = rootView;
    this.dragger = dragger;
    this.recyclerViewMessageOperations = recyclerViewMessageOperations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters. The view is added to the
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_operation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The dragger is looked up first, so a sheet missing both views reports R.id.dragger.
    missingId: {
      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.recycler_view_message_operations;
      RecyclerView recyclerViewMessageOperations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessageOperations == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MessageOperationBottomSheetBinding((ConstraintLayout) rootView, dragger,
          recyclerViewMessageOperations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
