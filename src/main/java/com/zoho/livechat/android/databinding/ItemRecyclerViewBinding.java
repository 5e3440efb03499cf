/*
 * Binds a single RecyclerView whose layout is inflated straight into a caller-supplied parent,
 * which then serves as the root. inflate attaches the layout's views to the parent at once and
 * binds against that parent, so getRoot returns the parent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class ItemRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView siqRecyclerView;

  private ItemRecyclerViewBinding(@NonNull View rootView, @NonNull RecyclerView siqRecyclerView) {
    this.rootView = rootView;
    this.siqRecyclerView = siqRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the required parent explicitly, because this layout is never inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so bind
    // must search the parent.
    inflater.inflate(R.layout.item_recycler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.siq_recycler_view;
      RecyclerView siqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siqRecyclerView == null) {
        break missingId;
      }

      return new ItemRecyclerViewBinding(rootView, siqRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
