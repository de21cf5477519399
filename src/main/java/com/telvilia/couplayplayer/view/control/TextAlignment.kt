/*
 * Three horizontal alignment choices: left, center or right.
 */
package com.telvilia.couplayplayer.view.control

enum class TextAlignment {
    Left,
    Center,
    Right
}
