import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Product class represents a record of unique shop-product-price-date-data set.
 * Only one such record is allowed in database, but not two.
 *
 */
class Product {
	private String product;   
	private long price;
	private String vendor;
	private long date;
	/**
	 * 0 for a product built from its fields, until it is read back from the store.
	 */
	private int recordId;

	/**
	 * Constructs a new Product object based on parameters.
	 * 
	 * @param    product    product identification name
	 * @param    price   product price
	 * @param    vendor   shop name where the price is known
	 * @param    date   date in long format
	 */
	Product(String product, long price, String vendor, long date) {
		this.product = product;
		this.price = price;
		this.vendor = vendor;
		this.date = date;
	}

	Product(int recordId, byte[] data) {
		this.recordId = recordId;
		load(data);
	}

	/**
	 * Returns true if all the crucial data members, product, vendor and price have same values
	 *
	 */
	boolean sameAs(Product product) {
		// Identity is name, vendor and price; date is ignored. A null name or vendor on this
		// object throws NullPointerException.
		if (this.product.equals(product.product) 
				&& this.vendor.equals(product.vendor)
				&& this.price == product.price)
			return true;
		return false;
	}

	/**
	 * Return true if the product, price and vendor have values with object/data members
	 *
	 */
	boolean matches(String product, long price, String vendor) {
		if (this.product.equals(product)
				&& this.vendor.equals(vendor) 
				&& this.price == price)
			return true;
		return false;
	}

	/**
	 * Returns a string that contains all the information about product
	 *
	 */
	public String toString() {
		// date is read as milliseconds since the epoch.
		return (recordId + " : " + price + " : " + product + " : " 
				+ vendor + " : " + new Date(date));
	}

	/**
	 * Always uses two decimals, which never throws SettingException. An empty string is returned
	 * only if that exception does occur.
	 */
	private String priceText() {
		String price_text = "";
		try {
			price_text = PriceFormat.formatPrice(price, true);
		}
		catch (SettingException se) {
		}
		return price_text;
	}

	String shortLabel() {
		return priceText() + ", " + vendor;
	}

	String describe() {
		return "Product: " + product 
			+ "\nPrice: " + priceText() 
			+ "\nVendor: " + vendor;
	}

	/**
	 * Returns the id number of record in record-store
	 *
	 */
	int getRecordId() {
		return recordId;
	}

	/**
	 * Returns date in long format
	 *
	 */
	long getDate() {
		return date;
	}

	/**
	 * Returns the name of product
	 *
	 */
	String getProduct() {
		return product;
	}

	/**
	 * Returns the price in long format
	 *
	 */
	long getPrice() {
		return price;
	}

	/**
	 * Loads a product object from data.
	 *
	 * @param data byte representation of a product
	 */
	public void load(byte[] data) {
		// Fields are read in the order toBytes writes them: UTF name, long price, UTF vendor, long
		// date. Changing either order makes stored records unreadable. On short data the fields
		// read so far are kept.
		DataInputStream dis = null;
		ByteArrayInputStream b_in = null;
		try {
			b_in = new ByteArrayInputStream(data);
			dis = new DataInputStream(b_in);
			product = dis.readUTF();       
			price = dis.readLong();
			vendor = dis.readUTF();
			date = dis.readLong();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				b_in.close();
				dis.close();
			}
			catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the product object in byte array
	 *
	 */
	public byte[] toBytes() {
		// Returns null if writing fails, for example when an encoded string exceeds 65535 bytes.
		byte[] data = null;
		ByteArrayOutputStream b_out = null;
		DataOutputStream dos = null;
		try {
			b_out = new ByteArrayOutputStream();
			dos = new DataOutputStream(b_out);
			dos.writeUTF(product);
			dos.writeLong(price);
			dos.writeUTF(vendor);
			dos.writeLong(date);
			data = b_out.toByteArray();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				b_out.close();
				dos.close();
			}
			catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return data;
	}
} // class Product
