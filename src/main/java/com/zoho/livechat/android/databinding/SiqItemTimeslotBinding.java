/*
 * Binds a time-slot list item, which holds a title text and a RecyclerView under a LinearLayout
 * root. inflate builds it from R.layout.siq_item_timeslot, and bind checks it, throwing with the
 * name of the first required child it cannot find.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemTimeslotBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	/**
	 * Held exactly as found; this binding sets no adapter or layout manager on it.
	 */
	@NonNull
	public final RecyclerView siqTimeslotSlotLayout;

	@NonNull
	public final TextView siqTimeslotTitle;

	private SiqItemTimeslotBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView siqTimeslotSlotLayout, @NonNull TextView siqTimeslotTitle) {
		this.rootView = rootView;
		this.siqTimeslotSlotLayout = siqTimeslotSlotLayout;
		this.siqTimeslotTitle = siqTimeslotTitle;
	}

	@NonNull
	public static SiqItemTimeslotBinding bind(@NonNull View view) {
		int id = R.id.siq_timeslot_slot_layout;
		RecyclerView siqTimeslotSlotLayout = (RecyclerView) ViewBindings.findChildViewById(view, id);
		if (siqTimeslotSlotLayout != null) {
			TextView siqTimeslotTitle = (TextView) ViewBindings.findChildViewById(view, R.id.siq_timeslot_title);
			if (siqTimeslotTitle != null) {
				// The root is cast to LinearLayout only here, after both children are found. A
				// root of another type therefore fails with a ClassCastException rather than the
				// missing-view error.
				return new SiqItemTimeslotBinding((LinearLayout) view, siqTimeslotSlotLayout, siqTimeslotTitle);
			}
			// Updated after the failed title lookup, so the error names siq_timeslot_title and not
			// the RecyclerView that was found.
			id = R.id.siq_timeslot_title;
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static SiqItemTimeslotBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static SiqItemTimeslotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// attachToRoot stays false, so bind receives the item root. With attachToParent true, a
		// null viewGroup fails at addView.
		View inflate = layoutInflater.inflate(R.layout.siq_item_timeslot, viewGroup, false);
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
