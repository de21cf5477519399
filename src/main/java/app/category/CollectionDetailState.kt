/*
 * Models the states of a collection detail screen as a sealed UiState with two cases: Loaded
 * carries a ContentCollection, and Error carries an ErrorInfo. Each case defines equality and
 * hashing by its single payload, so two states with equal payloads compare equal and hash alike.
 */
package app.category

import app.base.UiState
import app.content.model.ContentCollection
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CollectionDetailState : UiState {
    class Loaded(val collectionDetail: ContentCollection) : CollectionDetailState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Loaded) return false

            if (collectionDetail != other.collectionDetail) return false

            return true
        }

        override fun hashCode(): Int {
            return collectionDetail.hashCode()
        }

        override fun toString(): String {
            return "CollectionDetailLoaded(collectionDetail=$collectionDetail)"
        }
    }

    /**
     * errorInfo is private, so outside this class it shows up only through equals, hashCode and
     * the toString text.
     */
    class Error(private val errorInfo: ErrorInfo) : CollectionDetailState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Error) return false

            if (errorInfo != other.errorInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return errorInfo.hashCode()
        }

        override fun toString(): String {
            return "Error(errorInfo=$errorInfo)"
        }
    }
}
