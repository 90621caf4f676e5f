// Stand-in for the media player engine's DeviceInfo component.
package components;

public class DeviceInfo {
}
