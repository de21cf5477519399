/*
 * Player events: an episode chosen along with its list position, or a required age check with its
 * verification data.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.TitleMetadata
import app.model.AgeVerificationData

sealed class PlayerAction {
    class EpisodeSelected(val titleMetadata: TitleMetadata, val position: Int) : PlayerAction()
    class AgeVerificationRequired(val ageVerificationData: AgeVerificationData) : PlayerAction()
}
