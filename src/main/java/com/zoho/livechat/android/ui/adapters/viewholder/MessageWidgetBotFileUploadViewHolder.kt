/*
 * Renders a bot message that offers a file-upload card, with an optional image and an upload
 * button. The constructor looks up the views once and wires their clicks to the listener. Those
 * clicks read the message field, which render assigns before delegating to the base holder. Each
 * render shows the image only when the message's display card has one. It shows the upload group
 * only for the chat's last message while the chat status is 2.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

class MessageWidgetBotFileUploadViewHolder(itemView: View, currentMessageLayout: ViewGroup, itemClickListener: MessagesItemClickListener?) :
    MessagesBaseViewHolder(itemView, itemClickListener) {
    private var uploadFileButton: View? = null
    private var parentLayout: ConstraintLayout?=null
    private var imageView: ImageView? = null
    private var uploadFileButtonGroup: Group? = null
    private var uploadText: TextView? = null

    init {
        innerViewGroup = currentMessageLayout
        uploadFileButton = itemView.findViewById<View>(R.id.siq_bot_file_upload_button_view).apply {
            setRippleDrawable(context.getColorAttribute(R.attr.siq_backgroundcolor),
                    radii = floatArrayOf(0f, 0f, 0f, 0f, _10DpInPixelsFloat,_10DpInPixelsFloat,_10DpInPixelsFloat,_10DpInPixelsFloat)
            )
            setOnClickListener {
                // A click that arrives before the first render finds message null and is ignored.
                message?.let {
                    itemClickListener?.onBotFileUploadCardClick(it)
                }
            }
        }
        parentLayout = itemView.findViewById<ConstraintLayout>(R.id.siq_bot_file_upload_layout_parent)
        imageView = itemView.findViewById(R.id.siq_bot_file_upload_background_image)
        // Unlike the upload button, this handler forwards message even while it is still null.
        imageView?.setOnClickListener {
            itemClickListener?.onBotCardImageClick(message)
        }
        uploadText = itemView.findViewById<TextView>(R.id.siq_bot_file_upload_button_text)
        uploadFileButtonGroup = itemView.findViewById(R.id.siq_bot_file_upload_button_group)
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        // Assigning message here keeps the click listeners created in init pointed at the item
        // currently bound to this recycled holder.
        this.message = message
        super.render(chat, message)
        MessagesAdapter.setFormattedTextToTextView(textMessageView!!, message.content, message, isLeft)
        // Views are reused across items, so the image must be hidden explicitly when there is
        // none; otherwise a previous message's image would stay visible.
        message.meta?.displayCard?.image?.let {
            imageView?.show()
            MobilistenImageUtil.loadImage(imageView!!, it, 10f)
        } ?: run {
            imageView?.hide()
        }
        // Upload button is offered only on the last message while the chat is in status 2
        if(chat?.status==2 && message.isLastMessage) {
            uploadFileButtonGroup?.show()
        }
        else {
            // Hiding explicitly clears the button from a reused holder that showed it for an
            // earlier last message.
            uploadFileButtonGroup?.hide()
        }
    }
}
