/**
 * EmptyException is thrown by PriceFormat if input is empty.
 *
 */
class EmptyException extends InputException {
	/**
	 * Message only; parsePrice passes a fixed text.
	 */
	EmptyException(String t) {
		super(t);
	}
} // class EmptyException
