// Stand-in for the chat SDK's dialog that asks the visitor to send the app's logs (the SDK is not served
// by any registry): the logs are listed and the buttons go to the given listener.
package com.zoho.livechat.android.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class RequestLogDialog(private val activity: Activity?, private val onClick: (DialogInterface, Int) -> Unit) {

    private var logs: List<String> = emptyList()

    fun init(logs: ArrayList<String>) {
        this.logs = logs
    }

    fun showDialog() {
        activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(logs.joinToString("\n"))
            .setPositiveButton(android.R.string.ok) { dialog, which -> onClick(dialog, which) }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> onClick(dialog, which) }
            .show()
    }
}
