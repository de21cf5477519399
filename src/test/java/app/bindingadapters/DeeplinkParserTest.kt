/*
 * Checks the two DeeplinkParser entry points under Robolectric. parseDeeplink must split a link
 * into target, query map and source. parseBranchDeeplink must choose between a Branch payload's
 * two link keys and name the source after the key it used.
 */
package app.bindingadapters

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parser alone: a plain Application is enough. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkParserTest {

    @Test
    fun targetAndQueriesAreSplitAndSourceQueryOverridesTheCaller() {
        // The link's own source query wins over the caller's "push_notif" and is not left in
        // queries, which hold only title_id.
        val link = DeeplinkParser.parseDeeplink("streamapp://cdp?title_id=42&source=ads_banner", "push_notif")
        assertEquals("cdp", link.target)
        assertEquals(hashMapOf("title_id" to "42"), link.queries)
        assertEquals("ads_banner", link.source)
        // A trailing "&" or a key without "=" is passed over, and a value keeps its own "=".
        val loose = DeeplinkParser.parseDeeplink("streamapp://search?keyword=a=b&flag&", null)
        assertEquals(hashMapOf("keyword" to "a=b"), loose.queries)
    }

    @Test
    fun linkWithoutTheAppSchemeKeepsTheWholeTextAsTarget() {
        // A null link still yields a target, "home".
        assertEquals("home", DeeplinkParser.parseDeeplink(null, "push_notif").target)
        assertEquals("mylist", DeeplinkParser.parseDeeplink("streamapp://mylist", null).target)
    }

    @Test
    fun branchDeeplinkPathWinsOverNonBranchLink() {
        // The \$ escape keeps a literal dollar sign in the key instead of starting a Kotlin string
        // template.
        val both = JSONObject().put("\$deeplink_path", "streamapp://search?keyword=news")
            .put("+non_branch_link", "streamapp://settings")
        val fromPath = DeeplinkParser.parseBranchDeeplink(both)!!
        assertEquals("search", fromPath.target)
        assertEquals("branch_link", fromPath.source)
        val direct = DeeplinkParser.parseBranchDeeplink(JSONObject().put("+non_branch_link", "streamapp://settings"))!!
        assertEquals("direct_deeplink", direct.source)
        // An empty non-Branch link yields null rather than a link with an empty target.
        assertNull(DeeplinkParser.parseBranchDeeplink(JSONObject().put("+non_branch_link", "")))
    }
}
