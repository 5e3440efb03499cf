/*
 * Shows a full-screen confirmation overlay for a file about to be shared from the chat, and shares
 * it only when the user taps send. For image and video MIME types, prepareSharedFile runs on the
 * IO dispatcher and its result is loaded as the preview; any other type shows a generic file icon.
 * The overlay is added straight to the activity's WindowManager, so it is removed by the back
 * icon, by the send button, or when the fragment's view is destroyed. The file and the server
 * timestamp are held in Ref objects shared by preparation and the send listener, which renames the
 * file to the send-time timestamp before calling shareFile.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.rename
import com.zoho.salesiqembed.ktx.toDp

import java.io.File
import java.io.InputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**Show the preview view**/
internal suspend fun ChatFragment.shareConfirmation(mimeType:String?,stream: InputStream?, fileName:String?, size: Long){
    try{
        val imgPreviewView = layoutInflater.inflate(R.layout.siq_image_preview,null)
        val previewImgView = imgPreviewView.findViewById<ZoomableImageView>(R.id.siq_imagepreview)
        val backIcon = imgPreviewView.findViewById<ImageView>(R.id.siq_imgpreview_back)
        val btnSend = imgPreviewView.findViewById<FrameLayout>(R.id.siq_imagepreview_send_layout)
        val params = btnSend.layoutParams as ConstraintLayout.LayoutParams
        // The window uses FLAG_LAYOUT_IN_SCREEN, so the send button is lifted 16dp above the
        // navigation bar, e.g. 42 plus a 126 bar gives 168.
        params.bottomMargin = 16.toDp() + DeviceConfig.getNavigationBarHeight()
        btnSend.layoutParams = params
        val rootParam = previewImgView.layoutParams as ConstraintLayout.LayoutParams
        rootParam.bottomMargin = DeviceConfig.getNavigationBarHeight()
        previewImgView.layoutParams = rootParam
        btnSend.background = ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(btnSend.context,R.attr.siq_chat_screenshot_preview_icon_background_color) )
        val sendIcon = imgPreviewView.findViewById<ImageView>(R.id.siq_imagepreview_send_icon)
        sendIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(btnSend.context,R.drawable.salesiq_vector_send, Color.WHITE))
        val coachMarkTxtView = imgPreviewView.findViewById<TextView>(R.id.siq_imgpreview_title)
        val typeface: Typeface? = DeviceConfig.getRegularFont()
        val customTypefaceSpan = CustomTypefaceSpan(typeface)
        // Both branches below replace this title, so it is never what the user finally sees.
        val titleString = SpannableString(coachMarkTxtView.context.getString(R.string.livechat_messages_sharescreenshot))
        titleString.setSpan(customTypefaceSpan, 0,titleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        coachMarkTxtView.text = titleString
    // This is a substring match, so "image/png" counts as an image and a null type falls to the
    // file branch.
    var isImage = mimeType!=null && mimeType.contains("image")
    val imageFile = Ref.ObjectRef<File>()
        val time = Ref.LongRef()
        // The starting time is passed to prepareSharedFile, and the send listener later searches
        // the file name for this exact value.
        time.element = LDChatConfig.getServerTime()
        val titleTypeface: Typeface? = DeviceConfig.getRegularFont()
        val titleTypefaceSpan = CustomTypefaceSpan(titleTypeface)

    var isVideo = mimeType!=null && mimeType.contains("video")
    if (isImage || isVideo) {
        val titleString = SpannableString(coachMarkTxtView.context.getString(R.string.livechat_messages_shareimage))
        titleString.setSpan(titleTypefaceSpan, 0,titleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        coachMarkTxtView.text = titleString

        // withContext resumes on the caller's dispatcher, so loadImage runs back on the original
        // context.
        withContext(Dispatchers.IO) {
            prepareSharedFile(imageFile, stream, fileName, time)
        }
        MobilistenImageUtil.loadImage(previewImgView,imageFile.element?.absolutePath)
        previewImgView.restrictZoom(true)
    } else {
        val titleString = SpannableString(coachMarkTxtView.context.getString(R.string.livechat_messages_option_sharefile))
        titleString.setSpan(titleTypefaceSpan, 0,titleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        coachMarkTxtView.text = titleString

        previewImgView.restrictZoom(true)
        // No file is prepared here, so imageFile stays null and send passes a null file to
        // shareFile.
        previewImgView.setImageDrawable(requireContext().changeDrawableColor(R.drawable.ic_salesiq_file_filled, Color.parseColor("#333333")))
    }
    val wmParams = WindowManager.LayoutParams()
    wmParams.height = DeviceConfig.getDeviceHeight()
    wmParams.width = DeviceConfig.getDeviceWidth()
    wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
    // Not focusable and not touch-modal, so keys and touches outside the overlay reach the windows
    // behind it.
    wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    // If there is no activity, the view is never added and every removal call is skipped.
    val windowManager = (activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
    // The overlay takes no keys, so back closes the chat beneath it; it goes with the chat's view.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && imgPreviewView.parent != null) windowManager?.removeViewImmediate(imgPreviewView)
    })
    windowManager?.addView(imgPreviewView, wmParams)

    // The parent check in the observer avoids a second removal after back or send has already
    // detached the view.
    backIcon.setOnClickListener {
            windowManager?.removeViewImmediate(imgPreviewView)
    }
    btnSend.setOnClickListener {

        // Replace the old timestamp in the file name with the current server time
        val toBeRenamed = imageFile.element?.name?.replace(time.element.toString(), LDChatConfig.getServerTime().also { time.element = it }.toString())
        val renameFile = imageFile.element?.rename(toBeRenamed ?: "")
        // The File is only repointed on success; otherwise the old path is shared with the new
        // time.
        if (renameFile == true) {
            imageFile.element = File(imageFile.element?.parent, toBeRenamed?:"")
        }
        // Clicks run after the outer try has ended, so failures in shareFile are caught and logged
        // here.
        windowManager?.removeViewImmediate(imgPreviewView)
        try {
            shareFile(stream, imageFile.element, mimeType, size, fileName, time.element)
        }catch (e:Throwable){
            LiveChatUtil.log(e)
        }

    }

    }catch (e:Throwable){
       // A failure before addView means the overlay is never shown.
       LiveChatUtil.log(e)
    }
}
