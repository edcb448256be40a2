package repository

import android.net.Uri
import app.valvotec.store.DraftRepository

/**
 * Copies a local asset into the cache of its template.
 */
class AssetResolver(private val draftRepository: DraftRepository) {

    /** The cached copy of [uri] for template [templateId], or null when it can't be written. */
    suspend fun resolve(uri: Uri, templateId: String): Uri? = draftRepository.resolveCachedUri(uri, templateId)
}
