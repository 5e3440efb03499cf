package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.contains
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.toDp

open class MessagesBaseViewHolder @JvmOverloads constructor(
    itemView: View,
    private var widgetListener: MessagesWidgetListener? = null
): RecyclerView.ViewHolder(itemView) {

    private var _ratedFeedbackIconImageView: AppCompatImageView? = null

    private var _multipleProductViewHolderElementsList: RecyclerView? = null

    private val layoutInflater by lazy { LayoutInflater.from(this.context) }

    private var message: Message? = null

    val messageParentView: ConstraintLayout? = null

    protected val textMessageView: TextView? = null

    protected val isRightAlignedView: Boolean = false

    protected val context: Context
        get() = itemView.context

    /**
     * True only for a message with a non-empty unique ID that is not deleted, has status Sent, is
     * not a form message, does not come from "form_sender", and whose type is not in
     * unResponsibleMessageTypes.
     */
    val canReply: Boolean
        get() = message?.uniqueID.isNotNullAndEmpty() && message!!.isDeleted != true && message!!.messageType !in unResponsibleMessageTypes && message?.sender != "form_sender" && message?.status == Message.Status.Sent && message?.meta?.isFormMessage != true

    // Created on first access and centered over the rating icon's background layout.
    protected val ratedFeedbackIconImageView: AppCompatImageView
         get() = _ratedFeedbackIconImageView ?: AppCompatImageView(context).apply {
             id = R.id.siq_message_rating_icon
             messageParentView.addIfNotExists(this)
             elevation = 3.toDp().toFloat()
             layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                 18.toDp().let {
                     width = it
                     height = it
                 }
                 ratedFeedbackIconBackgroundLayout.id.let {
                     bottomToBottom = it
                     endToEnd = it
                     startToStart = it
                     topToTop = it
                 }
             }
             _ratedFeedbackIconImageView = this
         }

    protected val ratedFeedbackIconBackgroundLayout: View
        get() = View(context)

    protected fun setTextColor() {
        textMessageView?.setTextColor(
            context.getColorAttribute(
                if (isRightAlignedView) R.attr.siq_chat_message_textcolor_visitor else R.attr.siq_chat_message_textcolor_operator
            )
        )
    }

    @JvmOverloads
    fun handleStatus(message: Message, isTextMessage: Boolean = false, textView: ImageView? = null) {
        // A message with a history ID shows a dot whose look depends on the delivered-status
        // alpha. A message without one is handled by its send status instead.
        message.messageHistoryId?.let {
            // Undo messages and widget-cancel messages always show the status view at full opacity
            // and never take the dot styling.
            if(message.messageType !in listOf(Message.Type.Undo) && message.meta?.mode != Message.Meta.WIDGET_CANCEL_MODE) {
                SalesIQChat.getDeliveredStatusAlpha().let {
                    when {
                        // The value 2 is checked before the general positive case, so it gets full
                        // opacity and a faint dot colour rather than an alpha of 2/255.
                        it == 2 -> {
                            (textView ?: textMessageView)!!.visibility = View.VISIBLE
                            (textView ?: textMessageView)!!.alpha = 1.0f
                            textMessageView!!.text = "\u2022"
                            textMessageView!!.setTextColor(Color.parseColor("#330A2138"))
                        }
                        // Alpha is scaled from the 0–255 range to 0–1. For example, 128 gives
                        // about 0.5.
                        it > 0 -> {
                            (textView ?: textMessageView)!!.alpha = SalesIQChat.getDeliveredStatusAlpha() / 255.0f
                            textMessageView!!.text = "\u2022"
                            textMessageView!!.setTextColor(Color.parseColor("#0A2138"))
                        }
                        else -> {
                            // When the alpha is zero or negative, the status view is hidden only
                            // for text messages or messages that are not inline messages with
                            // text.
                            if(isTextMessage || !message.isInlineMessageWithText()) {
                                (textView ?: textMessageView)!!.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                (textView ?: textMessageView)!!.alpha = 1.0f
            }
        } ?: run {
            when(message.status) {
                Message.Status.Failed -> {
                    (textView ?: textMessageView)!!.visibility = View.VISIBLE
                    textMessageView!!.apply {
                        text = context.getString(R.string.res_0x7f13010d_livechat_messages_error)
                        setTextColor(context.resources.getColor(R.color.selector_message_error))
                    }
                    (textView ?: textMessageView)!!.apply {
                        // Tapping a failed message forwards it to the listener only while canReply
                        // holds. With status Failed, canReply is false, so the tap does nothing
                        // until the status changes.
                        setOnClickListener { if(canReply) widgetListener?.onMessageClicked(message) }
                        if(!isTextMessage) {
                            // The status view must sit in a LinearLayout for this cast to succeed.
                            // Here it stops taking the leftover width (weight 0). The Sending
                            // branch gives that width back with weight 1.
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                this.width = LinearLayout.LayoutParams.WRAP_CONTENT; this.weight = 0.0f
                            }
                        }
                    }
                }
                Message.Status.Sending -> {
                    // Sending file uploads show the message text as progress. Other sending
                    // messages hide the status view and clear the click listener left by an
                    // earlier Failed bind, because holders are reused.
                    if(message.actionId != null && message.actionId!!.contains("file_upload")) {
                        (textView ?: textMessageView)!!.visibility    = View.VISIBLE
                        textMessageView!!.text          = message.text
                        textMessageView!!.setTextColor(Color.parseColor("#0A2138"))
                    } else {
                        (textView ?: textMessageView)!!.apply {
                            visibility = View.GONE
                            alpha = 1F
                            setOnClickListener(null)
                            if(!isTextMessage) {
                                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                    width = 0; weight = 1.0f
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * This does nothing when the receiver or the view is null, or when the view is not a child, so
     * calling it twice is harmless.
     */
    protected fun ViewGroup?.removeIfAvailable(view: View?): ViewGroup? {
        if (view?.let { this?.contains(it) } == true) {
            this?.removeView(view)
        }
        return this
    }

    /**
     * This never adds a view twice, which keeps repeated binds from throwing because the child
     * already has a parent.
     */
    protected fun ViewGroup?.addIfNotExists(view: View, params: ViewGroup.LayoutParams? = null): ViewGroup? {
        if (this != null && !contains(view)) {
            params?.let { addView(view, it) } ?: addView(view)
        }
        return this
    }

    private fun handleMultipleProductViewHolder() {
        // Only the multiple-product holder keeps the product list in the parent. Any other holder
        // that reuses the parent has the list removed.
        if (this is MessagesWidgetMultipleProductViewHolder) {
            _multipleProductViewHolderElementsList?.let {
                messageParentView.addIfNotExists(it)
            }

        } else {
            messageParentView.removeIfAvailable(_multipleProductViewHolderElementsList)
        }
    }

    /**
     * A value of 1 uses the singular string. Any other value, including 0 or a negative number,
     * uses the plural string formatted with that value.
     */
    protected open fun showMinimumSelectionsRequiredToast(value: Int) {
        when (value) {
            1 -> {
                MobilistenUtil.showToast(R.string.minimum_selection_is_required)
            }
            else -> {
                MobilistenUtil.showToast(context.getString(R.string.minimum_selections_are_required, value))
            }
        }
    }

    inner class CampaignsSuggestionsAdapter(private val suggestions: List<Message.Meta.CampaignSuggestion>?) :
        RecyclerView.Adapter<CampaignsSuggestionsAdapter.CampaignsSuggestionsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignsSuggestionsViewHolder =
            CampaignsSuggestionsViewHolder(
                this@MessagesBaseViewHolder.layoutInflater.inflate(
                    R.layout.siq_item_bot_suggestions, parent, false
                )
            )

        /**
         * A null suggestion list is shown as an empty list instead of failing.
         */
        override fun getItemCount(): Int = suggestions?.size ?: 0

        override fun onBindViewHolder(
            holder: CampaignsSuggestionsViewHolder, position: Int
        ) {
            val suggestion = suggestions?.get(position)
            // A positive string resource ID wins over the raw text. A zero or negative ID falls
            // back to the text, which may be null.
            val suggestionText = suggestion?.stringResourceId?.takeIf { it > 0 }
                ?.let { this@MessagesBaseViewHolder.context.getString(it) } ?: suggestion?.text
            holder.suggestionTextView.text = suggestionText
            holder.suggestionsView.setOnClickListener {
                // The second argument is true only for the first suggestion in the list.
                widgetListener?.onCampaignSuggestionSelection(
                    suggestionText, (position == 0)
                )
            }
        }

        inner class CampaignsSuggestionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var parentView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.siq_suggestion_parent)
                    .apply {
                        // Each suggestion item gets a rounded background with a 20dp radius and a
                        // 1.5dp stroke, coloured from the theme attributes.
                        this.background = ResourceUtil.getBackgroundShape(
                            0,
                            this@MessagesBaseViewHolder.context.getColorAttribute(R.attr.siq_chat_card_suggestionview_backgroundcolor),
                            _20DpInPixelsFloat,
                            1.5f.toDp(),
                            this@MessagesBaseViewHolder.context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor)
                        )
                    }

            var suggestionsView: RelativeLayout =
                itemView.findViewById(R.id.siq_suggestion_view)

            var suggestionTextView: TextView =
                itemView.findViewById(R.id.siq_suggestion_text)

        }

    }

    companion object {

        private val unResponsibleMessageTypes = listOf(Message.Type.InfoMessage, Message.Type.Feedback, Message.Type.InlineForm, Message.Type.LoadMore, Message.Type.RequestLog)

        /**
         * These values are computed once, on first use, with whatever display density is current
         * then, and are shared by all holders.
         */
        @JvmStatic
        protected val _20DpInPixels by lazy { 20.toDp() }
        @JvmStatic
        protected val _16DpInPixels by lazy { 16.toDp() }
        @JvmStatic
        protected val _12DpInPixels by lazy { 12.toDp() }
        @JvmStatic
        protected val _10DpInPixels by lazy { 10.toDp() }
        @JvmStatic
        protected val _8DpInPixels by lazy { 8.toDp() }
        @JvmStatic
        protected val _20DpInPixelsFloat by lazy { 20.toDp().toFloat() }
        @JvmStatic
        protected val _12DpInPixelsFloat by lazy { 12.toDp().toFloat() }
        @JvmStatic
        protected val _10DpInPixelsFloat by lazy { 10.toDp().toFloat() }
        /**
         * The radii come in x/y pairs running top-left, top-right, bottom-right, bottom-left, so
         * only the two top corners are rounded to 12dp.
         */
        @JvmStatic
        protected val imageViewTopCornerRadii by lazy { floatArrayOf(_12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, 0F, 0F, 0F, 0F) }
        /**
         * Same pair order as above, so only the two bottom corners are rounded.
         */
        @JvmStatic
        protected val imageViewTopCornerRadiiSecondary by lazy { floatArrayOf(0F, 0F, 0F, 0F, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat) }

        /**
         * In RTL the start side is on the right, so the pairs round top-left and bottom-left. In
         * LTR they round top-right and bottom-right.
         */
        private fun getRightEndCornerRadii(radius: Float) = if(MobilistenUtil.isRtl()) floatArrayOf(radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius) else floatArrayOf(0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f)

    }

}
