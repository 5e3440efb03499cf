/*
 * Holds typed references to the views of the chat screen layout, so callers reach each child
 * through a field instead of looking it up by id each time. The inflate overloads build the view
 * tree from R.layout.siq_fragment_chat and pass it to bind. bind looks up every required child by
 * id and either constructs the holder or throws, naming the first id it could not find. Because
 * the constructor is private, an instance exists only after bind has found a non-null view for
 * every field. All fields are final and assigned once, so a holder always refers to the same view
 * tree.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqFragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatParentLayout;

  @NonNull
  public final FloatingActionButton fabScrollToEnd;

  @NonNull
  public final AppCompatImageView imageReply;

  /**
   * Held as a plain View, so the lookup accepts any view class at this id, and callers get only
   * View methods without a cast of their own.
   */
  @NonNull
  public final View reopenLayoutDivider;

  @NonNull
  public final ImageView siqActionButton;

  @NonNull
  public final RelativeLayout siqActionLayout;

  @NonNull
  public final TextView siqAdvertiseBadgeContent;

  @NonNull
  public final ImageView siqAdvertiseBadgeImage;

  @NonNull
  public final LinearLayout siqAdvertiseBadgeLayout;

  @NonNull
  public final LinearLayout siqAdvertiseBadgeParent;

  @NonNull
  public final FrameLayout siqAudioInput;

  @NonNull
  public final LinearLayout siqBottomLayout;

  @NonNull
  public final View siqBottomLayoutSeparator;

  @NonNull
  public final RecyclerView siqChatmessagesrecylerview;

  @NonNull
  public final ConstraintLayout siqConnectedToBanner;

  /**
   * Declared as the custom MobilistenTextView, so the layout must place that class (or a subclass)
   * at this id; any other type fails the cast in bind.
   */
  @NonNull
  public final MobilistenTextView siqConnectedToBannerText;

  @NonNull
  public final RelativeLayout siqInfoviewParent;

  @NonNull
  public final ProgressBar siqMessagesProgress;

  /**
   * bind assigns the found view to this type, so a view at this id that is not an
   * AppCompatEditText throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatEditText siqMsgInput;

  @NonNull
  public final LinearLayout siqNoInternetLayout;

  @NonNull
  public final ProgressBar siqNoInternetProgressBar;

  @NonNull
  public final TextView siqOfflineMessage;

  @NonNull
  public final LinearLayout siqQueueLayout;

  @NonNull
  public final ConstraintLayout siqQueueParent;

  @NonNull
  public final TextView siqQueuePosition;

  @NonNull
  public final LinearLayout siqQueuePositionLayout;

  @NonNull
  public final ConstraintLayout siqQueuePositionParent;

  @NonNull
  public final TextView siqQueuePositionSubtitle;

  @NonNull
  public final TextView siqQueueSubtitle;

  @NonNull
  public final TextView siqQueueTitle;

  @NonNull
  public final RelativeLayout siqRecordAudioAnimView;

  @NonNull
  public final ImageView siqRecordButton;

  @NonNull
  public final RelativeLayout siqRecordButtonLayout;

  @NonNull
  public final ImageView siqRecordCancelSwipeIcon;

  @NonNull
  public final TextView siqRecordCancelText;

  @NonNull
  public final RelativeLayout siqRecordTimeLayout;

  /**
   * Like reopenLayoutDivider, typed as plain View, so any view class at siq_recording_icon
   * satisfies bind.
   */
  @NonNull
  public final View siqRecordingIcon;

  @NonNull
  public final TextView siqRecordingTime;

  @NonNull
  public final TextView siqReopenButtonText;

  /**
   * A ConstraintLayout Group is a helper view that lists other views by id; setting its visibility
   * also applies that visibility to every view it references, so changing this one field can show
   * or hide several others at once.
   */
  @NonNull
  public final Group siqReopenGroup;

  @NonNull
  public final ImageView siqSendButton;

  @NonNull
  public final RelativeLayout siqSendLayout;

  @NonNull
  public final LinearLayout siqSlidecancelView;

  @NonNull
  public final RelativeLayout siqTextFileInput;

  @NonNull
  public final LinearLayout siqTimerLayout;

  @NonNull
  public final TextView siqTimerclocktext;

  @NonNull
  public final TextView siqTransferContent;

  @NonNull
  public final LinearLayout siqTransferOperatorLayout;

  @NonNull
  public final LinearLayout siqTransferYes;

  @NonNull
  public final LinearLayout siqTransferYesParent;

  @NonNull
  public final TextView siqTransferYesText;

  /**
   * Parameters are positional, and many share a type (TextView, LinearLayout, RelativeLayout), so
   * swapping two of the same type in either this list or the call in bind still compiles but wires
   * a field to the wrong view. Adding a field means changing the field list, this signature, the
   * assignments and the call in bind together.
   */
  private SiqFragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatParentLayout, @NonNull FloatingActionButton fabScrollToEnd,
      @NonNull AppCompatImageView imageReply, @NonNull View reopenLayoutDivider,
      @NonNull ImageView siqActionButton, @NonNull RelativeLayout siqActionLayout,
      @NonNull TextView siqAdvertiseBadgeContent, @NonNull ImageView siqAdvertiseBadgeImage,
      @NonNull LinearLayout siqAdvertiseBadgeLayout, @NonNull LinearLayout siqAdvertiseBadgeParent,
      @NonNull FrameLayout siqAudioInput, @NonNull LinearLayout siqBottomLayout,
      @NonNull View siqBottomLayoutSeparator, @NonNull RecyclerView siqChatmessagesrecylerview,
      @NonNull ConstraintLayout siqConnectedToBanner,
      @NonNull MobilistenTextView siqConnectedToBannerText,
      @NonNull RelativeLayout siqInfoviewParent, @NonNull ProgressBar siqMessagesProgress,
      @NonNull AppCompatEditText siqMsgInput, @NonNull LinearLayout siqNoInternetLayout,
      @NonNull ProgressBar siqNoInternetProgressBar, @NonNull TextView siqOfflineMessage,
      @NonNull LinearLayout siqQueueLayout, @NonNull ConstraintLayout siqQueueParent,
      @NonNull TextView siqQueuePosition, @NonNull LinearLayout siqQueuePositionLayout,
      @NonNull ConstraintLayout siqQueuePositionParent,
      @NonNull TextView siqQueuePositionSubtitle, @NonNull TextView siqQueueSubtitle,
      @NonNull TextView siqQueueTitle, @NonNull RelativeLayout siqRecordAudioAnimView,
      @NonNull ImageView siqRecordButton, @NonNull RelativeLayout siqRecordButtonLayout,
      @NonNull ImageView siqRecordCancelSwipeIcon, @NonNull TextView siqRecordCancelText,
      @NonNull RelativeLayout siqRecordTimeLayout, @NonNull View siqRecordingIcon,
      @NonNull TextView siqRecordingTime, @NonNull TextView siqReopenButtonText,
      @NonNull Group siqReopenGroup, @NonNull ImageView siqSendButton,
      @NonNull RelativeLayout siqSendLayout, @NonNull LinearLayout siqSlidecancelView,
      @NonNull RelativeLayout siqTextFileInput, @NonNull LinearLayout siqTimerLayout,
      @NonNull TextView siqTimerclocktext, @NonNull TextView siqTransferContent,
      @NonNull LinearLayout siqTransferOperatorLayout, @NonNull LinearLayout siqTransferYes,
      @NonNull LinearLayout siqTransferYesParent, @NonNull TextView siqTransferYesText) {
    // No null checks happen here; every argument has already been verified non-null in bind, and
    // the root arrives already cast to ConstraintLayout.
    this.rootView = rootView;
    this.chatParentLayout = chatParentLayout;
    this.fabScrollToEnd = fabScrollToEnd;
    this.imageReply = imageReply;
    this.reopenLayoutDivider = reopenLayoutDivider;
    this.siqActionButton = siqActionButton;
    this.siqActionLayout = siqActionLayout;
    this.siqAdvertiseBadgeContent = siqAdvertiseBadgeContent;
    this.siqAdvertiseBadgeImage = siqAdvertiseBadgeImage;
    this.siqAdvertiseBadgeLayout = siqAdvertiseBadgeLayout;
    this.siqAdvertiseBadgeParent = siqAdvertiseBadgeParent;
    this.siqAudioInput = siqAudioInput;
    this.siqBottomLayout = siqBottomLayout;
    this.siqBottomLayoutSeparator = siqBottomLayoutSeparator;
    this.siqChatmessagesrecylerview = siqChatmessagesrecylerview;
    this.siqConnectedToBanner = siqConnectedToBanner;
    this.siqConnectedToBannerText = siqConnectedToBannerText;
    this.siqInfoviewParent = siqInfoviewParent;
    this.siqMessagesProgress = siqMessagesProgress;
    this.siqMsgInput = siqMsgInput;
    this.siqNoInternetLayout = siqNoInternetLayout;
    this.siqNoInternetProgressBar = siqNoInternetProgressBar;
    this.siqOfflineMessage = siqOfflineMessage;
    this.siqQueueLayout = siqQueueLayout;
    this.siqQueueParent = siqQueueParent;
    this.siqQueuePosition = siqQueuePosition;
    this.siqQueuePositionLayout = siqQueuePositionLayout;
    this.siqQueuePositionParent = siqQueuePositionParent;
    this.siqQueuePositionSubtitle = siqQueuePositionSubtitle;
    this.siqQueueSubtitle = siqQueueSubtitle;
    this.siqQueueTitle = siqQueueTitle;
    this.siqRecordAudioAnimView = siqRecordAudioAnimView;
    this.siqRecordButton = siqRecordButton;
    this.siqRecordButtonLayout = siqRecordButtonLayout;
    this.siqRecordCancelSwipeIcon = siqRecordCancelSwipeIcon;
    this.siqRecordCancelText = siqRecordCancelText;
    this.siqRecordTimeLayout = siqRecordTimeLayout;
    this.siqRecordingIcon = siqRecordingIcon;
    this.siqRecordingTime = siqRecordingTime;
    this.siqReopenButtonText = siqReopenButtonText;
    this.siqReopenGroup = siqReopenGroup;
    this.siqSendButton = siqSendButton;
    this.siqSendLayout = siqSendLayout;
    this.siqSlidecancelView = siqSlidecancelView;
    this.siqTextFileInput = siqTextFileInput;
    this.siqTimerLayout = siqTimerLayout;
    this.siqTimerclocktext = siqTimerclocktext;
    this.siqTransferContent = siqTransferContent;
    this.siqTransferOperatorLayout = siqTransferOperatorLayout;
    this.siqTransferYes = siqTransferYes;
    this.siqTransferYesParent = siqTransferYesParent;
    this.siqTransferYesText = siqTransferYesText;
  }

  /**
   * Returns the top-level view that inflate produced or that was handed to bind; it is the same
   * object as chatParentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for inflating without a container. With a null parent the inflater has no
   * parent to build LayoutParams from, so the root's layout_* attributes from the XML are not
   * applied, and the result is not attached anywhere.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to create LayoutParams of the parent's kind from
   * the root's XML attributes even though it does not attach there. If attachToParent is true,
   * parent must be non-null, or the addView call throws NullPointerException.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below: with true,
    // LayoutInflater returns the parent instead of the new root, and bind would then receive the
    // wrong view and fail its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.siq_fragment_chat, parent, false);
    // Attaching before bind means a later failure in bind still leaves the inflated tree added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound whether or not it was attached, so both paths share one lookup
    // sequence and one failure mode.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; otherwise the cast just below
   * throws ClassCastException before any lookup runs. ViewBindings.findChildViewById searches
   * beneath rootView for the id, and the generic result is cast to each declared type at the
   * assignment, so a view of the wrong class at a known id throws ClassCastException, while an
   * absent id leads to the NullPointerException at the end.
   */
  @NonNull
  public static SiqFragmentChatBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id, for the error below.
    int id;
    // Lookups run in a fixed order and the block exits at the first null, so only the first
    // missing view is reported; later ids are not checked. For example, if both siq_msg_input and
    // siq_send_button were absent, the error would name siq_msg_input because it is looked up
    // earlier.
    missingId: {
      // No lookup is needed for this field because it is the root itself; this cast is also what
      // rejects a root of another type.
      ConstraintLayout chatParentLayout = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that, on a break, id still names the view that
      // failed; assigning it after the lookup would report the previous view's id in the error.
      id = R.id.fab_scroll_to_end;
      FloatingActionButton fabScrollToEnd = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToEnd == null) {
        break missingId;
      }

      id = R.id.image_reply;
      AppCompatImageView imageReply = ViewBindings.findChildViewById(rootView, id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.reopen_layout_divider;
      View reopenLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (reopenLayoutDivider == null) {
        break missingId;
      }

      id = R.id.siq_action_button;
      ImageView siqActionButton = ViewBindings.findChildViewById(rootView, id);
      if (siqActionButton == null) {
        break missingId;
      }

      id = R.id.siq_action_layout;
      RelativeLayout siqActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqActionLayout == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_content;
      TextView siqAdvertiseBadgeContent = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeContent == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_image;
      ImageView siqAdvertiseBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeImage == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_layout;
      LinearLayout siqAdvertiseBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeLayout == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_parent;
      LinearLayout siqAdvertiseBadgeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_input;
      FrameLayout siqAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioInput == null) {
        break missingId;
      }

      id = R.id.siq_bottom_layout;
      LinearLayout siqBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomLayout == null) {
        break missingId;
      }

      id = R.id.siq_bottom_layout_separator;
      View siqBottomLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.siq_chatmessagesrecylerview;
      // The lookup is typed to RecyclerView, so an adapter or layout manager can be set on the
      // field directly without a cast.
      RecyclerView siqChatmessagesrecylerview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatmessagesrecylerview == null) {
        break missingId;
      }

      id = R.id.siq_connected_to_banner;
      ConstraintLayout siqConnectedToBanner = ViewBindings.findChildViewById(rootView, id);
      if (siqConnectedToBanner == null) {
        break missingId;
      }

      id = R.id.siq_connected_to_banner_text;
      // The cast here needs the custom class itself, so even a TextView whose text and styling
      // look identical would fail with ClassCastException rather than the missing-view error.
      MobilistenTextView siqConnectedToBannerText = ViewBindings.findChildViewById(rootView, id);
      if (siqConnectedToBannerText == null) {
        break missingId;
      }

      id = R.id.siq_infoview_parent;
      RelativeLayout siqInfoviewParent = ViewBindings.findChildViewById(rootView, id);
      if (siqInfoviewParent == null) {
        break missingId;
      }

      id = R.id.siq_messages_progress;
      ProgressBar siqMessagesProgress = ViewBindings.findChildViewById(rootView, id);
      if (siqMessagesProgress == null) {
        break missingId;
      }

      id = R.id.siq_msg_input;
      AppCompatEditText siqMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (siqMsgInput == null) {
        break missingId;
      }

      // Resource names here mix case (noInternet) while the field names are camel case; the field
      // name is derived from the id, so renaming either one in the layout changes which R.id
      // constant must appear here.
      id = R.id.siq_noInternet_layout;
      LinearLayout siqNoInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetLayout == null) {
        break missingId;
      }

      id = R.id.siq_noInternet_progressBar;
      ProgressBar siqNoInternetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetProgressBar == null) {
        break missingId;
      }

      id = R.id.siq_offline_message;
      TextView siqOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (siqOfflineMessage == null) {
        break missingId;
      }

      id = R.id.siq_queue_layout;
      LinearLayout siqQueueLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueLayout == null) {
        break missingId;
      }

      id = R.id.siq_queue_parent;
      ConstraintLayout siqQueueParent = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueParent == null) {
        break missingId;
      }

      id = R.id.siq_queue_position;
      TextView siqQueuePosition = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePosition == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_layout;
      LinearLayout siqQueuePositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionLayout == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_parent;
      ConstraintLayout siqQueuePositionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionParent == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_subtitle;
      TextView siqQueuePositionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionSubtitle == null) {
        break missingId;
      }

      id = R.id.siq_queue_subtitle;
      TextView siqQueueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueSubtitle == null) {
        break missingId;
      }

      id = R.id.siq_queue_title;
      TextView siqQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueTitle == null) {
        break missingId;
      }

      id = R.id.siq_record_audio_anim_view;
      RelativeLayout siqRecordAudioAnimView = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordAudioAnimView == null) {
        break missingId;
      }

      id = R.id.siq_record_button;
      ImageView siqRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordButton == null) {
        break missingId;
      }

      id = R.id.siq_record_button_layout;
      RelativeLayout siqRecordButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordButtonLayout == null) {
        break missingId;
      }

      id = R.id.siq_record_cancel_swipe_icon;
      ImageView siqRecordCancelSwipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordCancelSwipeIcon == null) {
        break missingId;
      }

      id = R.id.siq_record_cancel_text;
      TextView siqRecordCancelText = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordCancelText == null) {
        break missingId;
      }

      id = R.id.siq_record_time_layout;
      RelativeLayout siqRecordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordTimeLayout == null) {
        break missingId;
      }

      id = R.id.siq_recording_icon;
      View siqRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordingIcon == null) {
        break missingId;
      }

      id = R.id.siq_recording_time;
      TextView siqRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordingTime == null) {
        break missingId;
      }

      id = R.id.siq_reopen_button_text;
      TextView siqReopenButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siqReopenButtonText == null) {
        break missingId;
      }

      // Group extends View, so it is looked up and null-checked the same way as ordinary children
      // even though it draws nothing itself.
      id = R.id.siq_reopen_group;
      Group siqReopenGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqReopenGroup == null) {
        break missingId;
      }

      id = R.id.siq_send_button;
      ImageView siqSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqSendButton == null) {
        break missingId;
      }

      id = R.id.siq_send_layout;
      RelativeLayout siqSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqSendLayout == null) {
        break missingId;
      }

      id = R.id.siq_slidecancel_view;
      LinearLayout siqSlidecancelView = ViewBindings.findChildViewById(rootView, id);
      if (siqSlidecancelView == null) {
        break missingId;
      }

      id = R.id.siq_text_file_input;
      RelativeLayout siqTextFileInput = ViewBindings.findChildViewById(rootView, id);
      if (siqTextFileInput == null) {
        break missingId;
      }

      id = R.id.siq_timer_layout;
      LinearLayout siqTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqTimerLayout == null) {
        break missingId;
      }

      id = R.id.siq_timerclocktext;
      TextView siqTimerclocktext = ViewBindings.findChildViewById(rootView, id);
      if (siqTimerclocktext == null) {
        break missingId;
      }

      id = R.id.siq_transfer_content;
      TextView siqTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferContent == null) {
        break missingId;
      }

      id = R.id.siq_transfer_operator_layout;
      LinearLayout siqTransferOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferOperatorLayout == null) {
        break missingId;
      }

      // siq_transfer_yes and siq_transfer_yes_parent are separate ids with the same type, so the
      // order of these two lookups and their positions in the constructor call must be kept in
      // step.
      id = R.id.siq_transfer_yes;
      LinearLayout siqTransferYes = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYes == null) {
        break missingId;
      }

      id = R.id.siq_transfer_yes_parent;
      LinearLayout siqTransferYesParent = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYesParent == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every id in the sequence resolved to a
      // non-null view of the declared type.
      id = R.id.siq_transfer_yes_text;
      TextView siqTransferYesText = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYesText == null) {
        break missingId;
      }

      // rootView is passed twice, once cast again as the private root and once as
      // chatParentLayout, so getRoot and the public alias return the same object. Argument order
      // must match the constructor's parameter order exactly.
      return new SiqFragmentChatBinding((ConstraintLayout) rootView, chatParentLayout,
          fabScrollToEnd, imageReply, reopenLayoutDivider, siqActionButton, siqActionLayout,
          siqAdvertiseBadgeContent, siqAdvertiseBadgeImage, siqAdvertiseBadgeLayout,
          siqAdvertiseBadgeParent, siqAudioInput, siqBottomLayout, siqBottomLayoutSeparator,
          siqChatmessagesrecylerview, siqConnectedToBanner, siqConnectedToBannerText,
          siqInfoviewParent, siqMessagesProgress, siqMsgInput, siqNoInternetLayout,
          siqNoInternetProgressBar, siqOfflineMessage, siqQueueLayout, siqQueueParent,
          siqQueuePosition, siqQueuePositionLayout, siqQueuePositionParent, siqQueuePositionSubtitle,
          siqQueueSubtitle, siqQueueTitle, siqRecordAudioAnimView, siqRecordButton,
          siqRecordButtonLayout, siqRecordCancelSwipeIcon, siqRecordCancelText, siqRecordTimeLayout,
          siqRecordingIcon, siqRecordingTime, siqReopenButtonText, siqReopenGroup, siqSendButton,
          siqSendLayout, siqSlidecancelView, siqTextFileInput, siqTimerLayout, siqTimerclocktext,
          siqTransferContent, siqTransferOperatorLayout, siqTransferYes, siqTransferYesParent,
          siqTransferYesText);
    }
    // Reached only through a break, with id holding the failing resource id. getResourceName turns
    // the integer into a readable package:type/entry name, so the message shows the id's name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller can hold a partly filled holder;
    // the message is built with concat and carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
