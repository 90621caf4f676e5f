// Stand-in for the media player engine's AudioCounters component.
package components;

public class AudioCounters {
}
