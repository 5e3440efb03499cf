package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.internal.LinkedTreeMap
import com.zoho.livechat.android.R
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.toDp

open class MessagesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var innerViewGroup: ViewGroup? = null
    private var widgetListener: MessagesWidgetListener? = null
    private var message: Message? = null
    private var salesIQChat: SalesIQChat? = null
    private var marginBottom: Int = 0
    private var _skipLayout: CardView? = null
    private var _suggestionsList: RecyclerView? = null
    private var _suggestionFlexboxLayout: FlexboxLayout? = null
    private var canSkip = false

    fun handleMessageActionViews(message: Message) {
        this.message = message
        invalidateMargin()
        // A recycled holder may still carry suggestion views from its previous message; both are
        // detached and their references cleared so the getters below build fresh ones for this
        // message.
        messageParentView.removeIfAvailable(_suggestionsList)
        messageParentView.removeIfAvailable(_suggestionFlexboxLayout)
        _suggestionFlexboxLayout = null
        _suggestionsList = null
        // Action views belong only on the last, non-typing message with meta and a known chat;
        // status 4 also hides them. Any skip card left over from a previous bind is removed before
        // returning.
        if (salesIQChat == null || salesIQChat?.status == 4 || !message.isLastMessage || message.meta == null || message.isTyping != null) {
            messageParentView.removeIfAvailable(_skipLayout)
            return
        }
        if (message.meta.isFormMessage == true) {
            // A skippable form message with no campaign suggestions shows only the skip card and
            // returns, so department and campaign suggestions never appear beside it.
            if (message.meta.isSkippable == true && message.meta.campaignSuggestions == null) {
                skipLayout.also {
                    skipParentView?.background = ResourceUtil.getBackgroundShape(
                        0,
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_backgroundcolor),
                        _20DpInPixelsFloat,
                        1.5f.toDp(),
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_strokecolor)
                    )
                }
                // canSkip is set again on each bind and cleared on the first tap that reaches a
                // listener, so repeated taps send a single skip. A tap with no listener leaves it
                // set.
                canSkip = true
                skipView?.setOnClickListener {
                    if (canSkip) {
                        widgetListener?.let {
                            canSkip = false
                            it.onFormMessageSkip()
                        }
                    }
                }
                return
            }
            if (message.meta.suggestions != null) {
                messageParentView.removeIfAvailable(_skipLayout)
                // Statuses 5 and 6 are passed as pre-chat when asking for valid departments; with
                // an empty list nothing is added and no skip card stays.
                val isPreChat = salesIQChat?.status == 5 || salesIQChat?.status == 6
                val list: ArrayList<Department> = DepartmentsUtil.getValidDepartments(isPreChat, null, salesIQChat?.convID)
                if (list.size > 0) {
                    // The style string is compared ignoring case; any value other than "VERTICAL"
                    // falls back to the list view.
                    if (ResourceUtil.getSuggestionViewStyle(context).equals("VERTICAL", ignoreCase = true)) {
                        addSuggestionLayout()
                        // The flexbox may have been reused by the getter, so old chips are cleared
                        // before one is added per item.
                        suggestionFlexboxLayout.removeAllViews()
                        for (department in list) {
                            val layout = layoutInflater.inflate(R.layout.siq_item_dept_selection, null)
                            layout.findViewById<LinearLayout>(R.id.siq_dept_suggestion_parent).also {
                                // Chips are inflated without a parent, so layout params are set by
                                // hand to wrap content inside the flexbox.
                                it.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                )
                                it.background = ResourceUtil.getBackgroundShape(
                                    0,
                                    context.getColorAttribute(R.attr.siq_backgroundcolor),
                                    _20DpInPixelsFloat,
                                    1.5f.toDp(),
                                    context.getColorAttribute(R.attr.siq_chat_card_department_suggestion_bordercolor)
                                )
                            }
                            val suggestionsView = layout.findViewById<LinearLayout>(R.id.siq_dept_suggestion_view)
                            val suggestionStatus = layout.findViewById<View>(R.id.siq_dept_suggestion_status)
                            val statusDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                if (department.isAvailable) {
                                    setColor(
                                        context.getColorAttribute(
                                            R.attr.siq_chat_department_suggestion_available_statusviewcolor
                                        )
                                    )
                                } else {
                                    setColor(
                                        context.getColorAttribute(
                                            R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor
                                        )
                                    )
                                }
                            }
                            ViewCompat.setBackground(suggestionStatus, statusDrawable)
                            layout.findViewById<TextView>(R.id.siq_dept_suggestion_text).also {
                                it.text = LiveChatUtil.unescapeHtml(department.name)
                            }
                            suggestionFlexboxLayout.addView(layout)
                            suggestionsView.setOnClickListener { widgetListener?.onDepartmentSelection(department) }
                        }
                    } else {
                        addSuggestionListView()
                        suggestionsList.adapter = DepartmentSuggestionsAdapter(list)
                    }
                }
            } else if (message.meta.campaignSuggestions != null) {
                messageParentView.removeIfAvailable(_skipLayout)
                addSuggestionListView()
                suggestionsList.adapter = CampaignsSuggestionsAdapter(message.meta.campaignSuggestions)
            } else messageParentView.removeIfAvailable(_skipLayout)
            // Form messages stop here, so the plain suggestion and input-card handling below
            // applies only to non-form messages.
            return
        }
        // Entries may be JSON objects parsed as LinkedTreeMap, giving text and id, or bare values
        // whose toString is the text with an empty id.
        if (message.meta.suggestions != null && message.meta.suggestions.isNotEmpty()) {
            if (ResourceUtil.getSuggestionViewStyle(context).equals("VERTICAL", ignoreCase = true)) {
                addSuggestionLayout()
                suggestionFlexboxLayout.removeAllViews()
                for (suggestion in message.meta.suggestions.indices) {
                    var suggestionText: String
                    var suggestionId = ""
                    if (message.meta.suggestions[suggestion] is LinkedTreeMap<*, *>) {
                        val map = message.meta.suggestions[suggestion] as LinkedTreeMap<*, *>
                        // A missing key becomes the string "null" here, not an empty value.
                        suggestionText = map["text"].toString()
                        suggestionId = map["id"].toString()
                    } else {
                        suggestionText = message.meta.suggestions[suggestion].toString()
                    }
                    val layout = layoutInflater.inflate(R.layout.siq_item_bot_suggestions, null)
                    layout.findViewById<LinearLayout>(R.id.siq_suggestion_parent).also {
                        it.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                        it.background = ResourceUtil.getBackgroundShape(
                            0,
                            context.getColorAttribute(R.attr.siq_chat_card_suggestionview_backgroundcolor),
                            _20DpInPixelsFloat,
                            1.5f.toDp(),
                            context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor)
                        )
                    }
                    val suggestionsView = layout.findViewById<RelativeLayout>(R.id.siq_suggestion_view)
                    layout.findViewById<TextView>(R.id.siq_suggestion_text).also { it.text = suggestionText }
                    suggestionFlexboxLayout.addView(layout)
                    // Copies of the loop values are captured so each click listener sends its own
                    // chip's text and id.
                    val finalSuggestionId = suggestionId
                    val finalSuggestionText = suggestionText
                    suggestionsView.setOnClickListener {
                        // The suggestion row is removed only when the listener reports the click
                        // handled; a null listener counts as not handled.
                        if (widgetListener?.onSuggestionClick(
                                _suggestionFlexboxLayout,
                                finalSuggestionText,
                                Message.Type.WidgetSuggestions,
                                finalSuggestionText,
                                finalSuggestionId
                            ) == true
                        ) {
                            messageParentView.removeIfAvailable(_suggestionFlexboxLayout)
                        }
                    }
                }
            } else {
                addSuggestionListView()
                suggestionsList.adapter = SuggestionsAdapter(message.meta.suggestions)
            }
        }
        // The skip card for input cards needs both an input card and an explicit skippable flag;
        // false or missing removes any existing skip card.
        if (message.meta.inputCard != null && message.meta.isSkippable != null) {
            if (message.meta.isSkippable as Boolean) {
                skipLayout.also {
                    skipParentView?.background = ResourceUtil.getBackgroundShape(
                        0,
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_backgroundcolor),
                        _20DpInPixelsFloat,
                        1.5f.toDp(),
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_strokecolor)
                    )
                }
                // Skipping an input card sends "-" as a Skip message, with no guard against
                // repeated taps.
                skipView?.setOnClickListener { widgetListener?.doSendMessage("-", Message.Type.Skip, "-", null) }
            } else messageParentView.removeIfAvailable(_skipLayout)
        } else messageParentView.removeIfAvailable(_skipLayout)
    }

    private fun addSuggestionLayout() {
        // Width 0 with end bound to the parent and start to the inner bubble makes the row fill
        // from the bubble's start to the parent's end. Without an inner view group only the end
        // constraint and top margin apply.
        messageParentView.addIfNotExists(
            suggestionFlexboxLayout,
            ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = _12DpInPixels
                endToEnd = messageParentView.id
                innerViewGroup?.let {
                    topToBottom = it.id
                    startToStart = it.id
                }
            },
        )
        // The 20dp padding sits on the trailing side so chips keep a gap from the far edge in both
        // layout directions.
        if (MobilistenUtil.isRtl()) {
            suggestionFlexboxLayout.setPadding(_20DpInPixels, 0, 0, 0)
        } else {
            suggestionFlexboxLayout.setPadding(0, 0, _20DpInPixels, 0)
        }
    }

    private fun addSuggestionListView() {
        // The list view gets width 0 and no constraints here, unlike the flexbox.
        messageParentView.addIfNotExists(
            suggestionsList,
            ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    fun setMarginBottom(bottomMargin: Int) {
        this.marginBottom = bottomMargin
    }

    fun setWidgetListener(widgetListener: MessagesWidgetListener?) {
        this.widgetListener = widgetListener
    }

    private fun loadOperatorImage(message: Message) {
        // Avatars are loaded only when the view exists and is visible; a hidden avatar keeps
        // whatever image it had.
        if (avatarView != null && avatarView?.visibility == View.VISIBLE) {
            // The tint recolours only the background shape behind the image, in the chat
            // background colour.
            avatarView?.background?.colorFilter = PorterDuffColorFilter(
                context.getColorAttribute(R.attr.siq_backgroundcolor),
                PorterDuff.Mode.SRC_ATOP,
            )
            val defaultImage: Int = if (message.isBot) {
                R.drawable.salesiq_vector_bot_default
            } else {
                if (ResourceUtil.getThemeName(context).equals("DARK", ignoreCase = true)) {
                    R.drawable.salesiq_operator_default_dark
                } else {
                    R.drawable.salesiq_operator_default_light
                }
            }

            // The default image is set first so a recycled view never shows the previous sender's
            // avatar while loading.
            avatarView?.setImageResource(defaultImage)
            // Messages with an operation user always show the system-generated image and skip the
            // network load.
            if (message.meta?.operationUser != null) {
                val sysGenDefaultImage =
                    if (ResourceUtil.getThemeName(avatarView?.context).equals("DARK", ignoreCase = true)) {
                        R.drawable.siq_system_generated_dark
                    } else {
                        R.drawable.siq_system_generated
                    }
                avatarView?.setImageResource(sysGenDefaultImage)
            } else if (message.sender != null && message.sender != "form_sender" && avatarView != null) {
                val url = UrlUtil.getOperatorImageUrl(message.sender, message.isBot)
                MobilistenImageUtil.loadImage(
                    avatarView!!,
                    url,
                    null,
                    false,
                    true,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning true marks the failure handled, so the placeholder chosen
                            // for bot or theme is shown again instead of Glide's error drawable.
                            avatarView?.setImageResource(defaultImage)
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Glide can finish an old request after this holder is rebound to
                            // another sender; drawing only when the loaded model equals this
                            // call's url keeps a stale avatar off the recycled view. Returning
                            // true stops Glide from setting the target itself.
                            if (model == url) {
                                avatarView?.setImageDrawable(resource)
                            }
                            return true
                        }
                    },
                    null,
                    AppCompatResources.getDrawable(context, defaultImage),
                    message.sender,
                )
            }
        }
    }
}
