/*
 * Represents a content load as empty, idle, or a successful list of subscription SKU details.
 */
package app.channel

import app.purchase2.SubscriptionSkuDetail

sealed class ContentResult {

    object Empty : ContentResult()
    object Idle : ContentResult()
    data class Success(val data: List<SubscriptionSkuDetail>) : ContentResult()
}
