// Stand-in for the coroutine library's job.
package jobs;

public interface Job {
}
