/*
 * Binds the star-rating chat card layout to typed fields. inflate builds the view from
 * R.layout.siq_item_msg_widget_star_rating and hands it to bind, which looks up each required
 * child by ID and passes them all to the private constructor. The root view fills both rootView
 * and siqChatCardTypeRatingStar, so those two fields hold the same ConstraintLayout. All fields
 * are final and set once, so a binding reflects the view tree as it stood when bind ran.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

/**
 * Instances come only from bind or inflate, because the constructor is private.
 */
public final class SiqItemMsgWidgetStarRatingBinding implements ViewBinding {

	/**
	 * Returned by getRoot. It is the same object as siqChatCardTypeRatingStar, because bind passes
	 * the cast root for both.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View connectorView;

	@NonNull
	public final ImageView siqChatCardImage;

	@NonNull
	public final LinearLayout siqChatCardStarParent;

	@NonNull
	public final ConstraintLayout siqChatCardTypeRatingStar;

	/**
	 * Star images run from 1 to 10, each paired with a siqStarNParent RelativeLayout. All twenty
	 * are required, so a layout lacking any one of them fails bind.
	 */
	@NonNull
	public final ImageView siqStar1;

	@NonNull
	public final ImageView siqStar10;

	@NonNull
	public final RelativeLayout siqStar10Parent;

	@NonNull
	public final RelativeLayout siqStar1Parent;

	@NonNull
	public final ImageView siqStar2;

	@NonNull
	public final RelativeLayout siqStar2Parent;

	@NonNull
	public final ImageView siqStar3;

	@NonNull
	public final RelativeLayout siqStar3Parent;

	@NonNull
	public final ImageView siqStar4;

	@NonNull
	public final RelativeLayout siqStar4Parent;

	@NonNull
	public final ImageView siqStar5;

	@NonNull
	public final RelativeLayout siqStar5Parent;

	@NonNull
	public final ImageView siqStar6;

	@NonNull
	public final RelativeLayout siqStar6Parent;

	@NonNull
	public final ImageView siqStar7;

	@NonNull
	public final RelativeLayout siqStar7Parent;

	@NonNull
	public final ImageView siqStar8;

	@NonNull
	public final RelativeLayout siqStar8Parent;

	@NonNull
	public final ImageView siqStar9;

	@NonNull
	public final RelativeLayout siqStar9Parent;

	@NonNull
	public final LinearLayout siqStarWidgetStatusLayout;

	@NonNull
	public final TextView siqStarWidgetTimetextview;

