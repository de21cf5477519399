/*
 * Models the club screen's UI states: loading, empty, or a loaded profile section with its section
 * items and an optional error.
 */
package com.telvilia.mobile.video.features.gamification.club

import app.model.GamificationProfileSection
import com.telvilia.mobile.video.core.errors.ErrorInfo
import play.section.SectionItem

sealed class EvriVelState {
    object Loading : EvriVelState()
    object Empty: EvriVelState()
    data class EvriVelDataList(
            val gamificationProfileSection: GamificationProfileSection,
            val dataList: List<SectionItem>,
            val errorInfo: ErrorInfo? = null,
    ) : EvriVelState()
}
