/**
 * PriceFormat checks the user input numerical strings
 * and then converts the input to long format. The long format is
 * the one that is used to store prices in Product class.
 *
 */
class PriceFormat {

	/**
	 * Reasons for a failed validate, read by parsePrice to choose which exception to throw.
	 */
	static int STATE_EMPTY   = 1;  
	/**
	 * Set by validate for input made only of zeros and points, such as "0.00".
	 */
	static int STATE_ZERO    = 2;
	static int STATE_NUMERIC = 3;    

	/**
	 * Shared across calls: validate sets it only on failure, and parsePrice reads it straight
	 * after, so a successful validate leaves the last failure value.
	 */
	static int state;

	/**
	 * Validates the user input.
	 * 
	 * @param numberString  string to validate
	 * @return  whether the String is correctly formatted or not
	 * 
	 */
	static boolean validate(String numberString) {
		String amountTrim  = "";
		int cnt            = 0;
		int zeroCnt        = 0;
		int pointCnt       = 0;
		int pointCnt2      = 0;

		amountTrim  = numberString.trim();
		if (amountTrim.equals("")) { //no input
			state = STATE_EMPTY;
			return false;
		}

		while (cnt < amountTrim.length()) {
			// input contains only '0':s and '.':s
			if (amountTrim.charAt(cnt) == '0') {
				zeroCnt++;
			} 
			else if (amountTrim.charAt(cnt) == '.') {
				pointCnt++;
			}
			cnt++;
		}

		// Input made only of zeros and points, such as "0.00" or ".", counts as zero, so
		// parsePrice throws ZeroException.
		if ( (zeroCnt + pointCnt) == amountTrim.length() ) {
			state = STATE_ZERO;
			return false;
		}   

		cnt = 0;
		while (cnt < amountTrim.length()) {
			// non-numeric characters is not allowed
			// number cannot have more than one decimal point
			char ch = amountTrim.charAt(cnt);
			// A second decimal point, or any other character outside this range, sets
			// STATE_NUMERIC.
			if (ch < '0' || ch > '9') {
				if (amountTrim.charAt( cnt ) == '.') {
					pointCnt2++;
					if (pointCnt2 > 1) {
						state = STATE_NUMERIC;
						return false;
					}
				} else {
					state = STATE_NUMERIC;
					return false;
				}
			}     
			cnt++;
		}         
		return true;
	} // validate()

	/**
	 * Parses a valid price string to long format.
	 * 
	 * @param    number  price string in valid format
	 * @return  price number in long format
	 * @exception EmptyException thrown when input text box is empty
	 * @exception ZeroException thrown when price is zero
	 * @exception NumericException thrown when price contains invalid characters
	 */
	static long parsePrice(String number) 
	throws EmptyException, ZeroException, NumericException {
		// The long format holds the price times 10000 (four implied decimals). "12.5" gives 125 *
		// 1000 = 125000, ".25" gives 25 * 100 = 2500, "3." gives 30000.
		String numberString = number.trim();
		long multiplier = 1;

		if ( validate(numberString) == true) { 
			// strip leading '0':s, e.g. "00020000" becomes "20000"
			while (numberString.indexOf('0') == 0) {
				numberString = numberString.substring(1);
			}
			// Leading zeros are already gone, so "0.5" arrives here as ".5".
			int index = numberString.indexOf('.');
			if (index == 0) {
				// format ".xxxx" 
				numberString = numberString.substring(1);
				if (numberString.length() == 1) {
					multiplier = 1000;
				} else if (numberString.length() == 2) {
					multiplier = 100;
				} else if (numberString.length() == 3) {
					multiplier = 10;
				} else if (numberString.length() == 4) {
					multiplier = 1;
				} else {
					// format ".xxxxxNNN"                     
					numberString = numberString.substring(0, 4);
					multiplier = 1;
				}
			} else if (index == numberString.length() -1) {
				// format "xxxx."
				numberString = numberString.substring(0, numberString.length() - 1);
				multiplier = 10000;
			} else if (index == -1) {
				// format "xxxx"
				multiplier = 10000;
			} else {
				// format "xxxx.xxxx"
				String subStr = numberString.substring(index + 1, numberString.length());
				if (subStr.length() > 4) {
					// Extra decimals are cut, not rounded: "1.234567" gives 12345.
					subStr = subStr.substring(0, 4);	
					multiplier = 1;
				} else {
					if (subStr.length() == 1) {
						multiplier = 1000;
					} else if (subStr.length() == 2) {
						multiplier = 100;
					}  else if (subStr.length() == 3) {
						multiplier = 10;
					} else if (subStr.length() == 4) {
						multiplier = 1;	
					}
				}
				numberString = numberString.substring(0, index).concat(subStr);
			} 
			// More than 19 digits make Long.parseLong throw NumberFormatException, which is not
			// declared.
			return Long.parseLong(numberString) * multiplier;
		}  
		else {        
			// The exception is chosen from the state left by the failed validate.
			if (state == STATE_EMPTY) {
				throw new EmptyException("EmptyException");
			} 
			else if (state == STATE_ZERO) {   
				throw new ZeroException("ZeroException");
			}  
			else {        
				throw new NumericException("NumericException");
			}    
		}     
	} // parsePrice()

