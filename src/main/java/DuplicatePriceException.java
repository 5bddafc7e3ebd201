/**
 * This exception is thrown by ProductStore if equal data is to be stored twice.
 *
 */
class DuplicatePriceException extends Exception {
	/**
	 * Message only; addProduct passes a fixed text.
	 */
	DuplicatePriceException(String t) {
		super(t);
	}
} // class DuplicatePriceException
