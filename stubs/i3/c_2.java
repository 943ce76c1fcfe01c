package i3;

/**
 * Stand-in for ExoPlayer's Requirements.
 */
public class c_2 {
}
