/*
 * Wraps the siq_layout_launcher layout, whose FrameLayout root holds a badge TextView, an
 * ImageView and two FrameLayouts. bind looks up the badge, then the image, then
 * siq_launcher_layout, and then siq_parent_layout. Any absent child ends the build with an
 * exception naming it. The root is exposed twice, through getRoot and through
 * siqLauncherParentLayout. Both inflate overloads go through bind, so every field of a returned
 * binding is non-null.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqLayoutLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView siqLauncherBadge;

  @NonNull
  public final ImageView siqLauncherImage;

  @NonNull
  public final FrameLayout siqLauncherLayout;

  /**
   * The same view as the root; bind takes it from rootView, not from a child lookup.
   */
  @NonNull
  public final FrameLayout siqLauncherParentLayout;

  @NonNull
  public final FrameLayout siqParentLayout;

  private SiqLayoutLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull TextView siqLauncherBadge, @NonNull ImageView siqLauncherImage,
      @NonNull FrameLayout siqLauncherLayout, @NonNull FrameLayout siqLauncherParentLayout,
      @NonNull FrameLayout siqParentLayout) {
    this.rootView = rootView;
    this.siqLauncherBadge = siqLauncherBadge;
    this.siqLauncherImage = siqLauncherImage;
    this.siqLauncherLayout = siqLauncherLayout;
    this.siqLauncherParentLayout = siqLauncherParentLayout;
    this.siqParentLayout = siqParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqLayoutLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only so the root gets layout params, and attaches manually if requested. If
   * attachToParent is true, a null parent makes addView throw.
   */
  @NonNull
  public static SiqLayoutLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_layout_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqLayoutLauncherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.siq_launcher_badge;
      TextView siqLauncherBadge = ViewBindings.findChildViewById(rootView, id);
      if (siqLauncherBadge == null) {
        break missingId;
      }

      id = R.id.siq_launcher_image;
      ImageView siqLauncherImage = ViewBindings.findChildViewById(rootView, id);
      if (siqLauncherImage == null) {
        break missingId;
      }

      id = R.id.siq_launcher_layout;
      FrameLayout siqLauncherLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqLauncherLayout == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step has no failure branch and leaves id
      // as it was. The next lookup sets id again before it can fail. The root must be a
      // FrameLayout here and below, or a ClassCastException is thrown.
      FrameLayout siqLauncherParentLayout = (FrameLayout) rootView;

      id = R.id.siq_parent_layout;
      FrameLayout siqParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqParentLayout == null) {
        break missingId;
      }

      return new SiqLayoutLauncherBinding((FrameLayout) rootView, siqLauncherBadge,
          siqLauncherImage, siqLauncherLayout, siqLauncherParentLayout, siqParentLayout);
    }
    // id names the lookup that broke out. For example, if the badge, image and launcher layout are
    // all found but siq_parent_layout is not, the message carries the resource name of
    // siq_parent_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
