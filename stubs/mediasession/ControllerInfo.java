// Stand-in for the media session library's controller info.
package mediasession;

public final class ControllerInfo {
}
