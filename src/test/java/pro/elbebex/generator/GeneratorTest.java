/*
 * Tests Generator on template trees written into a JUnit temp directory: write puts files under
 * tpl, generator builds one with the model name=World and the output folder out, and each test
 * renders a folder or a single file and checks what appears in out.
 */
package pro.elbebex.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

	@TempDir
	Path dir;

	private Path write(String name, String content) throws IOException {
		Path file = dir.resolve("tpl").resolve(name);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, content);
	}

	private Generator generator() {
		return new Generator(Map.of("name", "World"), dir.resolve("out").toString());
	}

	@Test
	void rendersTemplateFolderWithSubFoldersAndKeysInNames() throws IOException {
		// Output names drop the .ftl suffix and replace ${name} with World, so sub/${name}.txt.ftl
		// becomes out/sub/World.txt.
		write("sub/${name}.txt.ftl", "Hello ${name}!");
		write("top.ftl", "top ${name}");
		generator().render(dir.resolve("tpl").toString());
		assertEquals("Hello World!", Files.readString(dir.resolve("out/sub/World.txt")));
		assertEquals("top World", Files.readString(dir.resolve("out/top")));
	}

	@Test
	void keyWithoutValueStaysAndFilesWithoutFtlAreSkipped() throws IOException {
		write("${missing}.txt.ftl", "x");
		write("plain.txt", "y");
		generator().render(dir.resolve("tpl").toString());
		// A key absent from the model stays as literal text in the output name, and a file not
		// ending in .ftl yields no output.
		assertTrue(Files.exists(dir.resolve("out/${missing}.txt")));
		assertFalse(Files.exists(dir.resolve("out/plain.txt")));
	}

	@Test
	void singleTemplateFileIsRenderedAlone() throws IOException {
		Path file = write("${name}.ftl", "one ${name}");
		write("other.ftl", "other");
		generator().render(file.toString());
		assertEquals("one World", Files.readString(dir.resolve("out/World")));
		assertFalse(Files.exists(dir.resolve("out/other")));
	}

	@Test
	void missingPathPrintsItsMessageAndWritesNothing() throws IOException {
		// System.out is swapped for a buffer and restored in finally so later tests print
		// normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			generator().render(dir.resolve("none").toString());
		} finally {
			System.setOut(out);
		}
		assertEquals("目录或文件不存在哦", printed.toString("UTF-8").trim());
		// Files.list on out must succeed here, so out is expected to exist though empty.
		try (var files = Files.list(dir.resolve("out"))) {
			assertEquals(0, files.count());
		}
	}
}
