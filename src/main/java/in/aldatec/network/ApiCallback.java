package in.aldatec.network;

public interface ApiCallback {
    void onSuccess4(String message);
    void onError2(String error);
}
