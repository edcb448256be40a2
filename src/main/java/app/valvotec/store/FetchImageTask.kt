package app.valvotec.store

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Caches the image at [source] for [url] (see [DraftRepository.resolveCachedUri]); fails when it can't. */
internal class FetchImageTask(
    private val repository: DraftRepository,
    private val source: String,
    private val url: String,
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> = runCatching {
        // A null from the cache becomes a failed Result through error(), so a success never holds
        // null.
        repository.resolveCachedUri(Uri.parse(source), url) ?: error("Unable to cache $source")
    }
}
