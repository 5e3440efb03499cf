package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.orZero
import com.zoho.salesiqembed.ktx.toDp

open class MessagesBaseViewHolder: RecyclerView.ViewHolder {

    private var _suggestionsList: RecyclerView? = null

    private var widgetListener: MessagesWidgetListener? = null

    /**
     * Both adapters are inner classes so they can read the holder's layoutInflater, context and
     * widgetListener; a listener set later is still seen on click because it is read at tap time.
     */
    inner class DepartmentSuggestionsAdapter (var suggestions: ArrayList<Department>?) : RecyclerView.Adapter<DepartmentSuggestionsAdapter.DepartmentSuggestionViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentSuggestionViewHolder {
            return DepartmentSuggestionViewHolder(layoutInflater.inflate(R.layout.siq_item_dept_selection, parent, false))
        }

        override fun onBindViewHolder(holder: DepartmentSuggestionViewHolder, position: Int) {
            val department = suggestions?.get(position)
            LiveChatUtil.unescapeHtml(department?.name)?.let {
                holder.deptSuggestionTextView.text = it
            } ?: holder.deptSuggestionTextView.setText(department?.name)
            ViewCompat.setBackground(holder.deptStatusView, GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Only an explicit true marks a department available; false or a null department
                // both get the unavailable colour.
                if(department?.isAvailable == true) setColor(context.getColorAttribute(R.attr.siq_chat_department_suggestion_available_statusviewcolor))
                else setColor(context.getColorAttribute(R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor))
            })
            holder.deptSuggestionsView.setOnClickListener {
                // The department is captured at bind time; with a null list this passes null to
                // the listener.
                widgetListener?.onDepartmentSelection(department)
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items, so get is never reached for a null list.
            return suggestions?.size.orZero()
        }

        inner class DepartmentSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var parentView: LinearLayout
            var deptSuggestionsView: LinearLayout
            var deptSuggestionTextView: TextView
            var deptStatusView: View

            init {
                parentView = itemView.findViewById(R.id.siq_dept_suggestion_parent)
                // The card background is built in code from theme attributes so the border and
                // fill follow the current chat theme.
                parentView.background = ResourceUtil.getBackgroundShape(0, context.getColorAttribute(
                        R.attr.siq_backgroundcolor), _20DpInPixelsFloat, 1.5f.toDp(), context.getColorAttribute(R.attr.siq_chat_card_department_suggestion_bordercolor))
                deptSuggestionsView = itemView.findViewById(R.id.siq_dept_suggestion_view)
                deptSuggestionTextView = itemView.findViewById(R.id.siq_dept_suggestion_text)
                deptStatusView = itemView.findViewById(R.id.siq_dept_suggestion_status)
            }
        }
    }

    inner class SuggestionsAdapter (var suggestions: List<*>?) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            return SuggestionViewHolder(layoutInflater.inflate(R.layout.siq_item_bot_suggestions, parent, false))
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val suggestion = suggestions?.get(position)

            var suggestionText = ""
            var suggestionId = ""
            // Gson parses untyped JSON objects into LinkedTreeMap, so a map suggestion carries an
            // id and text; any other value is shown by its string form with an empty id.
            if(suggestion is LinkedTreeMap<*,*>) {
                val suggestionTable = (suggestion as LinkedTreeMap<String, Any?>?)
                // A missing key becomes the literal text "null" through string interpolation, not
                // an empty string.
                suggestionId = "${suggestionTable?.get("id")}"

                suggestionText = "${suggestionTable?.get("text")}"

            }
            else {
                suggestionText = "$suggestion"
            }

            holder.suggestionTextView.text = suggestionText
            holder.suggestionsView.setOnClickListener {
                // The shared suggestions list view, not the tapped item, is passed as the source
                // view, and the text is sent both as message and as display text.
                widgetListener?.onSuggestionClick(_suggestionsList as View?, suggestionText, Message.Type.WidgetSuggestions, suggestionText, suggestionId)
            }
        }

        override fun getItemCount(): Int {
            return suggestions?.size.orZero()
        }

        inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var parentView: LinearLayout
            var suggestionsView: RelativeLayout
            var suggestionTextView: TextView

            init {
                parentView = itemView.findViewById(R.id.siq_suggestion_parent)
                parentView.background = ResourceUtil.getBackgroundShape(0, context.getColorAttribute(
                        R.attr.siq_chat_card_suggestionview_backgroundcolor), _20DpInPixelsFloat, 1.5f.toDp(), context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor))
                suggestionsView = itemView.findViewById(R.id.siq_suggestion_view)
                suggestionTextView = itemView.findViewById(R.id.siq_suggestion_text)
            }
        }
    }
}
