// Stand-in for the Play services task completion source: keeps the result it is given.
package tasks;

public class TaskCompletion {
    public boolean complete;
    public Object result;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
