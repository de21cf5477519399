/*
 * Feeds discover sections to the Paging library by handing each load and its callback to
 * DiscoverViewModel, and this class never invokes the callbacks itself. Loading starts at page 1
 * and only moves forward, because loadBefore does nothing.
 */
package app.deeplink

import androidx.paging.PageKeyedDataSource
import app.model.FeedSection

class DiscoverPageDataSource (private val discoverViewModel: DiscoverViewModel) : PageKeyedDataSource<Int, FeedSection>(){
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FeedSection>) {
        discoverViewModel.loadDiscoverFeed(params.key, loadCallback = callback)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FeedSection>) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FeedSection>){
        discoverViewModel.loadDiscoverFeed(1, loadInitialCallback = callback)
    }

}
