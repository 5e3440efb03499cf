/*
 * Binds one message-operation row, made of an icon and a label inside a ConstraintLayout root.
 * inflate creates the row from R.layout.item_message_operation, detached unless attachToParent
 * asks for addView. bind resolves the icon and label by ID and throws for whichever is missing
 * first. messageOperationParent is the root itself, so it needs no lookup.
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
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOperation;

  /**
   * Same instance as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout messageOperationParent;

  @NonNull
  public final MobilistenTextView textOperation;

  private ItemMessageOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOperation, @NonNull ConstraintLayout messageOperationParent,
      @NonNull MobilistenTextView textOperation) {
    this.rootView = rootView;
    this.imageOperation = imageOperation;
    this.messageOperationParent = messageOperationParent;
    this.textOperation = textOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOperationBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so when both are absent the exception names
    // image_operation.
    missingId: {
      id = R.id.image_operation;
      ImageView imageOperation = ViewBindings.findChildViewById(rootView, id);
      if (imageOperation == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, because the child search does not match the
      // root's own ID.
      ConstraintLayout messageOperationParent = (ConstraintLayout) rootView;

      id = R.id.text_operation;
      MobilistenTextView textOperation = ViewBindings.findChildViewById(rootView, id);
      if (textOperation == null) {
        break missingId;
      }

      return new ItemMessageOperationBinding((ConstraintLayout) rootView, imageOperation,
          messageOperationParent, textOperation);
    }
    // Only the break paths reach here; id is the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
