/*
 * Builds and extracts zip archives with java.util.zip, passing a Charset so entry names are
 * encoded and decoded in a chosen charset. A ZipContainer collects entry-name and file pairs,
 * which create streams into the archive one entry at a time in the order they were added. unzip
 * validates each entry's resolved path through checkEntryPath, then creates directories or copies
 * the entry's bytes, closing each stream in a finally block.
 */
package org.telvovia.commons.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
	private ZipUtil () {
		
	}
	private static final String KEY_ENTRY_NAME = ZipContainer.class.getName() + ".KEY_ENTRY_NAME";
	private static final String KEY_ENTRY_FILE = ZipContainer.class.getName() + ".KEY_ENTRY_FILE";
	public static final String DEFAULT_CHARSET = "MS932";
	/**
	 * Read-buffer size for source files in create; unzip copies with its own fixed 1024-byte
	 * buffer.
	 */
	public static int BYTE_LENGTH = 1024;
	
	public static void create(File target, ZipContainer container) throws IOException {
		create(target, container, DEFAULT_CHARSET);
	}
	
	public static void create(File target, ZipContainer container, String charset) throws IOException {
		// Entry names are written in charset; the file contents are copied byte for byte.
		ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(target), Charset.forName(charset));
		try {
			Iterator iterator = container.iterator();
			while (iterator.hasNext()) {
				Map targetMap = (Map) iterator.next();
				String entryName = (String) targetMap.get(KEY_ENTRY_NAME);
				File entryFile = (File) targetMap.get(KEY_ENTRY_FILE);
				ZipEntry zipEntry = new ZipEntry(entryName);
				// ZipOutputStream throws a ZipException when a name repeats an earlier entry, so a
				// container holding the same name twice fails partway through create.
				zipOutputStream.putNextEntry(zipEntry);
				byte[] buf = new byte[BYTE_LENGTH];
				int num;
				// A file that can't be opened throws here; the outer finally still closes the
				// archive, so target keeps the entries already written.
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(entryFile));
				try {
					while ((num = bis.read(buf, 0, BYTE_LENGTH)) != -1) {
						zipOutputStream.write(buf, 0, num);
					}
				} finally {
					bis.close();
				}
				zipOutputStream.closeEntry();
			}
		} finally {
			zipOutputStream.close();
		}
	}
	
	public static void unzip(File source, File destDir) throws IOException {
		// A trailing separator is ensured so entry names can be appended by concatenation, e.g.
		// /data/x becomes /data/x/; with a null destDir the prefix is empty, and checkEntryPath
		// measures entries against the current directory.
		String destStr = (destDir == null) ? ("") : ((destDir.getAbsolutePath().endsWith(File.separator)) ? (destDir.getAbsolutePath()) : (destDir.getAbsolutePath() + File.separator));
		// Entry names are read in DEFAULT_CHARSET, the charset create writes them in by default.
		ZipFile zipFile = new ZipFile(source, Charset.forName(DEFAULT_CHARSET));
		try {
			Enumeration enumerationEntries = zipFile.entries();
			while (enumerationEntries.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enumerationEntries.nextElement();
				checkEntryPath(destStr, zipEntry.getName());
				if (zipEntry.isDirectory()) {
					new File(destStr + zipEntry.getName()).mkdirs();
				} else {
					// Parents are created because a file entry may come without a separate entry
					// for its directory.
					File parent = new File(destStr + zipEntry.getName()).getParentFile();
					if (parent != null) {
						parent.mkdirs();
					}
					FileOutputStream outputStream = new FileOutputStream(destStr + zipEntry.getName());
					try {
						InputStream inputStream = zipFile.getInputStream(zipEntry);
						try {
							int num = 0;
							byte[] buf = new byte[1024];
							while ((num = inputStream.read(buf)) != -1) {
								outputStream.write(buf, 0, num);
							}
						} finally {
							inputStream.close();
						}
					} finally {
						outputStream.close();
					}
				}
			}
		} finally {
			zipFile.close();
		}
	}
	
	public static void unzip(File source) throws IOException {
		unzip(source, null);
	}
	
	// Rejects entry names that would resolve outside the extraction directory
	private static void checkEntryPath(String destStr, String entryName) throws IOException {
		File base = new File(destStr.length() == 0 ? "." : destStr).getCanonicalFile();
		String basePath = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
		String entryPath = new File(destStr + entryName).getCanonicalPath();
		if (!entryPath.startsWith(basePath) && !entryPath.equals(base.getPath())) {
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
	}
	
	public static final class ZipContainer {
		
		private List list = new LinkedList();
		
		public void add(String entryName, File entryFile) {
			Map map = new HashMap();
			map.put(KEY_ENTRY_NAME, entryName);
			map.put(KEY_ENTRY_FILE, entryFile);
			list.add(map);
		}
		
		private Iterator iterator() {
			return list.iterator();
		}
	}
}
