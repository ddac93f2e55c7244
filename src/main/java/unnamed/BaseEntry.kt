/*
 * Sealed base over MainCoroutineDispatcher, leaving every abstract dispatcher member to
 * subclasses.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

sealed class BaseEntry : MainCoroutineDispatcher()
