/*
 * Packs files into a zip archive and extracts one to disk with the Apache Ant zip classes, which
 * let entry names be written in a chosen charset. Callers fill a ZipContainer with name and file
 * pairs, and create walks them in insertion order, copying each file's bytes into its own entry.
 * unzip checks each entry's resolved path with checkEntryPath before writing it, and creates
 * parent directories as it goes.
 */
package org.telvovia.commons.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public final class ZipApacheUtil {
	private ZipApacheUtil () {
		
	}
	/**
	 * Map keys for each ZipContainer pair; create reads back the same keys that add writes.
	 */
	private static final String KEY_ENTRY_NAME = ZipContainer.class.getName() + ".KEY_ENTRY_NAME";
	private static final String KEY_ENTRY_FILE = ZipContainer.class.getName() + ".KEY_ENTRY_FILE";
	public static final String DEFAULT_CHARSET = "MS932";
	public static int BYTE_LENGTH = 1024;
	public static void create(File target, ZipContainer container) throws IOException {
		create(target, container, DEFAULT_CHARSET);
	}
	
	/**
	 * If a source file can't be opened, the finally block still closes the archive, so target
	 * keeps only the entries written before that file.
	 */
	public static void create(File target, ZipContainer container, String charset) throws IOException {
		ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(target));
		zipOutputStream.setEncoding(charset);
		try {
			Iterator iterator = container.iterator();
			while (iterator.hasNext()) {
				Map targetMap = (Map) iterator.next();
				String entryName = (String) targetMap.get(KEY_ENTRY_NAME);
				File entryFile = (File) targetMap.get(KEY_ENTRY_FILE);
				ZipEntry zipEntry = new ZipEntry(entryName);
				zipOutputStream.putNextEntry(zipEntry);
				byte[] buf = new byte[BYTE_LENGTH];
				int num;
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
		// Turns destDir into an absolute prefix ending in a separator, so /tmp/out becomes
		// /tmp/out/ and entry a/b.txt is written to /tmp/out/a/b.txt; a null destDir gives an
		// empty prefix, so entries land under the working directory.
		String destStr = (destDir == null) ? ("") : ((destDir.getAbsolutePath().endsWith(File.separator)) ? (destDir.getAbsolutePath()) : (destDir.getAbsolutePath() + File.separator));
		// Entry names are read in DEFAULT_CHARSET, the charset create writes them in by default.
		ZipFile zipFile = new ZipFile(source, DEFAULT_CHARSET);
		try {
			Enumeration enumerationEntries = zipFile.getEntries();
			while (enumerationEntries.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enumerationEntries.nextElement();
				// Runs before anything is made for this entry; entries extracted earlier stay on
				// disk if this one is rejected.
				checkEntryPath(destStr, zipEntry.getName());
				if (zipEntry.isDirectory()) {
					new File(destStr + zipEntry.getName()).mkdirs();
				} else {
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
		// With destStr /tmp/out/, canonicalizing turns entry ../x into /tmp/x, which is rejected,
		// and a/../b into /tmp/out/b, which passes; the separator added to basePath stops a
		// sibling like /tmp/outside from matching, and the equals test admits an entry that
		// resolves to the base itself.
		File base = new File(destStr.length() == 0 ? "." : destStr).getCanonicalFile();
		String basePath = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
		String entryPath = new File(destStr + entryName).getCanonicalPath();
		if (!entryPath.startsWith(basePath) && !entryPath.equals(base.getPath())) {
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
	}
	
	public static final class ZipContainer {
		
		/**
		 * One map per add, kept in insertion order; duplicate names are kept and reach create as
		 * separate entries.
		 */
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
