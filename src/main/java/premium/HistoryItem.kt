package premium

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.valvotec.R

/** Pages of the premium screen's backdrop pager; [current] is the page shown. */
class HistoryItem : RecyclerView.Adapter<HistoryItem.PageHolder>() {
    private val pages = listOf(R.drawable.im_premium_backdrop_1, R.drawable.im_premium_backdrop_2, R.drawable.im_premium_backdrop_3)

    /**
     * The adapter never changes this; BackdropTask turns the pager to current + 1.
     */
    var current = 0

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * Three pages, so the backdrop wraps after the third.
     */
    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_backdrop, parent, false) as ImageView)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position])
    }
}
