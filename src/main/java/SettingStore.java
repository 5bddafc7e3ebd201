import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * SettingStore is a record-store that stores information 
 * regarding the user settings of the application.
 * 
 */
public class SettingStore {
	private RecordStore rs = null;

	/**
	 * True only when the constructor created the store.
	 */
	boolean created = false;

	/**
	 * Constructs SettingStore instance. If setting
	 * record-store exists already, it is opened. 
	 * If doesn't exist, it is created.
	 * 
	 * @param recordName name of the record-store
	 * @exception RecordStoreException
	 * @exception RecordStoreNotFoundException
	 * @exception RecordStoreFullException
	 * @exception SecurityException
	 */
	SettingStore(String recordName) throws Exception {
		try {
			
			rs = RecordStore.openRecordStore(recordName, false);
		}
		catch (RecordStoreNotFoundException ex) {
			rs = RecordStore.openRecordStore(recordName, true);
			this.created = true;
		}
	} 
	
	void close() {
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Reads the current value from the record-store
	 * 
	 */
	int readValue() {
		// Returns 0 before the first write or on a read error. The value is one signed byte, so a stored
		// 200 reads back as -56.
		byte value = 0;
		try {
			if (rs.getNumRecords() > 0){
				// The setting always lives in record 1, the first id a new store assigns.
				byte[] data = rs.getRecord(1);
				value = data[0];
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}


	
	/**
	 * Writes the current value to the record-store.
	 * If there are no records at all, a new one is added.
	 * If there are existing records, then update the value
	 * in the first record.
	 * 
	 * @param   value  value to be written to the record-store
	 */
	void writeValue(int value) {
		RecordEnumeration re = null;
		try {
			re = rs.enumerateRecords(null, null, false);
			// The record count only chooses between updating and adding.
			if (re.numRecords() > 0) {
				byte[] buf = new byte[1];
				// Only the low 8 bits are kept: 300 is stored as 44.
				buf[0] = (byte) value;
				rs.setRecord(1, buf, 0, 1);
			} else {
				byte[] buf = new byte[1];
				buf[0] = (byte) value;
				// In an empty new store this becomes record 1, the id readValue reads.
				rs.addRecord(buf, 0, 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (re != null) re.destroy();
		}
	}
} // class SettingStore
