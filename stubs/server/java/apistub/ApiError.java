// Stands in for the recruiter app's backend API: a refused request (error code; message from the error table unless given).
package apistub;

public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code) {
        this(code, null);
    }

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
