/*
 * Tests two zip helpers, ZipUtil and ZipApacheUtil, each filling a ZipContainer with entry names
 * mapped to files, creating an archive and unzipping it into a folder. Every file lives in a JUnit
 * TemporaryFolder that is removed after each test. The tests cover nested names, Japanese names
 * and how they are stored, file descriptors left open after unzip, and entry names that climb out
 * of the target folder.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import com.sun.management.UnixOperatingSystemMXBean;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {

    /**
     * JUnit requires a rule field to be public.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(final String name, final String text) throws IOException {
        // newFile fails if the name already exists, so each test writes files under distinct
        // names; the archive entry name can differ from the file name on disk.
        final File file = this.tmp.newFile(name);
        final FileOutputStream os = new FileOutputStream(file);
        os.write(text.getBytes("UTF-8"));
        os.close();
        return file;
    }

    private static String read(final File file) throws IOException {
        // The whole file is read and decoded as UTF-8, matching how write encoded it.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void zipUtilCreatesAndUnzipsTwoFiles() throws IOException {
        final ZipUtil.ZipContainer container = new ZipUtil.ZipContainer();
        container.add("a.txt", write("a.txt", "alpha"));
        // The "sub/" prefix puts the entry in a folder that unzip must create.
        container.add("sub/b.txt", write("b.txt", "beta"));
        final File zip = new File(this.tmp.getRoot(), "j.zip");
        ZipUtil.create(zip, container);

        final File dest = new File(this.tmp.getRoot(), "out");
        ZipUtil.unzip(zip, dest);
        assertEquals("alpha", read(new File(dest, "a.txt")));
        assertEquals("beta", read(new File(dest, "sub/b.txt")));
    }

    @Test
    public void zipUtilWritesNamesInItsCharsetAndUnzipsThem() throws IOException {
        final ZipUtil.ZipContainer container = new ZipUtil.ZipContainer();
        container.add("日本語メモ.txt", write("a.txt", "alpha"));
        final File zip = new File(this.tmp.getRoot(), "j.zip");
        ZipUtil.create(zip, container);
        // ISO-8859-1 maps each byte to one character, so the raw MS932 bytes of the name can be
        // searched for as a string in the archive.
        final String bytes = new String(Files.readAllBytes(zip.toPath()), "ISO-8859-1");
        assertTrue(bytes.contains(new String("日本語メモ.txt".getBytes("MS932"), "ISO-8859-1")));

        final File dest = new File(this.tmp.getRoot(), "out");
        ZipUtil.unzip(zip, dest);
        // Unzip decodes the name with the same charset, so the file comes back under its Japanese
        // name.
        assertEquals("alpha", read(new File(dest, "日本語メモ.txt")));
    }

    @Test
    public void zipApacheUtilCreatesAndUnzipsTwoFiles() throws IOException {
        final ZipApacheUtil.ZipContainer container = new ZipApacheUtil.ZipContainer();
        container.add("日本語メモ.txt", write("a.txt", "alpha"));
        container.add("sub/b.txt", write("b.txt", "beta"));
        final File zip = new File(this.tmp.getRoot(), "a.zip");
        ZipApacheUtil.create(zip, container);

        final File dest = new File(this.tmp.getRoot(), "out");
        ZipApacheUtil.unzip(zip, dest);
        // dest.list has no fixed order, so a TreeSet sorts it; exactly two names show up, the sub
        // folder and the Japanese file.
        assertEquals("[sub, 日本語メモ.txt]", new TreeSet(Arrays.asList(dest.list())).toString());
        assertEquals("alpha", read(new File(dest, "日本語メモ.txt")));
        assertEquals("beta", read(new File(dest, "sub/b.txt")));
    }

    @Test
    public void unzipLeavesNoFileOpen() throws IOException {
        final OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        // The test is skipped on JVMs whose bean cannot report open file descriptors.
        Assume.assumeTrue(os instanceof UnixOperatingSystemMXBean);
        final File entry = write("a.txt", "alpha");
        final File[] zips = new File[4];
        for (int i = 0; i < zips.length; i++) {
            zips[i] = new File(this.tmp.getRoot(), i + ".zip");
            // Even indexes use ZipUtil and odd ones ZipApacheUtil, so each helper unzips one
            // archive to warm up and one to be measured.
            if (i % 2 == 0) {
                final ZipUtil.ZipContainer container = new ZipUtil.ZipContainer();
                container.add("a.txt", entry);
                ZipUtil.create(zips[i], container);
            } else {
                final ZipApacheUtil.ZipContainer container = new ZipApacheUtil.ZipContainer();
                container.add("a.txt", entry);
                ZipApacheUtil.create(zips[i], container);
            }
        }
        final File dest = new File(this.tmp.getRoot(), "out");
        // The first pair loads the classes; the second pair must leave no descriptor behind.
        ZipUtil.unzip(zips[0], dest);
        ZipApacheUtil.unzip(zips[1], dest);
        final long open = ((UnixOperatingSystemMXBean) os).getOpenFileDescriptorCount();
        ZipUtil.unzip(zips[2], dest);
        ZipApacheUtil.unzip(zips[3], dest);
        // An unchanged count means the second pair of unzips closed every file they opened.
        assertEquals(open, ((UnixOperatingSystemMXBean) os).getOpenFileDescriptorCount());
    }

    @Test
    public void entriesOutsideTheTargetFolderAreRefused() throws IOException {
        final File evil = write("evil.txt", "x");
        final ZipUtil.ZipContainer container = new ZipUtil.ZipContainer();
        // The entry name "../escaped.txt" resolves to the parent of the target folder.
        container.add("../escaped.txt", evil);
        final File zip = new File(this.tmp.getRoot(), "evil.zip");
        ZipUtil.create(zip, container);
        final ZipApacheUtil.ZipContainer apacheContainer = new ZipApacheUtil.ZipContainer();
        apacheContainer.add("../escaped2.txt", evil);
        final File apacheZip = new File(this.tmp.getRoot(), "evil2.zip");
        ZipApacheUtil.create(apacheZip, apacheContainer);

        // The target is nest/out, so an escaped file would land in nest, still inside the
        // temporary folder, which the catch blocks check.
        final File dest = this.tmp.newFolder("nest", "out");
        try {
            // Unzip must refuse the entry with an IOException and leave no escaped file behind.
            ZipUtil.unzip(zip, dest);
            fail("ZipUtil extracted an entry outside the target folder");
        } catch (IOException expected) {
            assertFalse(new File(dest.getParentFile(), "escaped.txt").exists());
        }
        try {
            ZipApacheUtil.unzip(apacheZip, dest);
            fail("ZipApacheUtil extracted an entry outside the target folder");
        } catch (IOException expected) {
            assertFalse(new File(dest.getParentFile(), "escaped2.txt").exists());
        }
    }
}
