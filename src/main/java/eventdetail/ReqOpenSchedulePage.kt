/*
 * A ContentAction value holding a page source string and button text.
 */
package eventdetail

data class ReqOpenSchedulePage(val pageSource: String, val buttonText: String) : ContentAction()
