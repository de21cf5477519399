/*
 * Builds one subscription plan card. The setters store the plan type, prices, trial flag, currency
 * and SKU in private fields, and render() turns them into the title, the price line and the button
 * text. The shown price is the final sales price or, when that is 0, the gap between the original
 * and discount prices, and the original price is struck through whenever a discount is set. The
 * action button and a throttled click on the whole card both pass the stored SKU to the item click
 * listener.
 */
package app.dalvelin

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.bindingadapters.StrikeThroughStyler
import app.util.formatInt
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewDalveLinItemBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DalveLinView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : CardView(context, attrs, defStyleAttrs) {

    private val binding: ViewDalveLinItemBinding
    private var planType: PlanType = PlanType.MONTHLY
    private var originalPrice = 0
    private var discountPrice = 0
    private var finalSalesPrice = 0
    private var trialEligible = false
    private var skuId = ""

    private var itemClickListener: ((String) -> Unit)? = null

    private var currency = ""

    init {
        binding = ViewDalveLinItemBinding.inflate(LayoutInflater.from(context), this)
        setRadius(8f)
        setCardElevation(0f)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.overlay_light_5))
        // This first render runs with the defaults, so a card that has not been set up shows the
        // monthly title and a price of 0 with an empty currency.
        render()
    }

    inner class DalveLinViewBuilder {
        private var planType: PlanType = PlanType.MONTHLY
        private var currency = ""
        private var skuId = ""

        // Inside apply the unqualified names resolve to the new view's own properties.
        fun build(): DalveLinView {
            return DalveLinView(context).apply {
                this.planType = planType
                this.originalPrice = originalPrice
                this.discountPrice = discountPrice
                this.finalSalesPrice = finalSalesPrice
                this.trialEligible = trialEligible
                this.skuId = skuId
                this.itemClickListener = itemClickListener
                this.currency = currency
            }
        }
    }

    enum class PlanType {
        WEEKLY,
        MONTHLY,
        QUARTERLY,
        ANNUALLY
    }

    /**
     * Setters below only store values; render() shows them (init calls it once, a list adapter
     * again after setting a plan).
     */
    fun render() {
        // Only MONTHLY and QUARTERLY have their own strings, so WEEKLY and ANNUALLY both fall
        // through to else and get the yearly title.
        val title = when (planType) {
            PlanType.MONTHLY -> resources.getString(R.string.channel_pay_monthly)
            PlanType.QUARTERLY -> resources.getString(R.string.channel_pay_quarterly)
            else -> resources.getString(R.string.channel_pay_yearly)
        }
        binding.titleText.text = title.let {
            if (trialEligible) "$it${resources.getString(R.string.channel_after_trial)}" else it
        }
        // A stored final price wins unless it is 0, in which case the absolute difference is used:
        // original 100 and discount 30 give 70, and original 30 with discount 100 also gives 70.
        val salesPrice = finalSalesPrice.takeUnless { it == 0 } ?: abs(originalPrice - discountPrice)
        @Suppress("IMPLICIT_CAST_TO_ANY")
        val priceText: SpannableString = if (discountPrice > 0) {
            val originalText = "${originalPrice.formatInt()} $currency"
            val discountedText = "${salesPrice.formatInt()} $currency"
            val priceTwoLineText = "$originalText $discountedText"
            val textSize = resources.getDimensionPixelSize(R.dimen.text_original_price_size)
            StrikeThroughStyler.applyStrikeThrough(priceTwoLineText, originalText, textSize)
        } else {
            SpannableString("${salesPrice.formatInt()} $currency")
        }
        binding.priceText.text = priceText
        binding.selectPlanButton.text = (
            if (trialEligible)
                resources.getString(R.string.channel_plans_aos_cta_trial)
            else
                resources.getString(R.string.channel_plans_aos_cta_subscribe)
        )
        // The lambda reads skuId and itemClickListener at click time, so setters called after
        // render still take effect for clicks.
        binding.selectPlanButton.setOnActionClickListener {
            itemClickListener?.invoke(skuId)
        }

        // Card clicks are throttled, so only the first click in each 500 ms window reaches the
        // listener.
        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                itemClickListener?.invoke(skuId)
            }

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_s)
        setPadding(padding, padding, padding, padding)
    }

    fun setCurrency(currency: String) {
        this.currency = currency
    }

    fun setDiscountPrice(discountPrice: Int) {
        this.discountPrice = discountPrice
    }

    fun setFinalSalesPrice(finalSalesPrice: Int) {
        this.finalSalesPrice = finalSalesPrice
    }

    fun setItemClickListener(itemClickListener: (String) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    fun setOriginalPrice(originalPrice: Int) {
        this.originalPrice = originalPrice
    }

    fun setPlanType(planType: PlanType) {
        this.planType = planType
    }

    fun setSkuId(skuId: String) {
        this.skuId = skuId
    }

    fun setTrialEligible(trialEligible: Boolean) {
        this.trialEligible = trialEligible
    }
}
