/*
 * Wraps the siq_item_typing_style1 layout, a LinearLayout root holding three circle Views and a
 * TextView. inflate creates the view tree and passes it to bind. bind checks the circles one to
 * three and then the text, stopping at the first absent child with a NullPointerException that
 * names it. The root is exposed both as getRoot and as typingParent, so both refer to one view.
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

public final class SiqItemTypingStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View siqTypingCircle1;

  @NonNull
  public final View siqTypingCircle2;

  @NonNull
  public final View siqTypingCircle3;

  @NonNull
  public final TextView siqTypingText;

  /**
   * Always the same view as rootView, because bind fills it by casting the root and not by
   * searching children.
   */
  @NonNull
  public final LinearLayout typingParent;

  private SiqItemTypingStyle1Binding(@NonNull LinearLayout rootView,
      @NonNull View siqTypingCircle1, @NonNull View siqTypingCircle2,
      @NonNull View siqTypingCircle3, @NonNull TextView siqTypingText,
      @NonNull LinearLayout typingParent) {
    this.rootView = rootView;
    this.siqTypingCircle1 = siqTypingCircle1;
    this.siqTypingCircle2 = siqTypingCircle2;
    this.siqTypingCircle3 = siqTypingCircle3;
    this.siqTypingText = siqTypingText;
    this.typingParent = typingParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemTypingStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for the root's layout params; attaching happens
   * afterwards and only on request. With attachToParent true, a null parent throws at addView.
   */
  @NonNull
  public static SiqItemTypingStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_typing_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTypingStyle1Binding bind(@NonNull View rootView) {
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

      // The text is checked last, so when several children are absent the error names the earliest
      // missing circle rather than the text.
      id = R.id.siq_typing_text;
      TextView siqTypingText = ViewBindings.findChildViewById(rootView, id);
      if (siqTypingText == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this step has no failure branch; both casts
      // need a LinearLayout root, or ClassCastException.
      LinearLayout typingParent = (LinearLayout) rootView;

      return new SiqItemTypingStyle1Binding((LinearLayout) rootView, siqTypingCircle1,
          siqTypingCircle2, siqTypingCircle3, siqTypingText, typingParent);
    }
    // id keeps the last id that was tried. For example, if all three circles are found and only
    // siq_typing_text is absent, the message names siq_typing_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
