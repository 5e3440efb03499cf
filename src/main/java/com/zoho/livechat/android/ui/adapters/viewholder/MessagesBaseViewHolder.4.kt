package com.zoho.livechat.android.ui.adapters.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.ChatLinkMovementMethod
import com.zoho.livechat.android.utils.FileDownloader
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.changeColor
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.io.File
import java.net.URLEncoder

open class MessagesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var message: Message? = null
    private val readDrawableDelegate = lazy {
        ImageUtils.getVectorDrawableStatic( R.drawable.siq_messagestatus_read
            )
    }
    private val sentDrawableDelegate = lazy {getVectorDrawability(
        context,
        R.drawable.siq_messagestatus_sent,
        R.attr.siq_messages_view_status_icon_color
    )}
    private val sendingDrawableDelegate = lazy {
        ImageUtils.getVectorDrawableStatic( R.drawable.siq_messagestatus_sending
            )
    }

    var fadeInAnimator: ValueAnimator? = null
    var fadeOutAnimator: ValueAnimator? = null
    var finalStatusIconDrawable: Drawable? = null


    fun setTextLinkMovementMethod(textView: TextView) {
        textView.movementMethod = ChatLinkMovementMethod.getInstance()
    }

    fun applyRightEndCornerRadii(view: View, rad: Float, color: Int) {
        val shape = GradientDrawable()
        shape.cornerRadii = getRightEndCornerRadii(rad)
        shape.setColor(context.getColorAttribute(color))
        ViewCompat.setBackground(view, shape)
    }


    private val readDrawable: Drawable
        get() = readDrawableDelegate.value
    internal val sentDrawable: Drawable
        get() = sentDrawableDelegate.value
    private val sendingDrawable: Drawable
        get() = sendingDrawableDelegate.value

    open fun handleStatus(
        message: Message,
        isChanged:Boolean = false,
        imageViewMessageStatus: ImageView? = null
    ) {
        // Read the stored message before it is overwritten below, so a change into or out of a
        // failed status can be detected by comparing the old and new status.
        val isPreviousStatusFailed =
            this.message?.status?.let { Message.Status.isFailed(it) } ?: false
        val isPreviousOrCurrentStatusFailed =
            isPreviousStatusFailed || Message.Status.isFailed(message.status)
        this.message = message
        if (isRightAlignedView()) {
            // The text is redrawn only when the old or new status is failed, since that transition
            // is what changes the bubble's content; other status changes touch only the icon.
            if (isPreviousOrCurrentStatusFailed) {
                setText(message)
            }
            val messageStatusIcon = imageViewMessageStatus ?: messageStatusIcon
            statusFailedIcon.hide()
            var mStatusIcon: Drawable? = null
            if(!message.hasComment && (message.messageType == Message.Type.Image || message.messageType == Message.Type.Video)){
                when (message.status) {
                    Message.Status.Sent -> mStatusIcon = if (message.isRead == true) readDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_read)) else sentDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_sent))
                    Message.Status.Sending, Message.Status.Uploading ->mStatusIcon = sendingDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_sending))
                    else->{}
                }
            } else {
                when (message.status) {
                    Message.Status.Sent -> mStatusIcon = if (message.isRead == true) readDrawable else sentDrawable
                    Message.Status.Sending, Message.Status.Uploading -> mStatusIcon = sendingDrawable
                    else->{}
                }
            }

            if(message.status == Message.Status.Sent) {
                if(MessagesUtil.isActionEnabled(MessageAction.Read) && message.isRead == true) {
                    // A read icon that is already showing, or already the target of a running
                    // fade, is left alone, so repeated binds of a read message do not restart the
                    // animation.
                    if(finalStatusIconDrawable != readDrawable){
                        // The fade runs only when the caller marks this bind as a change; a fresh
                        // bind of an already-read message sets the read icon directly.
                        if(isChanged){
                            animateDrawableAlpha(
                                imageView = messageStatusIcon,
                                finalDrawable = mStatusIcon!!,
                                fromAlpha = 0.15f,
                                toAlpha = 1f,
                                fadeInDuration = 250,
                                fadeOutDuration = 180
                            )
                        }else{
                            messageStatusIcon?.show()
                            messageStatusIcon?.contentDescription = "Message read"
                            messageStatusIcon?.setImageDrawable(mStatusIcon)
                        }

                    }
                }else {
                    messageStatusIcon?.show()
                    messageStatusIcon?.contentDescription = "Message sent"
                    messageStatusIcon?.setImageDrawable(mStatusIcon)
                }
            } else if (message.status == Message.Status.Sending || message.status == Message.Status.Uploading) {
                messageStatusIcon?.show()
                messageStatusIcon?.contentDescription = "Message sending"
                messageStatusIcon?.setImageDrawable(mStatusIcon)
            } else {
                // Any status other than Sent, Sending or Uploading hides the normal icon and shows
                // the failed icon.
                messageStatusIcon?.hide()
                statusFailedIcon.show()
            }
        }
    }

    // Fades the current icon out, then fades the final drawable in.
    private fun animateDrawableAlpha(
        imageView: ImageView?,
        finalDrawable: Drawable,
        fromAlpha: Float,
        toAlpha: Float,
        fadeInDuration: Int,
        fadeOutDuration: Int
    ) {
        finalStatusIconDrawable = finalDrawable
        // A fade already in progress is not restarted. Only finalStatusIconDrawable is updated,
        // and the running fade-in picks up that drawable on its next frame.
        if(fadeOutAnimator == null){
            fadeOutAnimator = ValueAnimator.ofFloat(toAlpha, fromAlpha)
            fadeOutAnimator?.duration = fadeOutDuration.toLong()

            fadeOutAnimator?.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                val drawable = imageView?.drawable
                // Drawable alpha runs from 0 to 255, so a fraction of 0.15 becomes 38 and 1.0
                // becomes 255.
                drawable?.alpha = (alpha * 255).toInt()
                imageView?.setImageDrawable(drawable)
            }

            fadeOutAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The fade-in is created only after the fade-out ends, so the two animations
                    // never run at the same time.
                    fadeInAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha)
                    fadeInAnimator?.duration = fadeInDuration.toLong()

                    fadeInAnimator?.addUpdateListener { fadeInAnimation ->
                        val alpha = fadeInAnimation.animatedValue as Float
                        finalStatusIconDrawable?.alpha = (alpha * 255).toInt()
                        imageView?.setImageDrawable(finalStatusIconDrawable)
                    }

                    fadeInAnimator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            imageView?.setImageDrawable(finalStatusIconDrawable)
                            // Both animators are cleared here, which allows the next call to start
                            // a new fade-out.
                            fadeInAnimator = null
                            fadeOutAnimator = null
                        }
                    })
                    fadeInAnimator?.start()
                }
            })
            fadeOutAnimator?.start()
        }
    }

    private fun getDownloadUrl(conversationId: String,attachment: Message.Attachment): String {
        // Builds the base URL from the service URL, the screen name and the conversation id. The
        // query part is appended below.
        var downloadUrl = "${UrlUtil.getServiceUrl()}${String.format("/visitor/v2/%1\$s/conversations/%2\$s/download", LiveChatUtil.getScreenName(), conversationId)}"
        // If building the query fails, for example when encoding a null file name, the error is
        // logged and the URL is returned with whatever query parts were appended before the
        // failure.
        runCatching {
            downloadUrl += "?url=${attachment.url}&file_size=${attachment.size}"
            downloadUrl += "&file_name=${URLEncoder.encode(attachment.fileName,"UTF-8")}"
        }.onFailure {LiveChatUtil.log(it)}
        return downloadUrl
    }

    fun handleActionIconClick(
        salesIQChat: SalesIQChat,
        message:Message,imageViewActionIcon: ImageView?,listener: MessagesItemClickListener?,callBack:(Boolean,Message?)->Unit
    ) {
        var mutableMessage = message
        if (message.status == Message.Status.Sent) {
            if (message.attachment != null) {
                val downloadUrl = if(message.conversationId != null && message.attachment != null) getDownloadUrl(message.conversationId!!,message.attachment!!) else null
                val localFile =  if (message.extras?.localFilePath != null) File(message.extras?.localFilePath!!) else null
                // A local copy is used only when it exists and is at least as large as the
                // attachment's declared size. A smaller file is treated as an incomplete download
                // and is fetched again.
                if (localFile != null && localFile.exists() && message.extras?.localFileSize.toIntOrZero() >= message.attachment?.size.toIntOrZero()) {
                    // When the file is already complete, only videos are passed to the listener
                    // here. Other attachment types do nothing on this path.
                    if (listener != null && message.messageType == Message.Type.Video) {
                        if (message.extras?.localFilePath != null) {
                            val file = File(message.extras?.localFilePath!!)
                            listener.onFileClick(file)
                        }
                    }
                } else {
                    // Tapping during an active download cancels it and shows the download arrow
                    // again. Otherwise a new download is started.
                    if (downloadUrl != null && FileDownloader.getInstance().isAlreadyDownloading(message.id)) {
                        FileDownloader.getInstance().remove(message.id)
                        imageViewActionIcon?.setImageDrawable(getDownloadDrawable(isLeft(),message.hasComment))
                    } else {
                        FileDownloader.getInstance().downloadFile(
                            message.chatId,
                            message.id,
                            downloadUrl,
                            ImageUtils.getFileName(message.attachment?.fileName,LiveChatUtil.getLong(message.id)),
                            message.attachment?.size.toLongOrZero()
                        )
                    }
                    // This callback runs after either cancelling or starting a download, but not
                    // when a complete local file was used.
                    callBack(true,message)
                }
            }
        } else if (message.status == Message.Status.Uploading) {
            // Upload jobs are keyed as chatId + "_" + id. For example, chat "12" and message "34"
            // map to the key "12_34".
            val uploadJob = SalesIQCache.uploadJobs[message.chatId + "_" + message.id]
            uploadJob?.let {
                if(it.isActive){
                    it.cancel()
                    SalesIQCache.uploadJobs.remove(message.chatId+"_"+message.id)
                }
            }
            listener?.onCancelIconClick(message.chatId, message.id)
            // The message is reported back as Failure so that the cancelled upload shows the retry
            // state.
            mutableMessage = message.copy(status = Message.Status.Failure)
            callBack(true,mutableMessage)
        } else if (Message.Status.isFailed(message.status)) {
            // Retry is skipped when the chat status is 4, and in that case the callback is not
            // invoked at all.
            if(salesIQChat.status != 4) {
                listener?.onRetry(message)
                // The copy is marked Uploading right away so the sending state shows before the
                // retry result arrives.
                mutableMessage = message.copy(status = Message.Status.Uploading)
                callBack(true, mutableMessage)
            }
        }
    }

    /**
     * The left argument selects the operator colour attributes and the right side selects the
     * visitor ones. Each side also has a separate colour for messages with a comment.
     */
    fun getDownloadDrawable(left: Boolean,hasComment: Boolean): Drawable =
        context.changeDrawableColor(
            R.drawable.salesiq_download_arrow,context.getColorAttribute(
                if(left){
                    if(hasComment){
                        R.attr.siq_chat_audio_action_icon_color_operator_with_comment
                    } else{
                        R.attr.siq_chat_audio_actioniconcolor_operator
                    }
                }else{
                    if(hasComment){
                        R.attr.siq_chat_audio_action_icon_color_visitor_with_comment
                    } else{
                        R.attr.siq_chat_audio_actioniconcolor_visitor
                    }
                }
            ))


    fun setTime(message: Message, onlyTextMessage: Boolean, timeTextView: TextView?) {
        val time = message.formattedClientTime

        // Text-only messages always show the holder's own time view and hide the separate time
        // view passed in.
        if (onlyTextMessage) {
            timeTextView?.visibility = View.GONE
            this.timeTextView?.visibility = View.VISIBLE
            this.timeTextView?.text = time

        } else if(message.isLastMessage && timeTextView != null)  {
            timeTextView.visibility = View.VISIBLE
            timeTextView.text = time
            this.timeTextView?.visibility = View.GONE
        } else {
            timeTextView?.visibility = View.GONE
            this.timeTextView?.visibility = View.VISIBLE
            this.timeTextView?.text = time
        }
    }

}
