/*
 * Hands out a CountProvider, so callers reach a count indirectly.
 */
package com.telvilia.mobile.video.commons.views

interface CountSourceProvider {

    fun getCountProvider(): CountProvider

}
