/*
 * Stand-in for Fast Android Networking's request priority.
 */
package b1;

public enum e_2 {
    HIGH
}
