/*
 * Wraps the siq_item_timeslot_times layout so callers reach its views through fields instead of
 * repeated lookups. The root is a CardView that holds a LinearLayout, a TextView and a
 * RelativeLayout. Both inflate overloads end in bind. bind resolves each child by id in a fixed
 * order and builds the binding only when all three are present. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemTimeslotTimesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout siqTimeslotParent;

  @NonNull
  public final TextView siqTimeslotText;

  @NonNull
  public final RelativeLayout siqTimeslotView;

  private SiqItemTimeslotTimesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout siqTimeslotParent, @NonNull TextView siqTimeslotText,
      @NonNull RelativeLayout siqTimeslotView) {
    this.rootView = rootView;
    this.siqTimeslotParent = siqTimeslotParent;
    this.siqTimeslotText = siqTimeslotText;
    this.siqTimeslotView = siqTimeslotView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemTimeslotTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the parent can supply the root's layout
   * params, and then attaches by hand when asked. If attachToParent is true, the parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static SiqItemTimeslotTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_timeslot_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTimeslotTimesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.siq_timeslot_parent;
      LinearLayout siqTimeslotParent = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeslotParent == null) {
        break missingId;
      }

      id = R.id.siq_timeslot_text;
      TextView siqTimeslotText = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeslotText == null) {
        break missingId;
      }

      id = R.id.siq_timeslot_view;
      RelativeLayout siqTimeslotView = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeslotView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new SiqItemTimeslotTimesBinding((CardView) rootView, siqTimeslotParent, siqTimeslotText,
          siqTimeslotView);
    }
    // This point is reached only through a break, so id holds the lookup that failed. For example,
    // if the parent and the text are found but siq_timeslot_view is not, the message carries the
    // resource name of siq_timeslot_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
