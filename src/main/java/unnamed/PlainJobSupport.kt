/*
 * A JobSupport whose isCancellable always reports false.
 */
package unnamed

open class PlainJobSupport : JobSupport {
	override val isCancellable: Boolean
		get() = false
	
	public constructor() : super()
}
