/**
 * NumericException is thrown by PriceFormat if some user input
 * contains non-allowed non-numeric data.
 *
 */
class NumericException extends InputException {
	/**
	 * Message only; PriceFormat passes a fixed text.
	 */
	NumericException(String t) {
		super(t);
	}
} // class NumericException
