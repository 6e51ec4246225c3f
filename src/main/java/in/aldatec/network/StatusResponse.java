package in.aldatec.network;

public class StatusResponse {

    @com.b.a.a.a_2
    @com.b.a.a.c_2(a = "body")
    private String body;

    @com.b.a.a.a_2
    @com.b.a.a.c_2(a = "status")
    private String status;


    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
