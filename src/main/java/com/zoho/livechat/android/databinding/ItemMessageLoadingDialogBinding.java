/*
 * Binds the message-loading dialog layout: a modal background, an inner loading layout, a progress
 * bar and a loading-text view, all typed fields fixed at bind time. Both inflate overloads inflate
 * R.layout.item_message_loading_dialog detached and pass the root to bind. bind resolves the four
 * children and throws on the first one missing. The dialog's outer layout is the root, so
 * layoutMessageLoadingDialog and getRoot refer to one view.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutMessageLoadingDialog;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final View modalBackground;

  @NonNull
  public final MobilistenTextView textLoadingMessages;

  private ItemMessageLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMessageLoadingDialog, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout loadingLayout, @NonNull View modalBackground,
      @NonNull MobilistenTextView textLoadingMessages) {
    this.rootView = rootView;
    this.layoutMessageLoadingDialog = layoutMessageLoadingDialog;
    this.loader = loader;
    this.loadingLayout = loadingLayout;
    this.modalBackground = modalBackground;
    this.textLoadingMessages = textLoadingMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes layout parameters; the view is not attached until
    // addView below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup by casting the root, since a child search cannot find the root. If
      // the root is not a ConstraintLayout, this throws ClassCastException before any ID check.
      ConstraintLayout layoutMessageLoadingDialog = (ConstraintLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.modal_background;
      View modalBackground = ViewBindings.findChildViewById(rootView, id);
      if (modalBackground == null) {
        break missingId;
      }

      // Last lookup: if the loader, loading layout and background are found but this text view is
      // not, id is R.id.text_loading_messages when the block is left.
      id = R.id.text_loading_messages;
      MobilistenTextView textLoadingMessages = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingMessages == null) {
        break missingId;
      }

      return new ItemMessageLoadingDialogBinding((ConstraintLayout) rootView,
          layoutMessageLoadingDialog, loader, loadingLayout, modalBackground,
          textLoadingMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
