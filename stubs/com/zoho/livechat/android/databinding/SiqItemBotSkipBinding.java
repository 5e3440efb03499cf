package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.livechat.android.R;

/**
 * Stand-in for the chat SDK's binding of the bot "skip" card (the SDK is not served by any
 * registry; its generated class is not among the project's bindings): binds the siq_item_bot_skip
 * layout, whose root is a CardView.
 */
public final class SiqItemBotSkipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private SiqItemBotSkipBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_bot_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SiqItemBotSkipBinding((CardView) root);
  }
}
