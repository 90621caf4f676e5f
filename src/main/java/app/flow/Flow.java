/*
 * A source of values that pushes each one to the given collector, suspending through frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation frame);
}
