/*
 * Holds typed references to the views of the siq_item_msg_resource_sharing layout, whose
 * ConstraintLayout root is also exposed as resourceviewParent. Callers get an instance either from
 * an inflate overload, which builds the layout and passes its root to bind, or from bind on an
 * existing root. bind resolves eight required children by id, in field order, and returns a new
 * binding only when all of them are present. Otherwise it throws a NullPointerException naming the
 * first absent id. The fields are final, so a binding never switches to other views after bind.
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

public final class SiqItemMsgResourceSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final ImageView creatorProfileIcon;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final TextView resourceType;

  @NonNull
  public final LinearLayout resourceviewLayout;

  @NonNull
  public final ConstraintLayout resourceviewParent;

  @NonNull
  public final LinearLayout siqResourceSharingStatusLayout;

  @NonNull
  public final TextView siqResourceSharingTimetextview;

  @NonNull
  public final View topSpacerViewCard;

  /**
   * Only stores its arguments; bind is its sole caller and has already rejected null children.
   */
  private SiqItemMsgResourceSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creatorName, @NonNull ImageView creatorProfileIcon,
      @NonNull TextView resourceTitle, @NonNull TextView resourceType,
      @NonNull LinearLayout resourceviewLayout, @NonNull ConstraintLayout resourceviewParent,
      @NonNull LinearLayout siqResourceSharingStatusLayout,
      @NonNull TextView siqResourceSharingTimetextview, @NonNull View topSpacerViewCard) {
    this.rootView = rootView;
    this.creatorName = creatorName;
    this.creatorProfileIcon = creatorProfileIcon;
    this.resourceTitle = resourceTitle;
    this.resourceType = resourceType;
    this.resourceviewLayout = resourceviewLayout;
    this.resourceviewParent = resourceviewParent;
    this.siqResourceSharingStatusLayout = siqResourceSharingStatusLayout;
    this.siqResourceSharingTimetextview = siqResourceSharingTimetextview;
    this.topSpacerViewCard = topSpacerViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply even though attaching is deferred. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order, and the first null breaks out. For instance, a layout lacking
    // both resource_type and top_spacer_view_card reports resource_type, the fourth lookup.
    missingId: {
      id = R.id.creator_name;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.creator_profile_icon;
      ImageView creatorProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (creatorProfileIcon == null) {
        break missingId;
      }

      id = R.id.resource_title;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.resource_type;
      TextView resourceType = ViewBindings.findChildViewById(rootView, id);
      if (resourceType == null) {
        break missingId;
      }

      id = R.id.resourceview_layout;
      // A view under this id that is not a LinearLayout fails with ClassCastException at this
      // assignment rather than producing null.
      LinearLayout resourceviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (resourceviewLayout == null) {
        break missingId;
      }

      // resourceviewParent is the root cast rather than looked up, so it has no null check. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout resourceviewParent = (ConstraintLayout) rootView;

      id = R.id.siq_resource_sharing_status_layout;
      LinearLayout siqResourceSharingStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceSharingStatusLayout == null) {
        break missingId;
      }

      id = R.id.siq_resource_sharing_timetextview;
      TextView siqResourceSharingTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceSharingTimetextview == null) {
        break missingId;
      }

      id = R.id.top_spacer_view_card;
      View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerViewCard == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and resourceviewParent refer to the same
      // object.
      return new SiqItemMsgResourceSharingBinding((ConstraintLayout) rootView, creatorName,
          creatorProfileIcon, resourceTitle, resourceType, resourceviewLayout, resourceviewParent,
          siqResourceSharingStatusLayout, siqResourceSharingTimetextview, topSpacerViewCard);
    }
    // getResourceName turns the id left over from the failed step into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
