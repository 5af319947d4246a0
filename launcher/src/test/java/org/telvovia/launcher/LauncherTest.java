/*
 * Runs Launcher.main end to end. Before each test a tiny Hello class is compiled at runtime and
 * packed into a jar in a temporary folder. Each test writes a properties file that points at the
 * jar or at its folder, then launches with System.out captured. Hello stores its arguments, joined
 * with "|", in the system property hello.args, so a test can see whether the main class ran and
 * with which arguments. The last test checks PropertiesUtil's empty-value and failure rules and
 * StringUtil's tokenizing.
 */
package org.telvovia.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.telvovia.launcher.exception.PropertiesLoadException;
import org.telvovia.launcher.util.PropertiesUtil;
import org.telvovia.launcher.util.StringUtil;

public class LauncherTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File jar;

    @Before
    public void buildLibrary() throws Exception {
        File src = temp.newFolder("src");
        File source = new File(src, "Hello.java");
        Files.write(source.toPath(), ("public class Hello { public static void main(String[] a) {"
                + " System.setProperty(\"hello.args\", String.join(\"|\", a)); } }").getBytes("UTF-8"));
        // The system compiler returns 0 on success. It is only there when running on a JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
        jar = new File(temp.newFolder("lib"), "hello.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        // The entry sits at the jar root with no package, to match the main class name "Hello".
        out.putNextEntry(new JarEntry("Hello.class"));
        out.write(Files.readAllBytes(new File(src, "Hello.class").toPath()));
        out.close();
        // Cleared before and after each test, so a value left by an earlier test cannot satisfy an
        // assertion.
        System.clearProperty("hello.args");
    }

    @After
    public void clear() {
        System.clearProperty("hello.args");
    }

    private String properties(final String library, final String mainClass) throws Exception {
        File file = temp.newFile();
        FileWriter writer = new FileWriter(file);
        // Backslashes are turned into slashes because the properties format reads backslash as an
        // escape, which would garble Windows paths.
        writer.write("launcher.debug=true\nlauncher.library=" + library.replace('\\', '/')
                + "\nlauncher.mainclass=" + mainClass + "\n");
        writer.close();
        return file.getPath();
    }

    private String launch(final String... args) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer. The finally block restores the real
        // stream even if main throws, so later tests print normally.
        System.setOut(new PrintStream(buffer, true));
        try {
            Launcher.main(args);
        } finally {
            System.setOut(original);
        }
        return buffer.toString();
    }

    @Test
    public void startsMainClassFromLibraryFolderWithArguments() throws Exception {
        // Passing the jar's folder exercises the directory scan, and the two extra arguments must
        // be forwarded to Hello.
        String output = launch(properties(jar.getParent(), "Hello"), "x", "y");
        assertEquals("x|y", System.getProperty("hello.args"));
        // The properties set debug to true, and the output should then contain the settings in the
        // key=value form that LauncherSession.toString produces.
        assertTrue(output, output.contains("launcher.mainclass=Hello"));
    }

    @Test
    public void startsMainClassFromJarWithoutArguments() throws Exception {
        launch(properties(jar.getPath(), "Hello"));
        // With no arguments String.join gives "", which tells "ran without arguments" apart from
        // "never ran" (null).
        assertEquals("", System.getProperty("hello.args"));
    }

    @Test
    public void missingMainClassIsReported() throws Exception {
        String output = launch(properties(jar.getPath(), "NoSuchMain"));
        // The failure is reported in the captured output instead of escaping main, and Hello never
        // runs.
        assertTrue(output, output.contains("ClassNotFoundException"));
        assertNull(System.getProperty("hello.args"));
    }

    @Test
    public void propertyAndTokenRules() throws Exception {
        String path = properties("a", "Hello");
        // A missing key gives "" rather than null.
        assertEquals("", PropertiesUtil.getValue(path, "no.such.key"));
        try {
            PropertiesUtil.getValue(new File(temp.getRoot(), "missing").getPath(), "key");
            fail();
        } catch (PropertiesLoadException e) {
            // The load failure should carry its underlying cause, as hasParent reports.
            assertTrue(e.hasParent());
        }
        // Empty tokens between delimiters are kept, but a trailing one is dropped: ",a," gives ""
        // and "a". null gives an empty array.
        assertArrayEquals(new String[] {"a", "", "b"}, StringUtil.getTokenArray("a,,b", ","));
        assertArrayEquals(new String[] {"", "a"}, StringUtil.getTokenArray(",a,", ","));
        assertArrayEquals(new String[0], StringUtil.getTokenArray(null, ","));
    }

}
