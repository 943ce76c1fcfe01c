/*
 * Stand-in for Fast Android Networking's listener of an OkHttp response.
 */
package f1;

import okhttp3.Response;

public interface m_2 {

    void a(d1.a_2 error);

    void b(Response response);
}
