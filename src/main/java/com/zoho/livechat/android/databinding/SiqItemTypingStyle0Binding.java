/*
 * Wraps the siq_item_typing_style0 layout: a LinearLayout root holding three plain Views named as
 * typing circles. bind looks up the three circles by id in order and stops with an error at the
 * first one it cannot find. It exposes the root twice, through getRoot and through typingParent.
 * Both inflate overloads end in bind, so a binding exists only when all three circles were found.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemTypingStyle0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View siqTypingCircle1;

  @NonNull
  public final View siqTypingCircle2;

  @NonNull
  public final View siqTypingCircle3;

  /**
   * Refers to the same object as the root view; bind fills it from rootView, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout typingParent;

  private SiqItemTypingStyle0Binding(@NonNull LinearLayout rootView,
      @NonNull View siqTypingCircle1, @NonNull View siqTypingCircle2,
      @NonNull View siqTypingCircle3, @NonNull LinearLayout typingParent) {
    this.rootView = rootView;
    this.siqTypingCircle1 = siqTypingCircle1;
    this.siqTypingCircle2 = siqTypingCircle2;
    this.siqTypingCircle3 = siqTypingCircle3;
    this.typingParent = typingParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemTypingStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only so the root gets layout params, then attaches it
   * manually. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static SiqItemTypingStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_typing_style0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTypingStyle0Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.siq_typing_circle1;
      View siqTypingCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (siqTypingCircle1 == null) {
        break missingId;
      }

      id = R.id.siq_typing_circle2;
      View siqTypingCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (siqTypingCircle2 == null) {
        break missingId;
      }

      id = R.id.siq_typing_circle3;
      View siqTypingCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (siqTypingCircle3 == null) {
        break missingId;
      }

      // No lookup happens here because the root itself fills this field, so it cannot be missing
      // and needs no id check. Both this cast and the one below require the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      LinearLayout typingParent = (LinearLayout) rootView;

      return new SiqItemTypingStyle0Binding((LinearLayout) rootView, siqTypingCircle1,
          siqTypingCircle2, siqTypingCircle3, typingParent);
    }
    // If circle1 and circle2 are found but circle3 is not, id is siq_typing_circle3, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
