package items

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.valvotec.R

/**
 * Views of one row of the album list.
 */
class AlbumItemHolder : EpoxyHolder() {
    lateinit var root: View
    lateinit var name: TextView

    override fun bindView(itemView: View) {
        root = itemView
        // A layout without tv_name fails here, because name is non-null.
        name = itemView.findViewById(R.id.tv_name)
    }
}
