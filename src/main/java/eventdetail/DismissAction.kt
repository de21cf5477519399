/*
 * A singleton ContentAction carrying no data, marking a dismiss request.
 */
package eventdetail

object DismissAction : ContentAction()
