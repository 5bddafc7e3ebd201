/**
 * ZeroException is thrown by PriceFormat if some user input is zero. 
 * 
 */
class ZeroException extends InputException {
	/**
	 * Declared by parsePrice; thrown only when state is STATE_ZERO.
	 */
	ZeroException(String t) {
		super(t);
	}
}
