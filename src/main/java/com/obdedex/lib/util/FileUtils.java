/*
 * Copies one file to another in 1 KB chunks. The result is true only once every byte has been
 * written and flushed. A missing source returns false without touching the target.
 */
package com.obdedex.lib.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	public static final boolean copyFile(File fromFile, File toFile) {
		boolean result = false;
		if (fromFile.exists()) {
			BufferedInputStream ins = null;
			BufferedOutputStream out = null;
			try {
				toFile.getParentFile().mkdirs();
				// Parent directories are created first. An existing target is truncated by
				// FileOutputStream, not appended to.
				toFile.createNewFile();
				ins = new BufferedInputStream(new FileInputStream(fromFile));
				out = new BufferedOutputStream(new FileOutputStream(toFile));
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = ins.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, count);
				}
				out.flush();
				// Set only after the flush. An IOException while closing the streams afterwards is
				// printed but leaves the result true.
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (ins != null)
					try {
						ins.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}

		}
		return result;
	}
}