	/**
	 * Stores references without checking them, relying on bind to have already rejected any
	 * missing view.
	 */
	private SiqItemMsgWidgetStarRatingBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView, @NonNull ImageView siqChatCardImage, @NonNull LinearLayout siqChatCardStarParent, @NonNull ConstraintLayout siqChatCardTypeRatingStar, @NonNull ImageView siqStar1, @NonNull ImageView siqStar10, @NonNull RelativeLayout siqStar10Parent, @NonNull RelativeLayout siqStar1Parent, @NonNull ImageView siqStar2, @NonNull RelativeLayout siqStar2Parent, @NonNull ImageView siqStar3, @NonNull RelativeLayout siqStar3Parent, @NonNull ImageView siqStar4, @NonNull RelativeLayout siqStar4Parent, @NonNull ImageView siqStar5, @NonNull RelativeLayout siqStar5Parent, @NonNull ImageView siqStar6, @NonNull RelativeLayout siqStar6Parent, @NonNull ImageView siqStar7, @NonNull RelativeLayout siqStar7Parent, @NonNull ImageView siqStar8, @NonNull RelativeLayout siqStar8Parent, @NonNull ImageView siqStar9, @NonNull RelativeLayout siqStar9Parent, @NonNull LinearLayout siqStarWidgetStatusLayout, @NonNull TextView siqStarWidgetTimetextview) {
		this.rootView = rootView;
		this.connectorView = connectorView;
		this.siqChatCardImage = siqChatCardImage;
		this.siqChatCardStarParent = siqChatCardStarParent;
		this.siqChatCardTypeRatingStar = siqChatCardTypeRatingStar;
		this.siqStar1 = siqStar1;
		this.siqStar10 = siqStar10;
		this.siqStar10Parent = siqStar10Parent;
		this.siqStar1Parent = siqStar1Parent;
		this.siqStar2 = siqStar2;
		this.siqStar2Parent = siqStar2Parent;
		this.siqStar3 = siqStar3;
		this.siqStar3Parent = siqStar3Parent;
		this.siqStar4 = siqStar4;
		this.siqStar4Parent = siqStar4Parent;
		this.siqStar5 = siqStar5;
		this.siqStar5Parent = siqStar5Parent;
		this.siqStar6 = siqStar6;
		this.siqStar6Parent = siqStar6Parent;
		this.siqStar7 = siqStar7;
		this.siqStar7Parent = siqStar7Parent;
		this.siqStar8 = siqStar8;
		this.siqStar8Parent = siqStar8Parent;
		this.siqStar9 = siqStar9;
		this.siqStar9Parent = siqStar9Parent;
		this.siqStarWidgetStatusLayout = siqStarWidgetStatusLayout;
		this.siqStarWidgetTimetextview = siqStarWidgetTimetextview;
	}

	/**
	 * Before each lookup, the ID being sought is stored in id. When a lookup returns null, the
	 * nesting stops further lookups and the final throw names that exact resource.
	 */
	@NonNull
	public static SiqItemMsgWidgetStarRatingBinding bind(@NonNull View view) {
		// Declared as a plain View because it is assigned inside the last condition. It is cast to
		// TextView only when passed to the constructor.
		View siqStarWidgetTimetextview;
		int id = R.id.connector_view;
		// findChildViewById searches beneath the given root, so the root itself is never matched
		// here. It is taken by cast instead.
		View connectorView = ViewBindings.findChildViewById(view, id);
		if (connectorView != null) {
			id = R.id.siq_chat_card_image;
			ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(view, id);
			if (siqChatCardImage != null) {
				id = R.id.siq_chat_card_star_parent;
				LinearLayout siqChatCardStarParent = (LinearLayout) ViewBindings.findChildViewById(view, id);
				if (siqChatCardStarParent != null) {
					// The root is cast rather than looked up. A root that is not a
					// ConstraintLayout fails here with a ClassCastException, not with the
					// missing-view error.
					ConstraintLayout siqChatCardTypeRatingStar = (ConstraintLayout) view;
					id = R.id.siq_star_1;
					ImageView siqStar1 = (ImageView) ViewBindings.findChildViewById(view, id);
					if (siqStar1 != null) {
						// Lookups follow ID name order, so star 10 and its parent are checked
						// before star 1's parent. For example, if siq_star_1_parent is missing,
						// stars 1 and 10 and star 10's parent have already been found, id holds
						// siq_star_1_parent, and the error names it.
						id = R.id.siq_star_10;
						ImageView siqStar10 = (ImageView) ViewBindings.findChildViewById(view, id);
						if (siqStar10 != null) {
							id = R.id.siq_star_10_parent;
							RelativeLayout siqStar10Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
							if (siqStar10Parent != null) {
								id = R.id.siq_star_1_parent;
								RelativeLayout siqStar1Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
								if (siqStar1Parent != null) {
									id = R.id.siq_star_2;
									ImageView siqStar2 = (ImageView) ViewBindings.findChildViewById(view, id);
									if (siqStar2 != null) {
										id = R.id.siq_star_2_parent;
										RelativeLayout siqStar2Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
										if (siqStar2Parent != null) {
											id = R.id.siq_star_3;
											ImageView siqStar3 = (ImageView) ViewBindings.findChildViewById(view, id);
											if (siqStar3 != null) {
												id = R.id.siq_star_3_parent;
												RelativeLayout siqStar3Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
												if (siqStar3Parent != null) {
													id = R.id.siq_star_4;
													ImageView siqStar4 = (ImageView) ViewBindings.findChildViewById(view, id);
													if (siqStar4 != null) {
														id = R.id.siq_star_4_parent;
														RelativeLayout siqStar4Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
														if (siqStar4Parent != null) {
															id = R.id.siq_star_5;
															ImageView siqStar5 = (ImageView) ViewBindings.findChildViewById(view, id);
															if (siqStar5 != null) {
																id = R.id.siq_star_5_parent;
																RelativeLayout siqStar5Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																if (siqStar5Parent != null) {
																	id = R.id.siq_star_6;
																	ImageView siqStar6 = (ImageView) ViewBindings.findChildViewById(view, id);
																	if (siqStar6 != null) {
																		id = R.id.siq_star_6_parent;
																		RelativeLayout siqStar6Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																		if (siqStar6Parent != null) {
																			id = R.id.siq_star_7;
																			ImageView siqStar7 = (ImageView) ViewBindings.findChildViewById(view, id);
																			if (siqStar7 != null) {
																				id = R.id.siq_star_7_parent;
																				RelativeLayout siqStar7Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																				if (siqStar7Parent != null) {
																					id = R.id.siq_star_8;
																					ImageView siqStar8 = (ImageView) ViewBindings.findChildViewById(view, id);
																					if (siqStar8 != null) {
																						id = R.id.siq_star_8_parent;
																						RelativeLayout siqStar8Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																						if (siqStar8Parent != null) {
																							id = R.id.siq_star_9;
																							ImageView siqStar9 = (ImageView) ViewBindings.findChildViewById(view, id);
																							if (siqStar9 != null) {
																								id = R.id.siq_star_9_parent;
																								RelativeLayout siqStar9Parent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																								if (siqStar9Parent != null) {
																									id = R.id.siq_star_widget_status_layout;
																									LinearLayout siqStarWidgetStatusLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
																									// Both remaining lookups share one condition. If the
																									// status layout is null, short-circuiting skips the
																									// time text lookup and id still names
																									// siq_star_widget_status_layout. Otherwise id is
																									// reassigned to siq_star_widget_timetextview before
																									// that lookup runs.
																									if (siqStarWidgetStatusLayout != null && (siqStarWidgetTimetextview = ViewBindings.findChildViewById(view, (id = R.id.siq_star_widget_timetextview))) != null) {
																										// The root is passed twice, once as rootView and
																										// once as siqChatCardTypeRatingStar.
																										return new SiqItemMsgWidgetStarRatingBinding(siqChatCardTypeRatingStar, connectorView, siqChatCardImage, siqChatCardStarParent, siqChatCardTypeRatingStar, siqStar1, siqStar10, siqStar10Parent, siqStar1Parent, siqStar2, siqStar2Parent, siqStar3, siqStar3Parent, siqStar4, siqStar4Parent, siqStar5, siqStar5Parent, siqStar6, siqStar6Parent, siqStar7, siqStar7Parent, siqStar8, siqStar8Parent, siqStar9, siqStar9Parent, siqStarWidgetStatusLayout, (TextView) siqStarWidgetTimetextview);
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null. getResourceName turns the numeric ID into
		// its resource name for the message, and the exception takes the place of a partially
		// filled binding.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static SiqItemMsgWidgetStarRatingBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflates with no parent, so the layout params declared on the XML root are not resolved
		// against any container.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static SiqItemMsgWidgetStarRatingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// attachToRoot is always false here, so the returned view is the layout's own root, which
		// is what bind needs. Attaching, when requested, is done separately below.
		View inflate = layoutInflater.inflate(R.layout.siq_item_msg_widget_star_rating, viewGroup, false);
		// When attachToParent is true, viewGroup must be non-null, because addView is called on it
		// directly.
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		// bind runs after attaching, so a missing child is reported only after the view has
		// already been added to the parent.
		return bind(inflate);
	}

	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}
}
