/*
 * Holds typed references to the views of the siq_item_msg_img layout, so callers can reach them
 * without repeated lookups. A caller either uses one of the two inflate overloads, which build the
 * layout and hand its root to bind, or calls bind directly on a root it already has. bind finds
 * each required child by its resource id and passes them, along with the root, to the private
 * constructor. If a child is absent, bind throws a NullPointerException naming that id. All fields
 * are final, so a binding keeps the views it found at bind time.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMsgImgBinding implements ViewBinding {
  /**
   * The layout's top view. It is the same object as siqMsgImgView, because bind casts rootView for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpacerViewCard;

  @NonNull
  public final View connectorView;

  @NonNull
  public final View gradientScrimView;

  @NonNull
  public final View scrimView;

  @NonNull
  public final RelativeLayout siqAttachmentDetailParent;

  @NonNull
  public final MobilistenTextView siqAttachmentDetailText;

  @NonNull
  public final ImageView siqAttachmentIcon;

  @NonNull
  public final MobilistenTextView siqImageMessageEdited;

  @NonNull
  public final ImageView siqImageStatusIcon;

  @NonNull
  public final ConstraintLayout siqImageStatusParent;

  @NonNull
  public final MobilistenTextView siqImageTimeView;

  @NonNull
  public final ImageView siqMsgAttImg;

  @NonNull
  public final View siqMsgAttImgBlur;

  @NonNull
  public final ConstraintLayout siqMsgImgView;

  @NonNull
  public final View topSpacerViewCard;

  /**
   * Stores each reference unchanged and checks nothing itself; it relies on bind, its only caller,
   * having already found every view non-null.
   */
  private SiqItemMsgImgBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpacerViewCard,
      @NonNull View connectorView, @NonNull View gradientScrimView, @NonNull View scrimView,
      @NonNull RelativeLayout siqAttachmentDetailParent,
      @NonNull MobilistenTextView siqAttachmentDetailText, @NonNull ImageView siqAttachmentIcon,
      @NonNull MobilistenTextView siqImageMessageEdited, @NonNull ImageView siqImageStatusIcon,
      @NonNull ConstraintLayout siqImageStatusParent,
      @NonNull MobilistenTextView siqImageTimeView, @NonNull ImageView siqMsgAttImg,
      @NonNull View siqMsgAttImgBlur, @NonNull ConstraintLayout siqMsgImgView,
      @NonNull View topSpacerViewCard) {
    this.rootView = rootView;
    this.bottomSpacerViewCard = bottomSpacerViewCard;
    this.connectorView = connectorView;
    this.gradientScrimView = gradientScrimView;
    this.scrimView = scrimView;
    this.siqAttachmentDetailParent = siqAttachmentDetailParent;
    this.siqAttachmentDetailText = siqAttachmentDetailText;
    this.siqAttachmentIcon = siqAttachmentIcon;
    this.siqImageMessageEdited = siqImageMessageEdited;
    this.siqImageStatusIcon = siqImageStatusIcon;
    this.siqImageStatusParent = siqImageStatusParent;
    this.siqImageTimeView = siqImageTimeView;
    this.siqMsgAttImg = siqMsgAttImg;
    this.siqMsgAttImgBlur = siqMsgAttImgBlur;
    this.siqMsgImgView = siqMsgImgView;
    this.topSpacerViewCard = topSpacerViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent, while
    // attaching is left to the next step. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.siq_item_msg_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is built the same way whether or not the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before looking up its view. Breaking out of this labeled block therefore
    // leaves id equal to the one that failed, and the lines after the block turn it into the
    // message.
    missingId: {
      id = R.id.bottom_spacer_view_card;
      View bottomSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerViewCard == null) {
        break missingId;
      }

      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.gradient_scrim_view;
      View gradientScrimView = ViewBindings.findChildViewById(rootView, id);
      if (gradientScrimView == null) {
        break missingId;
      }

      id = R.id.scrim_view;
      View scrimView = ViewBindings.findChildViewById(rootView, id);
      if (scrimView == null) {
        break missingId;
      }

      id = R.id.siq_attachment_detail_parent;
      // The lookup's generic result is cast at this assignment, so a view under this id that is
      // not a RelativeLayout fails with ClassCastException here rather than producing null.
      RelativeLayout siqAttachmentDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentDetailParent == null) {
        break missingId;
      }

      id = R.id.siq_attachment_detail_text;
      MobilistenTextView siqAttachmentDetailText = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentDetailText == null) {
        break missingId;
      }

      id = R.id.siq_attachment_icon;
      ImageView siqAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.siq_image_message_edited;
      MobilistenTextView siqImageMessageEdited = ViewBindings.findChildViewById(rootView, id);
      if (siqImageMessageEdited == null) {
        break missingId;
      }

      id = R.id.siq_image_status_icon;
      ImageView siqImageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqImageStatusIcon == null) {
        break missingId;
      }

      id = R.id.siq_image_status_parent;
      ConstraintLayout siqImageStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (siqImageStatusParent == null) {
        break missingId;
      }

      id = R.id.siq_image_timeView;
      MobilistenTextView siqImageTimeView = ViewBindings.findChildViewById(rootView, id);
      if (siqImageTimeView == null) {
        break missingId;
      }

      id = R.id.siq_msg_att_img;
      ImageView siqMsgAttImg = ViewBindings.findChildViewById(rootView, id);
      if (siqMsgAttImg == null) {
        break missingId;
      }

      id = R.id.siq_msg_att_img_blur;
      View siqMsgAttImgBlur = ViewBindings.findChildViewById(rootView, id);
      if (siqMsgAttImgBlur == null) {
        break missingId;
      }

      // The root itself serves as siqMsgImgView and is cast rather than looked up, so it has no
      // null check. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout siqMsgImgView = (ConstraintLayout) rootView;

      id = R.id.top_spacer_view_card;
      View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerViewCard == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object that was passed as
      // siqMsgImgView.
      return new SiqItemMsgImgBinding((ConstraintLayout) rootView, bottomSpacerViewCard,
          connectorView, gradientScrimView, scrimView, siqAttachmentDetailParent,
          siqAttachmentDetailText, siqAttachmentIcon, siqImageMessageEdited, siqImageStatusIcon,
          siqImageStatusParent, siqImageTimeView, siqMsgAttImg, siqMsgAttImgBlur, siqMsgImgView,
          topSpacerViewCard);
    }
    // getResourceName gives a name of the form package:type/entry. The local string may share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
