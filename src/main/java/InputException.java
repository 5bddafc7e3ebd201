/**
 * InputException is the common type of the exceptions PriceFormat throws for bad user input.
 *
 */
class InputException extends Exception {
	/**
	 * Message only; the subclasses pass it on.
	 */
	InputException(String t) {
		super(t);
	}
} // class InputException
