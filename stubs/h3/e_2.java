/*
 * Stand-in for ExoPlayer's Download.
 */
package h3;

public class e_2 {

    /** The download's request. */
    public final q_2 a;
    /** The download's state: 3 completed, 4 failed. */
    public final int b;

    public e_2(q_2 request, int state) {
        this.a = request;
        this.b = state;
    }
}
