package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing

import app.base.BaseViewModel
import app.lantetor.model.LanteTorTicketInfo

/**
 * ContentDetail 예매 탭에 필요한 경기 정보를 관리하는 ViewModel
 */
class ContentDetailTicketingViewModel : BaseViewModel() {
    /**
     * Null until updateMatch is called, and null again after clearMatch, so readers must handle
     * null.
     */
    var match: LanteTorTicketInfo? = null
        private set //외부에선 읽기만 가능(set접근자를 private으로)

    //경기 정보 설정
    fun updateMatch(match: LanteTorTicketInfo) {
        this.match = match
    }
    fun clearMatch() { match = null }
}
