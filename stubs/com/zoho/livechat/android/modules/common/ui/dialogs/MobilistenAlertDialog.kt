// Stand-in for the chat SDK's alert dialog helper (the SDK is not served by any registry): a plain
// AppCompat AlertDialog.
package com.zoho.livechat.android.modules.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object MobilistenAlertDialog {
    fun display(
        context: Context?,
        title: String?,
        description: CharSequence?,
        positiveBtnText: String?,
        positiveBtnClickListener: ((DialogInterface, Int) -> Unit)?,
        neutralBtnText: String? = null,
        negativeBtnText: String? = null,
        negativeBtnClickListener: ((DialogInterface, Int) -> Unit)? = null,
        positiveBtnTextColor: Int? = null,
        negativeBtnTextColor: Int? = null,
        neutralBtnClickListener: ((DialogInterface, Int) -> Unit)? = null,
        isCancelable: Boolean = true
    ): AlertDialog? {
        context ?: return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(positiveBtnText) { dialog, which -> positiveBtnClickListener?.invoke(dialog, which) }
            .setNegativeButton(negativeBtnText) { dialog, which -> negativeBtnClickListener?.invoke(dialog, which) }
            .setNeutralButton(neutralBtnText) { dialog, which -> neutralBtnClickListener?.invoke(dialog, which) }
            .setCancelable(isCancelable)
            .show()
        positiveBtnTextColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        negativeBtnTextColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        return dialog
    }
}
