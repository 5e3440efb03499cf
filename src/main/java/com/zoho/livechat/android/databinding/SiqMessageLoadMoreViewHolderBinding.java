/*
 * Wraps the siq_message_load_more_view_holder layout: a ConstraintLayout root with two line Views,
 * a background View, a ProgressBar and a TextView. bind resolves the five children in the order
 * left line, background, loader, right line, text. It throws on the first one that is absent, so a
 * returned binding always has every field set. Both inflate overloads create the tree and delegate
 * to bind.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqMessageLoadMoreViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View loadMoreBackground;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView textLoadMore;

  private SiqMessageLoadMoreViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftLine, @NonNull View loadMoreBackground, @NonNull ProgressBar loader,
      @NonNull View rightLine, @NonNull TextView textLoadMore) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.loadMoreBackground = loadMoreBackground;
    this.loader = loader;
    this.rightLine = rightLine;
    this.textLoadMore = textLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to build the root's layout params, and attaching is
   * done manually afterwards. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_message_load_more_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.load_more_background;
      View loadMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreBackground == null) {
        break missingId;
      }

      // The loader is the only child looked up with a typed result in the middle of the sequence.
      // A view with this id that is not a ProgressBar would raise ClassCastException, not the
      // missing-view error.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.text_load_more;
      TextView textLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadMore == null) {
        break missingId;
      }

      // Every child is non-null by this point. The root must be a ConstraintLayout, or this cast
      // throws.
      return new SiqMessageLoadMoreViewHolderBinding((ConstraintLayout) rootView, leftLine,
          loadMoreBackground, loader, rightLine, textLoadMore);
    }
    // id holds the first missing child in the lookup order. For example, if left_line is present
    // but load_more_background is absent, the message names load_more_background, and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
