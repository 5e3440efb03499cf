/*
 * Binds the replied-message preview views inside a caller-supplied parent. inflate adds the
 * layout's contents to that parent, and bind then searches the parent for six required children.
 * The root is whatever view is passed to bind, kept as a plain View with no cast. No inflate
 * variant here leaves the views unattached.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemRepliedMessageBinding implements ViewBinding {

	@NonNull
	public final ImageView imageRepliedAttachmentType;

	@NonNull
	public final View repliedMessageBackground;

	/**
	 * Kept as a plain View because bind stores the given view as it is.
	 */
	@NonNull
	private final View rootView;

	@NonNull
	public final MobilistenTextView textViewRepliedMessage;

	@NonNull
	public final MobilistenTextView textViewRepliedMessageSenderName;

	@NonNull
	public final View verticalBar;

	@NonNull
	public final View verticalBarBottomSpace;

	private SiqItemRepliedMessageBinding(@NonNull View rootView, @NonNull ImageView imageRepliedAttachmentType, @NonNull View repliedMessageBackground, @NonNull MobilistenTextView textViewRepliedMessage, @NonNull MobilistenTextView textViewRepliedMessageSenderName, @NonNull View verticalBar, @NonNull View verticalBarBottomSpace) {
		this.rootView = rootView;
		this.imageRepliedAttachmentType = imageRepliedAttachmentType;
		this.repliedMessageBackground = repliedMessageBackground;
		this.textViewRepliedMessage = textViewRepliedMessage;
		this.textViewRepliedMessageSenderName = textViewRepliedMessageSenderName;
		this.verticalBar = verticalBar;
		this.verticalBarBottomSpace = verticalBarBottomSpace;
	}

	@NonNull
	public static SiqItemRepliedMessageBinding bind(@NonNull View view) {
		// Each id assignment comes before its lookup, so a null result leaves id naming the
		// missing view for the final throw.
		int id = R.id.image_replied_attachment_type;
		ImageView imageRepliedAttachmentType = (ImageView) ViewBindings.findChildViewById(view, id);
		if (imageRepliedAttachmentType != null) {
			id = R.id.replied_message_background;
			View repliedMessageBackground = ViewBindings.findChildViewById(view, id);
			if (repliedMessageBackground != null) {
				id = R.id.text_view_replied_message;
				MobilistenTextView textViewRepliedMessage = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
				if (textViewRepliedMessage != null) {
					id = R.id.text_view_replied_message_sender_name;
					MobilistenTextView textViewRepliedMessageSenderName = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
					if (textViewRepliedMessageSenderName != null) {
						id = R.id.vertical_bar;
						View verticalBar = ViewBindings.findChildViewById(view, id);
						if (verticalBar != null) {
							View verticalBarBottomSpace = ViewBindings.findChildViewById(view, R.id.vertical_bar_bottom_space);
							if (verticalBarBottomSpace != null) {
								// view serves as both the search root and the stored root, and no
								// view is cast to a layout type.
								return new SiqItemRepliedMessageBinding(view, imageRepliedAttachmentType, repliedMessageBackground, textViewRepliedMessage, textViewRepliedMessageSenderName, verticalBar, verticalBarBottomSpace);
							}
							// Set only after the last lookup fails, so the error names
							// vertical_bar_bottom_space instead of vertical_bar, which was found.
							id = R.id.vertical_bar_bottom_space;
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static SiqItemRepliedMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
		// The run-time check backs the @NonNull annotation: a null parent fails with the message
		// "parent" before anything is inflated.
		if (viewGroup != null) {
			// This two-argument inflate attaches the layout to viewGroup. bind is therefore given
			// the parent, and all of the parent's children are searched, including any that were
			// there before.
			layoutInflater.inflate(R.layout.siq_item_replied_message, viewGroup);
			return bind(viewGroup);
		}
		throw new NullPointerException("parent");
	}

	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public View getRoot() {
		return this.rootView;
	}
}
