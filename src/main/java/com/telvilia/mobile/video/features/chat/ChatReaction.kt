/*
 * Lists the chat reactions, each paired with the string id kept in reactionId.
 */
package com.telvilia.mobile.video.features.chat

enum class ChatReaction(val reactionId: String) {
    HEART("heart"),
    THUMBS_UP("thumbs_up"),
    RAISE_HAND("raise_hand"),
    HEART_FACE("heart_face"),
    ROCK_N_ROLL("rock_n_roll"),
    JOY("face_with_tears_of_joy"),
    OPEN_MOUTH("face_with_open_mouth"),
    CRY("crying_face"),
    ROCKET("rocket")
}
