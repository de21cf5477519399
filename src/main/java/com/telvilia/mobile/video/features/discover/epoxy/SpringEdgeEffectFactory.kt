/*
 * Adds a horizontal spring to the list's edge effect while keeping the default behaviour through
 * the super calls. While the user pulls past an edge, each visible child that is a
 * SpringTranslationLayout has its spring stopped and is shifted sideways. On release the springs
 * restart and pull the rows back to zero, and on a fling into the edge they start with the fling's
 * velocity. Children of other types are left untouched.
 */
package com.telvilia.mobile.video.features.discover.epoxy

import android.widget.EdgeEffect
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class SpringEdgeEffectFactory() : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return object : EdgeEffect(recyclerView.context) {
            private fun translateChildren(deltaDistance: Float) {
                val sign = if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT) -1 else 1
                // spring stiffness:200, damping: 0.5
                val recyclerWidth = recyclerView.width
                // The offset is 20% of the list width per unit of pull, negated at the right edge:
                // a 1000 px list pulled by 0.05 shifts rows 10 px, or -10 px at the right.
                val rowOffset = sign * recyclerWidth * deltaDistance * 0.2f
                recyclerView
                    .forEach {
                        val vh = recyclerView.getChildViewHolder(it)
                        val ci = vh.itemView
                        if (ci is SpringTranslationLayout) {
                            // Cancelling first keeps a running spring from fighting the manual
                            // offset; offsets add up across successive pulls.
                            ci.xTranslationAnimator.cancel()
                            ci.translationX += rowOffset
                        }
                    }
            }

            override fun onPull(deltaDistance: Float) {
                super.onPull(deltaDistance)
                translateChildren(deltaDistance)
            }

            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                translateChildren(deltaDistance)
            }

            override fun onRelease() {
                super.onRelease()
                recyclerView
                    .forEach {
                        val vh = recyclerView.getChildViewHolder(it)
                        val ci = vh.itemView
                        if (ci is SpringTranslationLayout) {
                            ci.xTranslationAnimator.start()
                        }
                    }
            }

            override fun onAbsorb(velocity: Int) {
                super.onAbsorb(velocity)
                val sign = if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT) -1 else 1

                recyclerView
                    .forEach {
                        val vh = recyclerView.getChildViewHolder(it)
                        val ci = vh.itemView
                        if (ci is SpringTranslationLayout) {
                            // Velocity is signed the same way as the pull offset and capped from
                            // above at 1281 before the spring starts.
                            ci.xTranslationAnimator.setStartVelocity(
                                min(
                                    (sign * velocity).toFloat(),
                                    1281f
                                )
                            ).start()
                        }
                    }
            }
        }
    }
}
