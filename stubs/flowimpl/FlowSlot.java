// Stand-in for the coroutine library's shared-flow collector slot.
package flowimpl;

public abstract class FlowSlot {
}
