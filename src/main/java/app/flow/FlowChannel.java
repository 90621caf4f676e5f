/*
 * Type for objects that are both a flow and a collector.
 */
package app.flow;

public interface FlowChannel extends Flow, FlowCollector {
}
