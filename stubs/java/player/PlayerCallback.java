// Stand-in for the outside video player library's callback type, written for this project.
package player;

/**
 * Marks a class that is bound to a video player (PlayerBinding); it has no methods.
 */
public interface PlayerCallback {
}
