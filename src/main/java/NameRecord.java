/*
 * Holds one product name with its record-store id and converts the name to and from bytes, so
 * bytes from toBytes give back the same name through load. The id is set only by the constructor
 * that takes bytes.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class provides database-level control over the record that contains 
 * a product name. The name is converted into bytes and back.
 *
 */
class NameRecord {
	/**
	 * Stays 0 when the object is built from a name alone.
	 */
	private int recordId;   //internal to RecordStore   
	private String name;

	NameRecord(String name) {
		this.name = name;
	}

	NameRecord(int recordId, byte[] data) {
		this.recordId = recordId;
		load(data);
	}

	String getName() {
		return name;
	}

	int getRecordId() {
		return recordId;
	}

	void load(byte[] data) {
		DataInputStream dis = null;
		ByteArrayInputStream b_in = null;
		try {
			b_in = new ByteArrayInputStream(data);
			dis = new DataInputStream(b_in);
			// readUTF expects the two-byte length prefix that writeUTF in toBytes puts before the
			// encoded name.
			name = dis.readUTF();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				b_in.close();
				dis.close();
			}
			catch(IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	byte[] toBytes() {
		byte[] data = null;
		ByteArrayOutputStream b_out = null;
		DataOutputStream dos = null;

		try {
			b_out = new ByteArrayOutputStream();
			dos = new DataOutputStream(b_out);
			dos.writeUTF(name);
			// Taken before the streams are closed. The array holds the length prefix plus the name
			// bytes.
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
			catch(IOException ex) {
				ex.printStackTrace();
			}
		}
		return data;
	}

} // class NameRecord
