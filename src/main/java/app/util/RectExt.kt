/*
 * Rectangle helpers: edge adjacency compares one coordinate per side only, and intersection
 * delegates to Rect's four-argument intersects test.
 */
package app.util

import android.graphics.Rect

fun Rect.isEdgeAdjacent(rect: Rect): Boolean {
    return right == rect.left
        || top == rect.bottom
        || left == rect.right
        || bottom == rect.top
}

fun Rect.intersects(rect: Rect): Boolean {
    return intersects(rect.left, rect.top, rect.right, rect.bottom)
}
