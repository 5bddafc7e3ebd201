/*
 * Exercises NameStore, ProductStore and SettingStore on a fresh in-memory record store manager for
 * each test: adding, sorted loading, refusal of empty and duplicate entries, deletion,
 * replacement, and that data outlives a close and reopen. The created flag tells a newly made
 * store from a reopened one, and prices are whole ten-thousandths.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * The stores on MicroEmulator's in-memory record stores, handed to the code through MIDletBridge
 * as MicroEmulator does when it runs the program.
 */
public class StoresTest {

	@Before
	public void freshRecordStores() {
		// A new manager before each test means every test starts with no record stores, so the
		// created flag and the first setting read of 0 hold.
		final MemoryRecordStoreManager manager = new MemoryRecordStoreManager();
		// The proxy answers only getRecordStoreManager, with this manager; every other
		// MicroEmulator call returns null.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class },
				(proxy, method, args) -> method.getName().equals("getRecordStoreManager") ? manager : null));
	}

	/**
	 * Joins names with a trailing semicolon, so two names give Apple;milk; and an empty Vector
	 * gives the empty string.
	 */
	private static String names(Vector records) {
		String s = "";
		for (int i = 0; i < records.size(); i++) s += ((NameRecord) records.elementAt(i)).getName() + ";";
		return s;
	}

	private static String prices(Vector products) {
		String s = "";
		for (int i = 0; i < products.size(); i++) s += ((Product) products.elementAt(i)).getPrice() + ";";
		return s;
	}

	@Test
	public void namesAreStoredSortedRefusedDeletedAndKept() throws Exception {
		NameStore store = new NameStore("names");
		assertTrue(store.created);
		// Keeps the record id addName returns so this record can later be removed by id with
		// deleteRecord.
		int cheese = store.addName("cheese", new NameRecord("cheese"));
		for (String name : new String[] { "milk", "bread", "Apple" }) store.addName(name, new NameRecord(name));
		assertEquals("Apple;bread;cheese;milk;", names(store.loadSorted()));
		try {
			store.addName("", new NameRecord(""));
			fail();
		} catch (EmptyNameException expected) {
		}
		try {
			store.addName("milk", new NameRecord("milk"));
			fail();
		} catch (DuplicateNameException expected) {
		}
		// bread goes by name and cheese by its id, so after reopening only Apple and milk remain.
		store.deleteByName("bread");
		store.deleteRecord(cheese);
		store.close();

		store = new NameStore("names");
		assertFalse(store.created);
		assertEquals("Apple;milk;", names(store.loadSorted()));
		store.deleteByName("milk");
		assertEquals("Apple;", names(store.loadSorted()));
	}

	@Test
	public void twoNamesAreSwapped() throws Exception {
		NameStore store = new NameStore("names");
		store.addName("Coffee", new NameRecord("Coffee"));
		store.addName("tea", new NameRecord("tea"));
		assertEquals("Coffee;tea;", names(store.loadSorted()));
	}

	@Test
	public void pricesAreStoredFoundReplacedRemovedAndKept() throws Exception {
		ProductStore store = new ProductStore("products");
		store.addProduct(new Product("milk", 12500, "Shop A", 1000L));
		store.addProduct(new Product("milk", 9900, "Shop B", 2000L));
		store.addProduct(new Product("bread", 5000, "Shop A", 3000L));
		store.addProduct(new Product("milk", 11000, "Shop C", 4000L));
		try {
			// Same product, price and vendor as a stored entry is refused even with a different
			// time stamp.
			store.addProduct(new Product("milk", 9900, "Shop B", 5000L));
			fail();
		} catch (DuplicatePriceException expected) {
		}
		Vector milk = store.findByProduct("milk");
		// findByProduct returns only that product's entries, lowest price first.
		assertEquals("9900;11000;12500;", prices(milk));
		Product cheapest = (Product) milk.elementAt(0);
		// 9900 ten-thousandths shows as 0.99, followed by the vendor.
		assertEquals("0.99, Shop B", cheapest.shortLabel());
		assertEquals("Product: milk\nPrice: 0.99\nVendor: Shop B", cheapest.describe());
		assertTrue(cheapest.toString().endsWith(" : 9900 : milk : Shop B : " + new java.util.Date(2000L)));
		// findPrice returns the stored time stamp of the matching entry, and 0 when product, price
		// and vendor match nothing.
		assertEquals(2000L, store.findPrice("milk", 9900, "Shop B"));
		assertEquals(0L, store.findPrice("milk", 9900, "Shop A"));

		// The old entry is found by product, price and vendor, given here with time 0, and is
		// replaced by the new price and time.
		store.replaceProduct(new Product("milk", 12500, "Shop A", 0), new Product("milk", 8000, "Shop A", 6000L));
		assertEquals(6000L, store.findPrice("milk", 8000, "Shop A"));
		assertEquals("8000;9900;11000;", prices(store.findByProduct("milk")));
		try {
			// A vendor of 40000 characters makes the replacement throw, and the next check shows
			// the old entry still there.
			store.replaceProduct(new Product("milk", 8000, "Shop A", 0), new Product("milk", 7000, new String(new char[40000]), 0));
			fail();
		} catch (Exception expected) {
		}
		assertEquals("8000;9900;11000;", prices(store.findByProduct("milk")));
		store.removeProduct(new Product("milk", 9900, "Shop B", 0));
		assertEquals("8000;11000;", prices(store.findByProduct("milk")));
		store.close();

		store = new ProductStore("products");
		assertFalse(store.created);
		assertEquals("8000;11000;", prices(store.findByProduct("milk")));
		// Removes every milk entry and leaves bread.
		store.removeByProduct("milk");
		assertEquals("", prices(store.findByProduct("milk")));
		assertEquals("5000;", prices(store.findByProduct("bread")));
	}

	@Test
	public void twoPricesAreSwapped() throws Exception {
		ProductStore store = new ProductStore("products");
		store.addProduct(new Product("tea", 20000, "Shop B", 0));
		store.addProduct(new Product("tea", 30000, "Shop A", 0));
		assertEquals("20000;30000;", prices(store.findByProduct("tea")));
	}

	@Test
	public void settingReadsBackAtOnceAndAfterReopening() throws Exception {
		SettingStore store = new SettingStore("settings");
		// A newly created setting store reads 0 before any write.
		assertEquals(0, store.readValue());
		store.writeValue(1);
		assertEquals(1, store.readValue());
		store.writeValue(2);
		store.close();
		store = new SettingStore("settings");
		// Only the last value written survives the close.
		assertEquals(2, store.readValue());
	}
}
