package in.aldatec.api.transfer;

import com.b.a.a.a_2;
import com.b.a.a.c_2;

/**
 * Shared envelope for every money-transfer reply; either field is null when its key is absent,
 * which every caller's checks would throw on.
 */
public class TransferResponse {

    @a_2 @c_2(a = "Body")
    private String body;
    @a_2 @c_2(a = "Status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
