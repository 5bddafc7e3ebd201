/**
 * This exception is thrown at NameStore if equal data is to be stored twice.
 *
 */
public class DuplicateNameException extends Exception {
	/**
	 * Message only; addName passes a fixed text, not the name.
	 */
	DuplicateNameException(String t) {
		super(t);
	}
} // class DuplicateNameException
