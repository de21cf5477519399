/*
 * Holds the state for a category listing screen: the selected category response and the title,
 * subtitle, hint and empty-state text. It also reads how many category items fit in one row from
 * an integer resource.
 */
package com.telvilia.mobile.video.features.collection

import android.content.Context
import app.base.BaseViewModel
import com.telvilia.mobile.play.R
import app.model.DataResponse

class AllCategoryViewModel : BaseViewModel() {
    var category: DataResponse? = null
    var titleText: String = ""
    var subtitleText: String = ""
    var hintText: String = ""
    var emptyText: String = ""
    private var isInitial: Boolean = true
    private var hasChanged: Boolean = false

    /**
     * The value is read again on every call, so it matches the resource qualifiers of the given
     * context's current configuration.
     */
    fun getItemsPerRow(ctx: Context) =
        ctx.resources.getInteger(R.integer.category_item_per_row_count)

    fun setChanged(status: Boolean) {
        hasChanged = status
    }
}
