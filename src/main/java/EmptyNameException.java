/**
 * This exception is thrown at NameStore if an empty name is to be stored.
 *
 */
public class EmptyNameException extends Exception {
	/**
	 * Message only; addName passes a fixed text.
	 */
	EmptyNameException(String t) {
		super(t);
	}
} // class EmptyNameException
