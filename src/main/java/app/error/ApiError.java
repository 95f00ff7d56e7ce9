package app.error;

/**
 * An error as the screens show it: a code (2000-2003 are mapped to local texts by
 * ProgressActivity.getErrorMessage) and a message.
 */
public class ApiError {

    public static final ApiError GENERIC = new ApiError(2000, "Ошибка получения данных");
    /**
     * GENERAL and DEFAULT are the same instance as GENERIC, so an identity check against any of
     * them matches all three.
     */
    public static final ApiError GENERAL = GENERIC;
    public static final ApiError DEFAULT = GENERIC;
    public static final ApiError NETWORK = new ApiError(2001, "Ошибка соединения с сервером");
    public static final ApiError DB_ERROR = new ApiError(2003, "Ошибка синхронизации данных");
    public static final ApiError CAPTCHA_ERROR = new ApiError("Не удалось проверить код с картинки");
    public static final ApiError SEND_CAPTCHA_ERROR = new ApiError("Не удалось отправить код с картинки");
    public static final ApiError DELETE_HISTORY_ERROR = new ApiError("Не удалось удалить историю поиска");

    private final int code;
    private final String message;

    /**
     * Code 0 lies outside the 2000-2003 range that has local texts.
     */
    public ApiError(String message) {
        this(0, message);
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The server's error_name is the text to show; without one the error is the generic one.
     */
    public static ApiError fromErrorName(String errorName) {
        // Null and "" both give the shared GENERIC instance. Any other name becomes a code 0 error
        // whose message is that name.
        return errorName == null || errorName.isEmpty() ? GENERIC : new ApiError(errorName);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
