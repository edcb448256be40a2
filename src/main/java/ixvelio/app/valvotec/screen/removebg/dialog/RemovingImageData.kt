/*
 * Carries the Uris and boxes of one background-removal result between components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in exactly the same order, or the values are
 * read back into the wrong fields.
 */
package ixvelio.app.valvotec.screen.removebg.dialog

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Stops the shrinker from removing or renaming the class, so its name stays stable for Parcelable
 * lookup.
 */
@Keep
data class RemovingImageData(
    val originUri: Uri,
    val maskUri: Uri,
    val rmbgUri: Uri,
    val objecturi: Uri,
    val label: String? = null,
    val originBox: Rect,
    val objectBox: Rect,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is four Uris, then the label, then the two Rects. createFromParcel reads them
        // back in that order.
        dest.writeParcelable(originUri, flags)
        dest.writeParcelable(maskUri, flags)
        dest.writeParcelable(rmbgUri, flags)
        dest.writeParcelable(objecturi, flags)
        dest.writeString(label)
        dest.writeParcelable(originBox, flags)
        dest.writeParcelable(objectBox, flags)
    }

    companion object CREATOR : Parcelable.Creator<RemovingImageData> {
        override fun createFromParcel(source: Parcel): RemovingImageData {
            // This class's loader is used to unmarshal Uri and Rect.
            val loader = RemovingImageData::class.java.classLoader
            // A missing Uri or Rect throws at the !!, while a null label survives because
            // writeString and readString carry null.
            return RemovingImageData(
                source.readParcelable<Uri>(loader)!!,
                source.readParcelable<Uri>(loader)!!,
                source.readParcelable<Uri>(loader)!!,
                source.readParcelable<Uri>(loader)!!,
                source.readString(),
                source.readParcelable<Rect>(loader)!!,
                source.readParcelable<Rect>(loader)!!
            )
        }

        override fun newArray(size: Int): Array<RemovingImageData?> {
            return arrayOfNulls(size)
        }
    }
}
