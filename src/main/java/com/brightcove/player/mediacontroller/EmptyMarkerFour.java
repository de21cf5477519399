/*
 * An empty final class that declares no fields or methods.
 */
package com.brightcove.player.mediacontroller;

public final class EmptyMarkerFour {
}
