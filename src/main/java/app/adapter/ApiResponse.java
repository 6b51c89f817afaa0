package app.adapter;

/**
 * What a management-server call returns: the converted body and the HTTP status code. Code 0 means
 * no response came (the connection failed).
 */
public final class ApiResponse<T> {
    private final T data;
    private final int code;

    public ApiResponse(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
