package b1;

/**
 * Stand-in for Fast Android Networking's request priority.
 */
public enum e_2 {
    HIGH
}
