package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.SiqItemRepliedMessageBinding
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.getTextForEditRepliedMessageView
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.changeColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.io.File

/**
 * Base holder for chat message rows; owns the optional replied-message strip (sender name, text,
 * type icon and an image preview created on demand).
 */
internal open class MessagesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the replied strip is first needed; the non-null repliedMessageBinding accessor is
     * what callers use.
     */
    private var _repliedMessageBinding: SiqItemRepliedMessageBinding? = null

    /**
     * Non-null only while a preview is attached; the layout code below tests this field, not the
     * accessor, to decide whether text must end at the preview.
     */
    private var _repliedMessageImagePreview: AppCompatImageView? = null

    private var innerViewGroup: ViewGroup? = null

    /**
     * Undoes the preview: text views end at the parent again and the preview view is detached, so
     * a recycled holder does not keep an old thumbnail or its constraints.
     */
    private fun removeRepliedMessageImagePreview() {
        // Lifts the width cap set for the preview case, otherwise a reused holder keeps the
        // narrower sender name.
        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth = Int.MAX_VALUE
        (_repliedMessageBinding?.textViewRepliedMessageSenderName?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
            _repliedMessageBinding?.textViewRepliedMessageSenderName?.layoutParams =
                this
        }
        (_repliedMessageBinding?.textViewRepliedMessage?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
            _repliedMessageBinding?.textViewRepliedMessage?.layoutParams = this
        }
        // The field is cleared after removal so the next bind sees "no preview" and builds a fresh
        // one if needed.
        innerViewGroup.removeIfAvailable(_repliedMessageImagePreview)
        _repliedMessageImagePreview = null
    }

    /**
     * Binds the quoted message above a reply; deleted messages and messages without replyTo get
     * the strip removed entirely.
     */
    private fun handleRepliedMessageLayout(message: Message) {
        if (message.replyTo != null && message.isDeleted != true) {
            repliedMessageBinding.run {
                message.replyTo!!.run {
                    // With visitor names hidden, a missing sender or one starting with "$" is
                    // shown as "You"; any other sender still shows its display name.
                    textViewRepliedMessageSenderName.text = if (LiveChatUtil.showVisitorName()) {
                        (SmileyParser.getInstance()
                            .addSmileySpans(displayName))
                    } else {
                        sender.run {
                            if (this == null || this.startsWith("$")) {
                                context.getString(R.string.livechat_messages_you)
                            } else {
                                (SmileyParser.getInstance()
                                    .addSmileySpans(displayName))
                            }
                        }
                    }
                    textViewRepliedMessage.text = getTextForEditRepliedMessageView(
                        message = this,
                        textSize = textViewRepliedMessage.textSize.toFloat()
                    )
                    imageRepliedAttachmentType.show()
                    // Icon tint depends on which side the quoted message sits, operator or
                    // visitor.
                    val color = if (isLeft()) {
                        R.attr.siq_replied_message_attachment_icon_color_operator_message
                    } else {
                        R.attr.siq_replied_message_attachment_icon_color_visitor_message
                    }
                    // Each branch either loads a preview or removes it, so the field below
                    // reflects this bind only.
                    when (messageType) {
                        Message.Type.Image -> {
                            if (attachment.isNotNull()) {
                                loadImageOrBlurView(
                                    imageView = repliedMessageImagePreview,
                                    attachment = attachment,
                                    extras = extras
                                )
                            } else {
                                removeRepliedMessageImagePreview()
                            }
                            imageRepliedAttachmentType.setImageDrawable(attachmentImageIconDrawable?.changeColor(context.getColorAttribute(color)))

                        }

                        Message.Type.Video -> {
                            // A video preview is shown only when a local copy exists, judged by
                            // the recorded size or, failing that, the length of the file at the
                            // local path; a missing file yields length 0 and no preview.
                            if ((extras?.localFileSize.toLongOrZero() > 0L) || ((extras?.localFilePath?.let { File(it) }?.length()?.toLongOrZero() ?: 0L) > 0L)) {
                                if (attachment != null) {
                                    loadImageOrBlurView(
                                        imageView = repliedMessageImagePreview,
                                        attachment = attachment,
                                        extras = extras
                                    )
                                } else {
                                    removeRepliedMessageImagePreview()
                                }
                            } else {
                                removeRepliedMessageImagePreview()
                            }
                            imageRepliedAttachmentType.setImageDrawable(attachmentVideoIconDrawable?.changeColor(context.getColorAttribute(color)))

                        }

                        // Voice notes and other audio share the Audio type; the attachment type
                        // picks the icon. Audio never gets a preview.
                        Message.Type.Audio -> {
                            imageRepliedAttachmentType.setImageDrawable(
                                (if (attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote) {
                                    voiceNoteIconDrawable
                                } else {
                                    audioMusicIconDrawable
                                })?.changeColor(context.getColorAttribute(color))
                            )
                            removeRepliedMessageImagePreview()
                        }

                        Message.Type.File -> {
                            imageRepliedAttachmentType.setImageDrawable(fileIconDrawable?.changeColor(context.getColorAttribute(color)))
                            removeRepliedMessageImagePreview()
                        }

                        Message.Type.Article -> {
                            imageRepliedAttachmentType.setImageDrawable(
                                articleIconDrawable?.changeColor(
                                    context.getColorAttribute(color)
                                )
                            )
                            removeRepliedMessageImagePreview()
                        }

                        else -> {
                            imageRepliedAttachmentType.hide()
                            (meta?.displayCard?.image
                                ?: meta?.displayCard?.linkInfo?.thumbnailUrl
                                ?: meta?.cardData?.value?.image)?.let { url ->
                                MobilistenImageUtil.loadImage(
                                    repliedMessageImagePreview, url
                                )
                            } ?: removeRepliedMessageImagePreview()
                        }
                    }
                    // Must run after the branch above, since it anchors text to the preview only
                    // if one was kept.
                    textViewRepliedMessageSenderName.applyRepliedMessageTextLayoutParams(
                        message,
                        this,
                        this@MessagesBaseViewHolder
                    )
                    textViewRepliedMessage.applyRepliedMessageTextLayoutParams(
                        message,
                        this,
                        this@MessagesBaseViewHolder
                    )
                    // Sender-name width shrinks when a preview shares the row. Example:
                    // overallWidth 1000 gives 500 with a preview, 700 without.
                    if (_repliedMessageImagePreview != null) {
                        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth =
                            if (isVeryShortWidthMessage()) {
                                (shortMessageMinimumWidth * 0.6).toInt()
                            } else if (isShortWidthMessage()) {
                                (shortMessageMinimumWidth * 0.65).toInt()
                            } else {
                                (overallWidth * 0.5).toInt()
                            }
                    } else {
                        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth =
                            if (isVeryShortWidthMessage()) {
                                (shortMessageMinimumWidth * 0.8).toInt()
                            } else if (isShortWidthMessage()) {
                                (shortMessageMinimumWidth * 0.9).toInt()
                            } else {
                                (overallWidth * 0.7).toInt()
                            }
                    }
                }
            }
        } else {
            removeRepliedMessageViews()
        }
    }

    /**
     * Sets where this text view ends: at the preview's start when a preview exists, else at the
     * background (non-File replies) or the parent (File replies).
     */
    private fun TextView.applyRepliedMessageTextLayoutParams(
        message: Message,
        replyTo: Message,
        holder: MessagesBaseViewHolder
    ) {
        // Assumes the view sits in a ConstraintLayout; any other parent throws here.
        val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
        if (message.messageType != Message.Type.File) {
            if (replyTo.messageType == Message.Type.Image || replyTo.messageType == Message.Type.Video) {
                if (holder._repliedMessageImagePreview != null) {
                    // endToEnd and endToStart are both set each time, because only one end
                    // constraint may be active and a recycled view may carry the other.
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
                }
            } else {
                if (holder._repliedMessageImagePreview != null) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
                } else {
                    layoutParams.endToEnd =
                        holder.repliedMessageBinding.repliedMessageBackground.id
                    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                }
            }
        } else {
            if (holder._repliedMessageImagePreview != null) {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
            } else {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            }
        }
        // Reassigning the same params object is what makes the view request a new layout.
        this.layoutParams = layoutParams
    }

    /**
     * Icons load once per holder on first use and are reused across binds; they stay null if the
     * resource cannot be loaded.
     */
    private val attachmentImageIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_attachment_image)
    }

    private val attachmentVideoIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_attachment_video)
    }

    private val audioMusicIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_audio_music)
    }

    private val voiceNoteIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_voice_note)
    }

    private val fileIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_file)
    }

    private val articleIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_article)
    }

}
