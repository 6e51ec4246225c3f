package in.aldatec.userContent;

/**
 * Base URLs of the web service. They point at this machine; the port comes from the system
 * property "backend.port" (default 8085).
 */
public class ApiUrls {
    public static String BASE_URL = "http://localhost:" + Integer.getInteger("backend.port", 8085) + "/";
    /**
     * Both URLs copy BASE_URL once at class load. Changing BASE_URL later does not update them.
     */
    public static String primaryUrl = BASE_URL;
    public static String secondaryUrl = BASE_URL;
}
