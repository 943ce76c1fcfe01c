/*
 * Stand-in for Fast Android Networking's error.
 */
package d1;

public class a_2 extends Exception {

    private String body;
    private String detail;

    /** Sets the error's body. */
    public void d(String body) {
        this.body = body;
    }

    /** Sets the error's detail. */
    public void f(String detail) {
        this.detail = detail;
    }

    /** Returns the error's detail. */
    public String a() {
        return detail;
    }
}
