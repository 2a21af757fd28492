package dw.order;

/**
 * Thrown when an order could not be created from a basket.
 */
public class CreateOrderException extends Exception {

    private static final long serialVersionUID = 1L;

    public CreateOrderException() {
        // Always the same message, and no cause is kept.
        super("The order could not be created.");
    }
}
