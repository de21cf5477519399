/*
 * Declares the search data contract: grouped and per-item searches, landing rooms, explore tags,
 * child listings and a search history that can be saved, removed by id and observed. Every member
 * outside the history ones is suspend and wraps its payload in Result.
 */
package app.auth

import app.content.ResponseListExtended
import app.content.ResponseListWithTrackId
import app.model.Content
import app.model.ContentItem
import app.model.ExploreTag
import app.model.SearchGroupResult
import app.model.SearchItem
import app.model.SearchResult
import kotlinx.coroutines.flow.Flow
import app.zenlevel.Result

interface SearchRepository {
    suspend fun searchGroups(
        query: String,
        currentPageTracking: String,
        enableTvodSearch: Boolean,
        groupTypes: List<String>,
        isSearchRevampEnabled: Boolean
    ): Result<SearchGroupResult>

    suspend fun getSearchRooms(
        page: Int,
        perPage: Int,
        currentPageTracking: String
    ): Result<ResponseListWithTrackId<ContentItem>>

    suspend fun getExploreTags(
        page: Int,
        perPage: Int
    ): Result<List<ExploreTag>>

    /**
     * Unlike searchGroups, this takes one groupType. Callers may omit enableTvodSearch and
     * excludeUnstarted, which default to false and true.
     */
    suspend fun searchLandingRooms(
        query: String,
        currentPageTracking: String,
        enableTvodSearch: Boolean = false,
        groupType: String,
        excludeUnstarted: Boolean = true
    ): Result<SearchGroupResult>

    suspend fun searchItems(
        query: String,
        groupType: String,
        page: Int,
        perPage: Int,
        currentPageTracking: String
    ): Result<SearchResult>

    suspend fun saveSearchKeyword(keyword: String)

    suspend fun removeSearchItem(id: Int)

    /**
     * This is itself suspend, so even getting the Flow needs a coroutine.
     */
    suspend fun observeSearchHistory(): Flow<List<SearchItem>>

    suspend fun getChildren(parentId: String): Result<ResponseListExtended<Content>>

    /**
     * overrideSortOrder may be null. Unlike getChildren, this call takes a query plus page and
     * perPage.
     */
    suspend fun searchChildren(
        parentId: String,
        query: String,
        page: Int,
        perPage: Int,
        overrideSortOrder: String?
    ): Result<ResponseListExtended<Content>>
}
