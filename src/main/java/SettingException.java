/**
 * SettingException is thrown by PriceFormat when decimal
 * amount is set and number is too large to be formatted.
 *
 */
class SettingException extends Exception {
	/**
	 * Message only; formatPrice passes a fixed text.
	 */
	SettingException(String t) {
		super(t);
	}
}
