/*
 * Checks FileUtils against files in a JUnit TemporaryFolder that is made fresh for each test and
 * deleted after it. path turns a bare name into a path inside that folder. Tests cover writing,
 * copying, appending and reading text, serializing an object and reading it back, finding the
 * newest file by prefix, deleting by prefix, trimming a folder to its newest files, and copying
 * and deleting directories.
 */
package com.melsaro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.NotSerializableException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	@Test
	public void createCopyReadAndAppend() throws Exception {
		FileUtils.createFile(path("a.txt"), "Ação");
		// The byte comparison pins createFile to writing the text as ISO-8859-1, one byte per
		// char.
		assertArrayEquals("Ação".getBytes("ISO-8859-1"), FileUtils.readFileByteArray(path("a.txt")));

		FileUtils.copyFile(path("a.txt"), path("b.txt"));
		FileUtils.appendInFile(path("b.txt"), " mais");
		// Appending to a file that does not exist creates it.
		FileUtils.appendInFile(path("c.txt"), "novo");
		assertArrayEquals("Ação mais".getBytes("ISO-8859-1"), FileUtils.readFileByteArray(path("b.txt")));
		assertEquals("novo", FileUtils.readFile(path("c.txt")));
		// A missing file gives empty text from loadFile rather than an exception.
		assertEquals("", FileUtils.loadFile(path("nenhum.txt")));

		FileUtils.createFile(path("c.txt"), "troca");
		assertEquals("troca", FileUtils.safeReadFile(path("c.txt")));

		// One ASCII char plus 600 two-byte chars gives 1201 bytes of UTF-8. new String(text)
		// decodes with the platform charset, so the check expects loadFile to decode with that
		// same charset.
		byte[] text = ("a" + new String(new char[600]).replace('\0', 'ç')).getBytes(StandardCharsets.UTF_8);
		Files.write(Paths.get(path("d.txt")), text);
		assertEquals(new String(text), FileUtils.loadFile(path("d.txt")));
	}

	@Test
	public void serializeAndReadBack() throws Exception {
		FileUtils.createFileSerialized(path("lista.ser"), new ArrayList<String>(Arrays.asList("um", "dois")));
		assertEquals(Arrays.asList("um", "dois"), FileUtils.readSerializedFileByName(path("lista.ser")));
		try {
			// A plain Object is not Serializable, so writing it must throw
			// NotSerializableException.
			FileUtils.createFileSerialized(path("objeto.ser"), new Object());
			fail();
		} catch (NotSerializableException expected) {
		}
	}

	@Test
	public void latestFileDeleteAndCleanOlderFiles() throws Exception {
		long now = System.currentTimeMillis();
		for (int i = 0; i < 4; i++) {
			FileUtils.createFile(path("log" + i + ".txt"), "x");
			// log0 to log3 are dated 10, 9, 8 and 7 minutes back, so log3 is the newest log file.
			// outro.txt, dated now, is newer but lacks the prefix.
			new File(path("log" + i + ".txt")).setLastModified(now - (10 - i) * 60000L);
		}
		FileUtils.createFile(path("outro.txt"), "y");
		new File(path("outro.txt")).setLastModified(now);
		assertEquals("log3.txt", FileUtils.getLatestFileName(folder.getRoot().getPath(), "log"));

		FileUtils.deleteFilesStartingWith(folder.getRoot().getPath(), "log0");
		assertFalse(new File(path("log0.txt")).exists());

		// Keeping 2 of log1, log2, log3 and outro leaves the two newest by date, log3.txt and
		// outro.txt.
		FileUtils.cleanOlderFiles(folder.getRoot(), 2);
		assertEquals(Arrays.asList("log3.txt", "outro.txt"), sorted(folder.getRoot().list()));
	}

	/**
	 * File.list gives no fixed order, so the names are sorted before comparing.
	 */
	private static java.util.List<String> sorted(String[] names) {
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	@Test
	public void copyDirAndDeleteFolder() throws Exception {
		File dir = folder.newFolder("origem");
		FileUtils.createFile(new File(dir, "f.txt"), "conteudo");
		File copy = new File(folder.getRoot(), "copia");
		FileUtils.copyDir(dir, copy);
		assertEquals("conteudo", FileUtils.readFile(new File(copy, "f.txt")));

		FileUtils.deleteFolder(copy.getPath());
		assertFalse(copy.exists());

		// With f.txt made a directory in the target, copying the file onto it must fail with
		// IOException.
		new File(copy, "f.txt").mkdirs();
		try {
			FileUtils.copyDir(dir, copy);
			fail();
		} catch (IOException expected) {
		}
	}

}
