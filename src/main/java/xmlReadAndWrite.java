/*
 * Saves and loads an array of Parameter objects as XML in the fixed file parameter.xml, using
 * java.beans XMLEncoder and XMLDecoder; read expects the root object that write produces. write
 * returns false when the file cannot be opened for writing.
 */
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class xmlReadAndWrite {

	static final String FILE_NAME = "parameter.xml";

	public boolean write(Parameter[] p){
		try {
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream(FILE_NAME)));
			encoder.writeObject(p);
			encoder.close();
		} catch (FileNotFoundException e) {
			return false;
		}
		return true;
	}

	public Parameter[] read() {
		Parameter[] p = null;
		try {
			XMLDecoder dec = new XMLDecoder(new BufferedInputStream(
					new FileInputStream(FILE_NAME)));
			// A file whose root object is not a Parameter array makes this cast throw
			// ClassCastException.
			p = (Parameter[]) dec.readObject();
			dec.close();
		} catch (FileNotFoundException e) {
			// A missing file yields null, so callers must check the result.
			return null;
		}
		return p;
	}

}
