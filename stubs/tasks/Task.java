// Stand-in for the Play services task.
package tasks;

public class Task {
}
