/*
 * Loads the current account profile's row from profileDao and posts it to profileFormState. A
 * missing row posts nothing, and any exception is only logged.
 */
package com.telvilia.mobile.video.features.profile

import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import logging.Logger

suspend fun ProfileViewModel.currProfileInfoCoroutine() {
    try {
        val row = profileDao.getByProfileId(accountManager.profileId)
        Logger.withTag(classTag).log("getCurrProfileInfo $row")
        if (row == null) return
        profileFormState.postValue(row)
    } catch (ex: Exception) {
        ErrorLogger.logError(ex)
    }
}
