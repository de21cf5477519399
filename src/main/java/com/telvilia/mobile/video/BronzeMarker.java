/*
 * Declares no members, so it carries no state or behaviour.
 */
package com.telvilia.mobile.video;

public final class BronzeMarker {
}
