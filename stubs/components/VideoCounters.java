// Stand-in for the media player engine's VideoCounters component.
package components;

public class VideoCounters {
}
