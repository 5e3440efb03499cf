/*
 * Shows the upload size exceeded dialog, passing false.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal suspend fun ChatFragment.showUploadSizeExceeded(){
  showFileUploadSizeExceededDialog(false)
}
