/*
 * Binds a centred image action view: a circular progress view, an action image and an inner action
 * layout inside a RelativeLayout root. Both inflate overloads build
 * R.layout.salesiq_center_image_message_action_view and send it to bind. bind resolves the three
 * children in order and throws, naming the first missing one. siqMsgAttImgMiddleview is the root
 * itself, so it and getRoot return one view.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

public final class SalesiqCenterImageMessageActionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressView siqImgProgressbar;

  @NonNull
  public final ImageView siqImgactionimage;

  @NonNull
  public final RelativeLayout siqImgactionview;

  /**
   * Same object as rootView; it is typed as RelativeLayout, so the layout root must be one.
   */
  @NonNull
  public final RelativeLayout siqMsgAttImgMiddleview;

  private SalesiqCenterImageMessageActionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressView siqImgProgressbar, @NonNull ImageView siqImgactionimage,
      @NonNull RelativeLayout siqImgactionview, @NonNull RelativeLayout siqMsgAttImgMiddleview) {
    this.rootView = rootView;
    this.siqImgProgressbar = siqImgProgressbar;
    this.siqImgactionimage = siqImgactionimage;
    this.siqImgactionview = siqImgactionview;
    this.siqMsgAttImgMiddleview = siqMsgAttImgMiddleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added only when attachToParent is true; with a null parent,
    // that flag must stay false.
    View root = inflater.inflate(R.layout.salesiq_center_image_message_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the report: progress bar, then action image, then action view.
    // A root lacking only the action view throws naming R.id.siq_imgactionview.
    missingId: {
      id = R.id.siq_img_progressbar;
      CircularProgressView siqImgProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqImgProgressbar == null) {
        break missingId;
      }

      id = R.id.siq_imgactionimage;
      ImageView siqImgactionimage = ViewBindings.findChildViewById(rootView, id);
      if (siqImgactionimage == null) {
        break missingId;
      }

      id = R.id.siq_imgactionview;
      RelativeLayout siqImgactionview = ViewBindings.findChildViewById(rootView, id);
      if (siqImgactionview == null) {
        break missingId;
      }

      // Cast, not searched, because the child search skips the root; a root of another type throws
      // ClassCastException here.
      RelativeLayout siqMsgAttImgMiddleview = (RelativeLayout) rootView;

      return new SalesiqCenterImageMessageActionViewBinding((RelativeLayout) rootView,
          siqImgProgressbar, siqImgactionimage, siqImgactionview, siqMsgAttImgMiddleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
