/*
 * Receives section user events, and each method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package play.section

import actions.ActionType
import app.model.ContentV2

interface SectionListener {
    fun onSectionAction(sectionType: SectionItem.TitleSection.TitleSectionType, actionType: SectionItem.TitleSection.TitleRightComponent.TitleActionType) {

    }

    fun onContentClicked(content: ContentV2, index: Int) {

    }
    fun onContentAction(content: ContentV2, actionType: ActionType) {

    }

    fun onDismiss() {

    }

    fun onRetry() {}

    fun onLeaderboardClicked() {}

    /**
     * The rank may be null.
     */
    fun onRankChanged(rank: Int?) {}

    fun onLuckyDraw(present: Boolean, luckyDraw: ContentV2, userId: String?) {

    }

}
