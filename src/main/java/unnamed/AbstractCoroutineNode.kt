/*
 * Abstract base that is both a CauseHandler and a JobHandle, declaring no members.
 */
package unnamed

internal abstract class AbstractCoroutineNode : CauseHandler(), JobHandle
