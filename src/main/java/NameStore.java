import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * NameStore is for storing product names.
 *
 */
public class NameStore {
	/**
	 * Opened by the constructor and used by every method until close() releases it.
	 */
	private RecordStore rs = null;

	/**
	 * True only when the constructor had to create the store, so callers can tell a new, empty
	 * store from an existing one.
	 */
	boolean created = false;

	/**
	 * Constructs NameStore instance. 
	 * If product-name record-store exists, it is opened. 
	 * If doesn't exist, its created.
	 * 
	 * @param recordName name of the record-store
	 * @exception RecordStoreException
	 * @exception RecordStoreNotFoundException
	 * @exception RecordStoreFullException
	 * @exception SecurityException
	 */
	NameStore(String recordName) throws Exception {
		try {
			
			// Opening without create first is what makes a new store detectable: only the
			// not-found case falls through to creation. Any other exception goes to the caller.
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
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores a name in the database. If the same name already exist, an Exception is thrown.
	 * 
	 * @param name  product name
	 * @param record  record that contains the name
	 */
	int addName(String name, NameRecord record) throws Exception {
		// Only the exact empty string is rejected; a name of spaces is stored.
		if (name.equals("")) {
			throw new EmptyNameException("no name");
		}
		// Uniqueness is checked against name, but the bytes stored are those of record. The check
		// reads and sorts every record, so it grows with store size.
		if (!hasName(name)) {
			byte[] data = record.toBytes();
			// Returns the record id the store assigned to the new name.
			return rs.addRecord(data, 0, data.length);
		}
		else {
			throw new DuplicateNameException("same type name");
		}
	}

	/**
	 * Returns true if the named exists in the RMS; Otherwise false.
	 * 
	 * @param name name of the product that is searched
	 *
	 */
	boolean hasName(String name) throws DuplicateNameException {
		// Case-sensitive exact match against every stored name.
		Vector nameVector = loadSorted();
		for (int i = 0; i < nameVector.size(); i++) {
			if ( ((NameRecord) nameVector.elementAt(i)).getName().equals(name) ) 
				return true;
		}
		return false;
	}

	/**
	 * Deletes a record according to its recordId
	 *
	 */
	void deleteRecord(int recordId) throws Exception {
		rs.deleteRecord(recordId);
	}

	/**
	 * Removes the first record that has the name
	 * @param name product name that is deleted from the name-record-store
	 * 
	 */
	void deleteByName(String name) throws Exception {
		// Removes only the first match in sorted order; an unknown name does nothing.
		Vector nameVector = loadSorted();
		for (int i = 0; i < nameVector.size(); i++) {
			if ( ( (NameRecord) nameVector.elementAt(i)).getName().equals(name) ) {
				int recordId = ( (NameRecord) nameVector.elementAt(i)).getRecordId();
				rs.deleteRecord(recordId);
				break;
			}
		}
	}

	/**
	 * Loads all stored names, sorted alphabetically.
	 *
	 */
	Vector loadSorted() {
		// Returns every name record, sorted by name. On a read error the error is printed and the
		// records read so far are returned.
		RecordEnumeration re = null;
		Vector recVector = new Vector();   

		try {
			re = rs.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				int recordId = re.nextRecordId();
				// recordId is used internally in "NameRecord"
				// so copying is unnecessary
				byte[] data = rs.getRecord(recordId);
				NameRecord record = new NameRecord(recordId, data);
				recVector.addElement(record);
			}

			String name1 = null;
			String name2 = null;
			int r = recVector.size();
			// With two records one compare is enough; with zero or one nothing is sorted.
			if (r == 2) {
				name1 = ( (NameRecord) recVector.elementAt(0)).getName();
				name2 = ( (NameRecord) recVector.elementAt(1)).getName();
				if (name1.compareTo(name2) > 0) {
					name1 = null;
					name2 = null;
					Object obj = recVector.elementAt(0);
					recVector.setElementAt(recVector.elementAt(1), 0);
					recVector.setElementAt(obj, 1);
				}
			} 
			else if(r > 2) {
				// Bubble sort: each pass moves the largest remaining name to i2 + 1. compareTo
				// orders by character code, so "Zinc" sorts before "apple".
				for (int i2 = r - 2; i2 >= 0; i2--) {
					for (int i1 = 0; i1 <= i2; i1++) {
						name1 = ((NameRecord) recVector.elementAt(i1)).getName();
						name2 = ((NameRecord) recVector.elementAt(i1 + 1)).getName();
						if (name1.compareTo(name2) > 0) {
							name1 = null;
							name2 = null;
							Object obj = recVector.elementAt(i1);
							recVector.setElementAt(
									recVector.elementAt(i1 + 1), 
									i1
							);
							recVector.setElementAt(obj, i1 + 1);
						}
					}
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// Destroyed in finally so the enumeration is released even after a read error.
			if (re != null) re.destroy();
		}

		return recVector;      
	}
} // class NameStore
