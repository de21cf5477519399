/*
 * Hosts the review screens. A builder puts the chosen content, review, new-review flag, screen
 * type and source into the launch intent. onCreate reads the screen type back and shows the write,
 * report or list fragment. The same extras are copied into a Bundle for the fragment's arguments,
 * so keys written in configureIntent must match those read in buildArgs.
 */
package com.telvilia.mobile.video.features.review

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import app.review.card.ReviewContent
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import review2.ReviewListFragment
import review2.ReviewReportFragment
import review2.ReviewWriteFragment
import review.Review
import app.content3.PageName

class ReviewActivity : HiltReviewActivity() {

    companion object ReviewActivityFactory {
        enum class ScreenType {
            LIST,
            WRITE,
            REPORT
        }
        fun newBuilder(): ReviewActivityBuilder {
            return ReviewActivityBuilder()
        }
    }

    class ReviewActivityBuilder : ActivityNavigator<ReviewActivityBuilder>() {
        private var content: ReviewContent? = null
        private var review: Review? = null
        private var newReview = false
        /**
         * Stored as the enum name string, since onCreate compares the extra against ScreenType
         * names; LIST is used when no type is set.
         */
        private var screenType = ReviewActivityFactory.ScreenType.LIST.name
        private var sourceType = ""

        /**
         * Each key here is read back by buildArgs or readScreenType; renaming one on either side
         * makes the fragment receive null or the default.
         */
        override fun configureIntent(intent: Intent) {
            intent.run {
                putExtra("review.contentData",content)
                putExtra("review.reviewData",review)
                putExtra("review.isNewReview", newReview)
                putExtra("review.screenType",screenType)
                putExtra("source_type", sourceType)
            }
        }

        override fun getTargetClass(): Class<*> {
            return ReviewActivity::class.java
        }

        fun withContent(
            content: ReviewContent?
        ): ReviewActivityBuilder = apply {
            this.content = content
        }

        fun withNewReview(isNew: Boolean): ReviewActivityBuilder = apply {
            this.newReview = isNew
        }


        fun withReview(review: Review?): ReviewActivityBuilder = apply {
            this.review = review
        }

        fun withScreenType(
            type: ReviewActivityFactory.ScreenType
        ): ReviewActivityBuilder = apply {
            this.screenType = type.name
        }

        fun withSource(source: String): ReviewActivityBuilder = apply {
            this.sourceType = source
        }
    }


    override val screenName: PageName
        get() = PageName.NO_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)

        val type = readScreenType()
        // Any string that is not WRITE or REPORT, including a missing extra, opens the list
        // screen.
        when(type){
            ReviewActivityFactory.ScreenType.WRITE.name ->{
                replaceFragment(
                    ReviewWriteFragment.newInstance(buildArgs(intent))
                )
            }
            ReviewActivityFactory.ScreenType.REPORT.name ->{
                replaceFragment(
                    ReviewReportFragment.newInstance(buildArgs(intent))
                )
            }
            else ->{
                replaceFragment(
                    ReviewListFragment.newInstance(buildArgs(intent))
                )
            }
        }
    }

    private fun buildArgs(intent: Intent): Bundle {
        return Bundle().apply {
            // Content and review travel as parcelables and are null when the builder was not given
            // them.
            putParcelable("review.contentData",intent.getParcelableExtra("review.contentData"))
            putParcelable("review.reviewData",intent.getParcelableExtra("review.reviewData"))
            // A missing flag becomes false in the fragment's arguments.
            putBoolean("review.isNewReview",intent.getBooleanExtra("review.isNewReview", false))
            putString("review.screenType",intent.getStringExtra("review.screenType"))
            putString("source_type", intent.getStringExtra("source_type"))
        }
    }

    private fun readScreenType() : String{
        // Falls back to LIST when the activity has no intent or the extra is absent.
        return intent?.getStringExtra("review.screenType") ?: ReviewActivityFactory.ScreenType.LIST.name
    }

    override fun handleTouchEvent(motionEvent: MotionEvent?) {
    }

}
