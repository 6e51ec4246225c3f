package in.aldatec.network;

/**
 * Reply envelope holding the annotated "Body" and "Status" values. Either getter may return null.
 */
public class ApiResponse {

    @com.b.a.a.a_2
    @com.b.a.a.c_2(a = "Body")
    private String body;

    @com.b.a.a.a_2
    @com.b.a.a.c_2(a = "Status")
    private String status;

    public String getBody() {

        return body;
    }

    public String getStatus() {

        return status;
    }

}
