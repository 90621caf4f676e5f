// Stand-in for a Play services task listener, run with the finished task.
package tasks;

public interface TaskAction {
    void run(h2.c_2 task);
}
