/*
 * Stand-in for ExoPlayer's DataSource.
 */
package h4;

public interface j_2 {

    /** Stand-in for DataSource.Factory. */
    interface a_2 {
    }
}