	/**
	 * Converts the price from long format to standard user visible 
	 * format. The floating decimal point is added based on the 
	 * setting for preferred numbers of decimals.
	 * 
	 * @param  unformatted  the price number in long format to be formatted
	 * @param  isTwoDecimals  is the decimal amount equal to two (else is four)
	 * @return properly formatted price number string
	 * 
	 */
	static String formatPrice(long unformatted, boolean isTwoDecimals) throws SettingException {
		// Shows a four-decimal long with two decimals, cut not rounded: 125000 gives "12.5", 12345
		// gives "1.23", 10000 gives "1", 2500 gives "0.25".
		String subStr = "";        
		int len = 0;

		String result = "";
		String longString = String.valueOf(unformatted);
		len = longString.length();
		System.out.println("inside getString(): long = " + unformatted);
		System.out.println("len = " + len);
		if (isTwoDecimals == true) {        
			// convert "xxxx" or "xxxxxx" to "xx" format
			if (len < 4){
				System.out.println("len < 4 ");
				result = "0.0" + longString.substring(0, Math.max(0, len - 2));
			}
			else if (len == 4){
				System.out.println("len == 4 ");
				result = "0." + longString.substring(0, len-2);
			}
			else {
				System.out.println("len > 4 ");
				// check if the substring is ".00" (no decimals)
				subStr = longString.substring(len - 4, len - 2);
				// Whole amounts show no decimal part: 100000 gives "10".
				if (subStr.equals("00")) {
					result = longString.substring(0, len - 4); 
				}

				else // substring as decimal
					result = longString.substring(0, len - 4) + "." + longString.substring(len - 4, len - 2);
			}

			// remove unnecessary "0":s from tail of string
			if ( ( result.indexOf('.') != -1) && (result.endsWith("0")) ) {
				System.out.println("before while: result = " + result);
				// A zero price gives "0.0" here and is returned as is.
				if ( ! (result.equals("0.0")) ) {
					len = result.length();
					System.out.println("len = " + len);
					while (result.endsWith("0")) {
						result = result.substring(0, len - 1);
						System.out.println("inside while: result =  " + result);
					}
				}
			}
		} 
		else {    // isTwoDecimals == false
			// convert "xxxx" or "xxxxxx" to "xx" format
			if (len <= 4) {
				// Values below 10000, under one whole unit, cannot be shown in this mode.
				throw new SettingException("SettingException");
			} 
			else {
				// convert
				result = longString.substring(0, len - 4); 
			} 
		} 
		return result;
	} // formatPrice()  
} // class PriceFormat
