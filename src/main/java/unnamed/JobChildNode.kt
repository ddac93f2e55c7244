/*
 * Base for job nodes typed by a Job subtype; the job is handed to JobNode.
 */
package unnamed

abstract class JobChildNode<J : Job> : JobNode<J> {
	public constructor(job: J) : super(job)
}
