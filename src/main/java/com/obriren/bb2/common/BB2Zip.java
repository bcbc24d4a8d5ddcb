/*
 * Writes files or directory trees into zip archives. The path-based zip opens the archive and
 * passes the root File to the recursive zip. That method adds an entry for a directory and
 * recurses into each child with the name prefixed, or copies a file byte by byte under its entry
 * name. The stream variant writes a single entry from an InputStream.
 */
package com.obriren.bb2.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BB2Zip {
	/**
	 * Zips a fixed directory into a fixed archive path and prints the stack trace of any failure.
	 */
	public static void main(String[] arg) {
		try {
			zip("c:/Detail20080402.zip", "c:/JDE/", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void zip(String zipFileName, String inputFileName, String base) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
				zipFileName));
		System.out.println(zipFileName);
		zip(out, new File(inputFileName), base);
		out.close();
		System.out.println("zip done");
	}

	public static void zip(ZipOutputStream out, File f, String base)
			throws Exception {
		if (f.isDirectory()) {
			File[] fl = f.listFiles();
			// With an empty base at the root, this adds an entry named just "/".
			out.putNextEntry(new ZipEntry(base + "/"));
			// Example: base "a" gives a child "x.txt" the name "a/x.txt", while an empty base
			// gives children their bare names.
			base = base.length() == 0 ? "" : base + "/";
			for (int i = 0; i < fl.length; i++) {
				zip(out, fl[i], base + fl[i].getName());
			}
		} else {
			// base is empty only when the top-level input is a file, which is then stored under
			// its own name.
			base = base.length() == 0 ? f.getName() : base;
			out.putNextEntry(new ZipEntry(base));
			FileInputStream in = new FileInputStream(f);
			System.out.println(base);
			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			in.close();

		}
	}
	
	public static void zip(OutputStream outStream, InputStream in,
			String entryName) throws IOException {
		ZipOutputStream out = new ZipOutputStream(outStream);		
		out.putNextEntry(new ZipEntry(entryName));
		System.out.println(entryName);
		int b;
		while ((b = in.read()) != -1) {
			out.write(b);
		}
		// Closing the ZipOutputStream also closes outStream; in is left open for the caller.
		out.close();
	}
}
