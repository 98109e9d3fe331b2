/*
 * Holds the JSON reply Gson fills into these fields by name; the tests treat success 0 as
 * accepted.
 */
package valnevan.com.feedback.response;

/**
 * The server's answer, {"success": 0, "message": "..."}, read by Gson.
 */
public class Response {

    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}
