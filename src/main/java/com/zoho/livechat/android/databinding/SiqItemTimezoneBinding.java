/*
 * Wraps the siq_item_timezone layout, a LinearLayout root with two TextViews for an offset and a
 * title. inflate hands the new view to bind. bind looks up both children by id, offset first, and
 * either returns the binding or throws naming the absent id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siqTzOffset;

  @NonNull
  public final TextView siqTzTitle;

  private SiqItemTimezoneBinding(@NonNull LinearLayout rootView, @NonNull TextView siqTzOffset,
      @NonNull TextView siqTzTitle) {
    this.rootView = rootView;
    this.siqTzOffset = siqTzOffset;
    this.siqTzTitle = siqTzTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params, and attaching is
   * done by hand afterwards. When attachToParent is true the parent must be non-null, or addView
   * fails.
   */
  @NonNull
  public static SiqItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTimezoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.siq_tz_offset;
      TextView siqTzOffset = ViewBindings.findChildViewById(rootView, id);
      if (siqTzOffset == null) {
        break missingId;
      }

      id = R.id.siq_tz_title;
      TextView siqTzTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqTzTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new SiqItemTimezoneBinding((LinearLayout) rootView, siqTzOffset, siqTzTitle);
    }
    // id still holds the lookup that failed. If siq_tz_offset is found but siq_tz_title is not,
    // the exception text ends with the full resource name of siq_tz_title, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
