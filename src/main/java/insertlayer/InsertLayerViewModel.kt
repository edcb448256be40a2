package insertlayer

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * Shared by the insert/replace sheet and its tabs (activity scope): a tab writes the picked item,
 * the stock title and whether a collection is open; the sheet's back button sends a reset.
 */
class InsertLayerViewModel : ViewModel() {

    /** The stock tab's title (the open collection or search); blank for the default title. */
    val title = MutableLiveData<String?>()

    /** True while the stock tab shows photos of a collection. */
    val collectionOpened = MutableLiveData<Boolean>()

    /**
     * The item picked in a tab: a gallery Uri, an ImageGraphicShape or a StockPhotoItem. A pick
     * reaches only observers registered before it was made, so a sheet opened later does not
     * take the last sheet's pick again.
     */
    val insertItem: MutableLiveData<Parcelable> = object : MutableLiveData<Parcelable>() {
        // This counts setValue calls, and postValue also ends in setValue.
        private var picks = 0

        override fun setValue(value: Parcelable?) {
            picks++
            super.setValue(value)
        }

        // Only observe is filtered, so observeForever still receives the current pick.
        override fun observe(owner: LifecycleOwner, observer: Observer<in Parcelable>) {
            // This snapshot is taken per observer at the moment it registers.
            val seen = picks
            // LiveData replays the current value to a new observer, and this check drops that
            // replay.
            super.observe(owner) { if (picks > seen) observer.onChanged(it) }
        }
    }

    /** Sent by the sheet's back button. */
    val backEvent = Channel<Unit>(Channel.CONFLATED)

    /**
     * The back presses, received by every stock tab collecting: the pages of sheets opened before stay
     * in the activity, so the one showing must get each press too.
     */
    val resetEvent: Flow<Unit> = backEvent.receiveAsFlow().shareIn(viewModelScope, SharingStarted.Eagerly)

    /** The sheet's names for the same state. */
    val stockTitle: LiveData<String?> get() = title
    /**
     * These read the same LiveData, so writes through title or collectionOpened show up here.
     */
    val backVisible: LiveData<Boolean> get() = collectionOpened
    val result: LiveData<Parcelable> get() = insertItem
}
