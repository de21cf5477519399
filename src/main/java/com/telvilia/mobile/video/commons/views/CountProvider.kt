/*
 * Exposes a single integer count to whoever holds the provider.
 */
package com.telvilia.mobile.video.commons.views

interface CountProvider {

    fun getCount(): Int

}
