/*
 * Binds a tab item layout. inflate creates it from R.layout.siq_item_salesiq_tab, and bind finds
 * an icon and a text beneath the root. The root is a LinearLayout stored as both rootView and
 * siqTabParent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemSalesiqTabBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView siqTabIcon;

	@NonNull
	public final LinearLayout siqTabParent;

	@NonNull
	public final TextView siqTabText;

	private SiqItemSalesiqTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView siqTabIcon, @NonNull LinearLayout siqTabParent, @NonNull TextView siqTabText) {
		this.rootView = rootView;
		this.siqTabIcon = siqTabIcon;
		this.siqTabParent = siqTabParent;
		this.siqTabText = siqTabText;
	}

	@NonNull
	public static SiqItemSalesiqTabBinding bind(@NonNull View view) {
		// id names the icon first and is switched to siq_tab_text only when the text lookup fails,
		// so the exception names whichever view was absent.
		int id = R.id.siq_tab_icon;
		ImageView siqTabIcon = (ImageView) ViewBindings.findChildViewById(view, id);
		if (siqTabIcon != null) {
			// A root that is not a LinearLayout fails here with a ClassCastException, before the
			// text lookup runs.
			LinearLayout siqTabParent = (LinearLayout) view;
			TextView siqTabText = (TextView) ViewBindings.findChildViewById(view, R.id.siq_tab_text);
			if (siqTabText != null) {
				return new SiqItemSalesiqTabBinding(siqTabParent, siqTabIcon, siqTabParent, siqTabText);
			}
			id = R.id.siq_tab_text;
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static SiqItemSalesiqTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static SiqItemSalesiqTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Inflated unattached, so bind receives the tab's own root. When attachToParent is true,
		// viewGroup must be non-null for addView.
		View inflate = layoutInflater.inflate(R.layout.siq_item_salesiq_tab, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}
}
