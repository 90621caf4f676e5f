/*
 * Receiving side of a flow: emit takes one value and may suspend through frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation frame);
}
