import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * ProductStore is for price-search application. It exposes convinience
 * methods to store, update, retrieve and delete the product "price-vendor"
 * -data sets. Each set is stored in one record. Each record is stored into 
 * the same database. Name given to the the record-store is set in the 
 * constructor (see below).
 *
 */
public class ProductStore {
	private RecordStore rs = null;

	/**
	 * True only when the constructor created the store, so it starts with no products.
	 */
	boolean created = false;

	/**
	 * Constructs ProductStore instance. If product-price record-store 
	 * exists already, it is opened. If doesn't exist, it is created.
	 * 
	 * @param recordName name of the record-store
	 * @exception RecordStoreException
	 * @exception RecordStoreNotFoundException
	 * @exception RecordStoreFullException
	 * @exception SecurityException
	 */
	ProductStore(String recordName) throws Exception {
		try {
			
			// Open without create first so a missing store is detectable; only the not-found case
			// creates it, other exceptions reach the caller.
			rs = RecordStore.openRecordStore(recordName, false);
		}
		catch (RecordStoreNotFoundException ex) {
			rs = RecordStore.openRecordStore(recordName, true);
			this.created = true;
		}
	} 
	
	/**
	 * A failure to close is printed, not thrown.
	 */
	void close() {
		try {
			rs.closeRecordStore();
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Finds all products of given name prices sorted by price
	 *
	 * @param product product name that is searched
	 * @return Vector of Product objects
	 */
	Vector findByProduct(String product) {
		// Returns the products with exactly this name, sorted by price from lowest to highest. On
		// a read error the error is printed and the records found so far are returned.
		long p1 = 0;
		long p2 = 0;
		Vector productVector = new Vector();
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);
			
			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				// RecordId is used internally in "Product" so copying 
				// the data is unnecessary
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);
				// Names must match exactly, including case.
				if ( pr.getProduct().equals(product) )
					productVector.addElement(pr);
			}

			/**
			 * Sort the productVector-vector by price (bubble sort). 
			 * If two products have an equal price, sorting won't apply. 
			 * Products are compared always by their index so vector 
			 * enumeration is needed separate from RecordStore.
			 */
			if (productVector.size() > 1) {
				int p = productVector.size();
				// Two products need one compare and at most one swap.
				if (p == 2) {
					p1 = ((Product) productVector.elementAt(0)).getPrice();
					p2 = ((Product) productVector.elementAt(1)).getPrice();
					if (p1 > p2) {
						p1 = 0;
						p2 = 0;
						Object obj = productVector.elementAt(0);
						productVector.setElementAt(productVector
								.elementAt(1), 0);
						productVector.setElementAt(obj, 1);
					}
				} 
				else {
					// Bubble sort: each pass moves the highest remaining price to i2 + 1. Products
					// swap only when strictly greater, so equal prices keep the order the store
					// returned them in.
					for (int i2 = p - 2; i2 >= 0; i2--) {
						for (int i1 = 0; i1 <= i2; i1++) {
							p1 = ((Product) productVector.elementAt(i1)).getPrice();
							p2 = ((Product) productVector.elementAt(i1 + 1)).getPrice();
							if (p1 > p2) {
								p1 = 0;
								p2 = 0;
								Object obj = productVector.elementAt(i1);
								productVector.setElementAt( productVector.elementAt(i1 + 1), i1);
								productVector.setElementAt(obj, i1 + 1);
							}
						}
					}
				}
			}
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (re != null) re.destroy();
		}
		return productVector;      
	} // findByProduct

	/**
	 * Finds the date of one product-price according to selected product parameters 
	 * 
	 * @param product  name
	 * @param price  price
	 * @param vendor  shop
	 * @return date of the matching product, or 0 if none matches
	 */
	long findPrice(String product, long price, String vendor) {
		// Returns the date of the first record matching name, vendor and price. Both no match and
		// a read error give 0, so the caller cannot tell them apart.
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);
			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);                    
				if ( pr.matches(product, price, vendor) ) {
					// Returning inside try still runs the finally block, so the enumeration is
					// destroyed.
					return pr.getDate();
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if (re != null) {
				re.destroy();
			}
		}
		return 0;     
	}

	/**
	 * Updates an existing product in database.
	 * 
	 * @param origin  original product
	 * @param newProduct  product to replace origin
	 */
	void replaceProduct(Product origin, Product newProduct) throws Exception {
		// Replaces only the first record that sameAs matches, comparing name, vendor and price.
		// With no match nothing changes and nothing is thrown. Errors are printed and passed to
		// the caller.
		int i;       
		Vector productVector = new Vector();
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);

			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);                    
				productVector.addElement(pr);
			}
			for (i = 0; i < productVector.size(); i++) {
				if (((Product) productVector.elementAt(i)).sameAs(origin)) {
					// The new record is added before the old one is deleted, so if addRecord fails
					// the original stays. The replacement gets a new record id.
					byte[] data = newProduct.toBytes();
					rs.addRecord(data, 0, data.length);
					rs.deleteRecord( ((Product) productVector.elementAt(i)).getRecordId() );
					return;
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (re != null) {
				re.destroy();
			}
		}
		return;     
	}

	/**
	 * Stores a product into database.
	 * 
	 * @param product  product to add to the record-store
	 */
	void addProduct(Product product) throws Exception {
		// No catch here: DuplicatePriceException and store errors reach the caller, and finally
		// still destroys the enumeration.
		int i;      
		Vector productVector = new Vector();
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);

			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);                    
				productVector.addElement(pr);
			}
			for (i = 0; i < productVector.size(); i++) {
				// Date is not compared, so the same name, vendor and price with a later date
				// counts as a duplicate.
				if ( ((Product) productVector.elementAt(i)).sameAs(product)) {
					throw new DuplicatePriceException("same price");
				}
			}
			byte[] data = product.toBytes();
			rs.addRecord(data, 0, data.length);
		} 
		finally {
			if (re != null) re.destroy();
		}
		return;     
	}

	/**
	 * Deletes all products of given name from database.
	 * 
	 * @param product  product name of which category is given to be removed
	 */
	void removeByProduct(String product) throws Exception {
		// Deletes every record with this name. All records are read before any is deleted, so
		// deletion does not disturb the enumeration. Errors are printed, not passed to the caller.
		int i;
		Vector productVector = new Vector();
		RecordEnumeration re = null;
		
		try {
			re = rs.enumerateRecords(null, null, false);

			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);                    
				productVector.addElement(pr);
			}
			for (i = 0; i < productVector.size(); i++) {
				if ( ((Product) productVector.elementAt(i)).getProduct().equals(product) ) {
					rs.deleteRecord( ((Product) productVector.elementAt(i)).getRecordId() );
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if (re != null) {
				re.destroy();
			}
		}
		return;        
	}

	/**
	 * Deletes one product specified by parameters from database.
	 * 
	 * @param product a Product object identifying a unique product
	 */
	void removeProduct(Product product) throws Exception {
		// Deletes only the first record that sameAs matches; with no match nothing is deleted.
		// Errors are printed, not passed to the caller.
		int i;       
		Vector productVector = new Vector();
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);

			Product pr = null;
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				byte[] data = rs.getRecord(recordId);
				pr = new Product(recordId, data);                    
				productVector.addElement(pr);
			}
			for (i = 0; i < productVector.size(); i++) {
				if ( ( (Product) productVector.elementAt(i)).sameAs(product)) {
					rs.deleteRecord( ( (Product) productVector.elementAt(i)).getRecordId() );
					return;
				}
			}
		} 
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (re != null) re.destroy();
		}
		return;     
	}

} // class ProductStore
