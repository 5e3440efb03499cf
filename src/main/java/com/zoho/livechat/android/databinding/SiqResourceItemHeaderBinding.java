/*
 * Wraps the siq_resource_item_header layout, whose ConstraintLayout root holds a background View,
 * an AppCompatImageView named for expand or collapse, and a title TextView. inflate produces the
 * view tree and passes it to bind. bind looks up the background, then the image, then the title,
 * and builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqResourceItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View siqResourceHeaderBackgroundView;

  @NonNull
  public final AppCompatImageView siqResourceHeaderExpandOrCollapse;

  @NonNull
  public final TextView siqResourceHeaderTitle;

  private SiqResourceItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View siqResourceHeaderBackgroundView,
      @NonNull AppCompatImageView siqResourceHeaderExpandOrCollapse,
      @NonNull TextView siqResourceHeaderTitle) {
    this.rootView = rootView;
    this.siqResourceHeaderBackgroundView = siqResourceHeaderBackgroundView;
    this.siqResourceHeaderExpandOrCollapse = siqResourceHeaderExpandOrCollapse;
    this.siqResourceHeaderTitle = siqResourceHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only for the root's layout params, and attaching is done
   * here by hand when requested. If attachToParent is true, a null parent makes addView throw.
   */
  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_resource_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqResourceItemHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.siq_resource_header_background_view;
      View siqResourceHeaderBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderBackgroundView == null) {
        break missingId;
      }

      id = R.id.siq_resource_header_expand_or_collapse;
      // Typed as AppCompatImageView, so a view with this id of an unrelated class fails with
      // ClassCastException instead of the missing-view error.
      AppCompatImageView siqResourceHeaderExpandOrCollapse = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderExpandOrCollapse == null) {
        break missingId;
      }

      id = R.id.siq_resource_header_title;
      TextView siqResourceHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before a binding is created.
      return new SiqResourceItemHeaderBinding((ConstraintLayout) rootView,
          siqResourceHeaderBackgroundView, siqResourceHeaderExpandOrCollapse, siqResourceHeaderTitle);
    }
    // Reached only by a break, with id left at the failed lookup. For example, if the background
    // view and the image are found but siq_resource_header_title is not, the message names
    // siq_resource_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
