/*
 * Binds the time-slot chat card layout to typed fields. inflate creates the view from
 * R.layout.siq_item_msg_widget_timeslot, and bind finds five required children by ID, throwing a
 * NullPointerException that names the first one absent. The root ConstraintLayout fills both
 * rootView and siqChatCardTypeTimeslots.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetTimeslotBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View connectorView;

	@NonNull
	public final TextView siqChatCardButtonText;

	@NonNull
	public final ImageView siqChatCardImage;

	@NonNull
	public final ConstraintLayout siqChatCardTypeTimeslots;

	@NonNull
	public final LinearLayout siqTimeslotButtonView;

	@NonNull
	public final ImageView siqTimeslotCalenderIcon;

	private SiqItemMsgWidgetTimeslotBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView, @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage, @NonNull ConstraintLayout siqChatCardTypeTimeslots, @NonNull LinearLayout siqTimeslotButtonView, @NonNull ImageView siqTimeslotCalenderIcon) {
		this.rootView = rootView;
		this.connectorView = connectorView;
		this.siqChatCardButtonText = siqChatCardButtonText;
		this.siqChatCardImage = siqChatCardImage;
		this.siqChatCardTypeTimeslots = siqChatCardTypeTimeslots;
		this.siqTimeslotButtonView = siqTimeslotButtonView;
		this.siqTimeslotCalenderIcon = siqTimeslotCalenderIcon;
	}

	@NonNull
	public static SiqItemMsgWidgetTimeslotBinding bind(@NonNull View view) {
		// id tracks the lookup in progress, so the final throw can name the view that was not
		// found.
		int id = R.id.connector_view;
		View connectorView = ViewBindings.findChildViewById(view, id);
		if (connectorView != null) {
			id = R.id.siq_chat_card_button_text;
			TextView siqChatCardButtonText = (TextView) ViewBindings.findChildViewById(view, id);
			if (siqChatCardButtonText != null) {
				id = R.id.siq_chat_card_image;
				ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(view, id);
				if (siqChatCardImage != null) {
					// The root is cast rather than searched for, so a root of another type fails
					// here with a ClassCastException.
					ConstraintLayout siqChatCardTypeTimeslots = (ConstraintLayout) view;
					id = R.id.siq_timeslot_button_view;
					LinearLayout siqTimeslotButtonView = (LinearLayout) ViewBindings.findChildViewById(view, id);
					if (siqTimeslotButtonView != null) {
						// This last lookup passes the ID directly, and id is set only on failure
						// below. The resulting error message matches the pattern of the other
						// steps.
						ImageView siqTimeslotCalenderIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.siq_timeslot_calender_icon);
						if (siqTimeslotCalenderIcon != null) {
							return new SiqItemMsgWidgetTimeslotBinding(siqChatCardTypeTimeslots, connectorView, siqChatCardButtonText, siqChatCardImage, siqChatCardTypeTimeslots, siqTimeslotButtonView, siqTimeslotCalenderIcon);
						}
						// Without this assignment, id would still name siq_timeslot_button_view,
						// and the error would point at a view that was found.
						id = R.id.siq_timeslot_calender_icon;
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static SiqItemMsgWidgetTimeslotBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static SiqItemMsgWidgetTimeslotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// attachToRoot is false, so the inflated root rather than the parent reaches bind. When
		// attachToParent is true, viewGroup must be non-null for addView.
		View inflate = layoutInflater.inflate(R.layout.siq_item_msg_widget_timeslot, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}
}
