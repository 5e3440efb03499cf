/*
 * Acts on a request code: 301 opens a system chooser for any openable file, and 302 starts camera
 * capture when camera permission is granted, otherwise recording the permission as blocked when no
 * rationale should be shown.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.salesiqembed.ktx.isNotNull

@Suppress("DEPRECATION")
internal fun ChatFragment.handleActivityResult(requestCode: Int) {
    // 301: file picker, 302: camera
    if (requestCode == 301) {
        if (isNotNull(activity)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                // Started on the activity, so the picked file comes back to the host activity's
                // result callback with request code 0; when no app can handle it, only a toast
                // appears.
                activity?.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
            }
        }
    } else if (requestCode == 302) {
        // The null check runs first so requireActivity cannot throw.
        if (isNotNull(activity) && (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            takePicture()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
        }
    }
}
