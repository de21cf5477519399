/*
 * Sends text to the account API's profanity check, wrapped in request and input objects, and
 * returns the response's data.
 */
package app.auth

import app.model.ProfanityFilterInput
import app.model.ProfanityFilterOutputData
import app.model.ProfanityFilterRequest

private suspend fun UmsRepositoryImpl.postProfanityFilter(text: String): ProfanityFilterOutputData =
    getAccountApi().get().checkProfanity(
        ProfanityFilterRequest(
            ProfanityFilterInput(text)
        )
    ).data
