// Stand-in for Play services' task.
package completion;

public class CompletedTask {
}
