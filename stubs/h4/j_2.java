package h4;

/**
 * Stand-in for ExoPlayer's DataSource.
 */
public interface j_2 {

    /** Stand-in for DataSource.Factory. */
    interface a_2 {
    }
}
