// Stand-in for the chat SDK's file extension (the SDK is not served by any registry): renames a file in
// its folder.
package com.zoho.salesiqembed.ktx

import java.io.File

fun File.rename(newName: String): Boolean = renameTo(File(parentFile, newName))
