// Stand-in for a Play services task listener, run with the finished task.
package tasks;

public interface TaskAction {
    void run(Task task);
}
