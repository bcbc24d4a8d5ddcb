package com.obriren.bb2.access.po;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Blob;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.hibernate.engine.jdbc.BlobProxy;

/**
 * Turns the content of a persistent object's Blob property to and from Java values: a byte array
 * is kept as it is, any other value is kept in its serialized form.
 */
public class BlobParser {

	private static Logger logger = Logger.getLogger(BlobParser.class);

	/**
	 * A null value gives null. It also returns null, after logging, when the value can't be
	 * serialized, for example when its class doesn't implement Serializable.
	 */
	public static Blob writeBlob(Object value) {
		if (value == null)
			return null;
		// Checked before serializing so that raw bytes are stored as they are. readBlob with
		// byte[].class then returns them unchanged.
		if (value instanceof byte[])
			return BlobProxy.generateProxy((byte[]) value);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			// Closing flushes the object stream's buffer; taking the bytes before this would miss
			// the tail.
			out.close();
			return BlobProxy.generateProxy(bytes.toByteArray());
		} catch (IOException e) {
			logger.error("Can't write " + value.getClass().getName() + " to a blob", e);
			return null;
		}
	}

	/**
	 * The blob's content as the type asked for: byte[] for the raw bytes, else the object
	 * serialized in it. null when the blob is null or can't be read.
	 */
	public static Object readBlob(Blob blob, Class type) {
		if (blob == null)
			return null;
		try {
			InputStream in = blob.getBinaryStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			byte[] content = out.toByteArray();
			// A null type is treated like byte[].class: the raw content comes back without
			// deserializing.
			if (type == null || type == byte[].class)
				return content;
			ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(content));
			Object value = objects.readObject();
			objects.close();
			// A value of another class gives null rather than a ClassCastException at the caller.
			return type.isInstance(value) ? value : null;
		} catch (SQLException e) {
			logger.error("Can't read a blob", e);
		} catch (IOException e) {
			logger.error("Can't read a blob", e);
		} catch (ClassNotFoundException e) {
			logger.error("Can't read a blob", e);
		}
		// Reached only after one of the failures above has been logged.
		return null;
	}
}
