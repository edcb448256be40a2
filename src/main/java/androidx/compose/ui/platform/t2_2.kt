package androidx.compose.ui.platform

import android.net.Uri
import androidx.paging.PagingData
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors; the kind picks what is done with each value. 4: a page stream of the picker's
 * album goes into the activity's image grid.
 */
class t2_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Other kinds drop the value.
        when (kind) {
            // The cast fails when a kind 4 value isn't paging data.
            4 -> (target as ImagePickerActivity).imagePickerController.submitData(value as PagingData<Uri>)
        }
    }
}
