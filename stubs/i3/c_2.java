/*
 * Stand-in for ExoPlayer's Requirements.
 */
package i3;

public class c_2 {
}
