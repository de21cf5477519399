/*
 * Header row for one search result group. Assigning data writes the row title and the group's
 * total count. A tap anywhere on the header reports the group's groupType to seeMoreCallback.
 */
package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.content5.SearchGroup
import app.deeplink.DiscoverActionHandler
import app.listener.StringListener
import com.telvilia.mobile.video.databinding.LayoutSearchGroupHeaderBinding
import app.util.hide
import app.util.show

class SearchGroupHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutSearchGroupHeaderBinding

    var data: SearchGroup? = null
        set(value) {
            field = value
            // A null group leaves the title empty. Otherwise the count text is totalCount as a
            // string, so 12 becomes "12".
            binding.textTitle.text = value?.rowTitle
            data?.run {
                binding.textSearchCount.text = "$totalCount"
            } ?: binding.textSearchCount.hide()
            // Every assignment ends by showing the count, the chevron and the see-all label.
            binding.textSearchCount.show()
            binding.buttonChevron.show()
            binding.textSeeAll.show()
        }

    lateinit var sourceType: CharSequence
    var seeMoreCallback: StringListener? = null
    var feedCallback: DiscoverActionHandler? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutSearchGroupHeaderBinding.inflate(inflater, this)

        // data is read when the tap happens, and nothing is reported if data or seeMoreCallback is
        // null.
        binding.root.setOnClickListener{ view ->
            data?.let { data ->
                seeMoreCallback?.onResult(data.groupType)
            }
        }
    }
}
