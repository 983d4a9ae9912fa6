/*
 * Plain holder for an album's id, name, mutable count (starting at zero) and Uri.
 */
package com.pelvelin.compressvideos.model

import android.net.Uri

class Album(
    val id: String,
    val name: String,
    var count: Long = 0,
    var lastImageUri: Uri
)
