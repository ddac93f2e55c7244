/*
 * Runnable base that carries a submission time and a task context in mutable fields exposed
 * directly to Java.
 */
package unnamed

import kotlin.jvm.JvmField

abstract class ScheduledTask : Runnable {
	@JvmField
	public final var submissionTime: Long
	
	@JvmField
	public final var taskContext: TaskContext
	
	public constructor(submissionTime: Long, taskContext: TaskContext) {
		this.submissionTime = submissionTime
		this.taskContext = taskContext
	}
	
	/**
	 * The no-argument form starts at time 0 with DefaultTaskContext.
	 */
	public constructor() : this(0L, DefaultTaskContext)
}
