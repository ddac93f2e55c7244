/*
 * Gives AndroidX's ViewBinding interface a shorter local name for binding classes.
 */
package unnamed

typealias LayoutBinding = androidx.viewbinding.ViewBinding
