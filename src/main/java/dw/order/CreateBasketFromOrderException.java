package dw.order;

/**
 * Thrown when a basket to edit an order could not be created from the order.
 */
public class CreateBasketFromOrderException extends Exception {

    /**
     * Kept fixed so that serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given, so it may be null.
     */
    private final String errorCode;

    public CreateBasketFromOrderException(final String message, final String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The code of the status that refused the order edit.
     *
     * @return The error code.
     */
    public String getErrorCode() {
        return errorCode;
    }
}
