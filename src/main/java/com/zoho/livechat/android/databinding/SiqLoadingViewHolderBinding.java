/*
 * Wraps the siq_loading_view_holder layout, a ConstraintLayout root holding a ProgressBar and a
 * MobilistenTextView. inflate builds the tree and hands it to bind. bind finds the progress bar
 * first and then the text view, and returns the binding only when both exist; otherwise it throws
 * naming the absent id.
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

public final class SiqLoadingViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MobilistenTextView textLoadingMessages;

  private SiqLoadingViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull MobilistenTextView textLoadingMessages) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textLoadingMessages = textLoadingMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent feeds only the root's layout params during inflation, and attaching is done
   * afterwards by hand. When attachToParent is true, the parent must not be null or addView
   * throws.
   */
  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_loading_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqLoadingViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_loading_messages;
      // The found view is assigned as a MobilistenTextView, so a view with this id of another type
      // fails with ClassCastException rather than the missing-view error.
      MobilistenTextView textLoadingMessages = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingMessages == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a layout whose root is another type throws
      // ClassCastException.
      return new SiqLoadingViewHolderBinding((ConstraintLayout) rootView, progressBar,
          textLoadingMessages);
    }
    // id holds whichever lookup failed. If progress_bar is found but text_loading_messages is
    // absent, the message ends with the resource name of text_loading_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
