/*
 * Checks PriceFormat's conversions between typed price text and whole numbers of ten-thousandths,
 * in both directions: parsePrice results, the InputException subclass for each bad text, then
 * formatPrice with and without decimals.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PriceFormatTest {

	/**
	 * Passes only if parsePrice throws an InputException of exactly the expected class; the input
	 * text is the failure message, so a failing case names itself.
	 */
	private static void refused(String input, Class expected) {
		try {
			PriceFormat.parsePrice(input);
			fail(input);
		} catch (InputException ex) {
			assertEquals(input, expected, ex.getClass());
		}
	}

	@Test
	public void typedPricesBecomeTenThousandths() throws Exception {
		assertEquals(2500, PriceFormat.parsePrice(".25"));
		assertEquals(30000, PriceFormat.parsePrice("3."));
		assertEquals(125000, PriceFormat.parsePrice("12.5"));
		// Digits past the fourth decimal are dropped: 1.234567 is 1.2345 units, stored as 12345.
		assertEquals(12345, PriceFormat.parsePrice("1.234567"));
		assertEquals(1234, PriceFormat.parsePrice(".123456"));
		assertEquals(200000, PriceFormat.parsePrice("0020"));
		assertEquals(5000, PriceFormat.parsePrice("0.5"));
		assertEquals(120000, PriceFormat.parsePrice(" 12 "));
	}

	@Test
	public void badInputGetsItsException() {
		refused("", EmptyException.class);
		refused("   ", EmptyException.class);
		refused("0", ZeroException.class);
		refused("0.00", ZeroException.class);
		refused("abc", NumericException.class);
		refused("1.2.3", NumericException.class);
		refused("1:5", NumericException.class);
	}

	@Test
	public void storedPricesShowWithTwoDecimals() throws Exception {
		assertEquals("12.5", PriceFormat.formatPrice(125000, true));
		assertEquals("1.23", PriceFormat.formatPrice(12345, true));
		assertEquals("10", PriceFormat.formatPrice(100000, true));
		assertEquals("0.25", PriceFormat.formatPrice(2500, true));
		assertEquals("0.1", PriceFormat.formatPrice(1000, true));
		assertEquals("0.01", PriceFormat.formatPrice(125, true));
		assertEquals("0.05", PriceFormat.formatPrice(500, true));
		// Amounts under one hundredth, such as 25 ten-thousandths, come back as 0.0.
		assertEquals("0.0", PriceFormat.formatPrice(25, true));
		assertEquals("0.0", PriceFormat.formatPrice(5, true));
		assertEquals("0.0", PriceFormat.formatPrice(0, true));
	}

	@Test
	public void wholeUnitsNeedOneUnit() throws Exception {
		assertEquals("12", PriceFormat.formatPrice(125000, false));
		try {
			// With false the decimals are cut, so 125000 gives 12, and 9999, under one unit, is
			// refused with SettingException.
			PriceFormat.formatPrice(9999, false);
			fail();
		} catch (SettingException expected) {
		}
	}
}
