/*
 * Wraps the image viewer layout so callers reach its toolbar and image pager through typed fields
 * instead of repeated ID lookups. Callers either use one of the two inflate methods, both of which
 * end in bind, or call bind on a view they already hold. bind resolves each child once, and the
 * fields stay fixed afterwards.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.ImagePager;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar siqChatimagesviewToolbar;

  @NonNull
  public final ImagePager siqImagepager;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar siqChatimagesviewToolbar, @NonNull ImagePager siqImagepager) {
    this.rootView = rootView;
    this.siqChatimagesviewToolbar = siqChatimagesviewToolbar;
    this.siqImagepager = siqImagepager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the view
    // is added by hand below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id holding the first ID that
    // was not found. With the toolbar present but the pager absent, the exception names
    // siq_imagepager.
    missingId: {
      id = R.id.siq_chatimagesview_toolbar;
      Toolbar siqChatimagesviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (siqChatimagesviewToolbar == null) {
        break missingId;
      }

      id = R.id.siq_imagepager;
      ImagePager siqImagepager = ViewBindings.findChildViewById(rootView, id);
      if (siqImagepager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentImageViewerBinding((ConstraintLayout) rootView, siqChatimagesviewToolbar,
          siqImagepager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
