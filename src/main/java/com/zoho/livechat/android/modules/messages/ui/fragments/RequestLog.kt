/*
 * Shows a dialog listing the given log lines; the positive button sends them for the current chat,
 * and either button dismisses it.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ui.RequestLogDialog
import com.zoho.salesiqembed.ktx.isNotNull

internal fun ChatFragment.showRequestLog(logs: ArrayList<String>) {
    val requestLogDialog = RequestLogDialog(activity, { dialog, which ->
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                // Sending needs both visitor ID and chat ID; the conversation ID may be null.
                if (isNotNull(salesIQChat?.visitorid) && isNotNull(salesIQChat?.chid)) {
                    chatViewModel.sendLog(salesIQChat?.visitorid!!, salesIQChat?.convID, salesIQChat?.chid!!, logs)
                }
                dialog.dismiss()
            }
        }
    })
    requestLogDialog.init(logs)
    requestLogDialog.showDialog()
}
