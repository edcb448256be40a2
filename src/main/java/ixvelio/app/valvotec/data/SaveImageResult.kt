package ixvelio.app.valvotec.data

import android.net.Uri

/**
 * Where an exported image was saved: its gallery uri and the uri to share it with.
 */
data class SaveImageResult(
    val uri: Uri,
    val shareUri: Uri
)
