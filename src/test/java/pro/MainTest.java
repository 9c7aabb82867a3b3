/*
 * End-to-end check: recreates the group_info table in a local MySQL test database, sets the db.url
 * and db.password system properties, runs Main.main, then reads render/GroupInfo.java and asserts
 * it holds the expected package, import, class and field lines.
 */
package pro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class MainTest {

	@Test
	void rendersTheGroupInfoEntity() throws Exception {
		String url = "jdbc:mysql://127.0.0.1:3306/test";
		try (Connection connection = DriverManager.getConnection(url, "root", "");
				Statement statement = connection.createStatement()) {
			// Dropping the table first lets the test run again against the same database.
			statement.execute("DROP TABLE IF EXISTS group_info");
			statement.execute("CREATE TABLE group_info (id bigint PRIMARY KEY AUTO_INCREMENT, group_name varchar(64), created datetime)");
		}
		Path rendered = Path.of("render/GroupInfo.java");
		// Removing any earlier output keeps the readString below from passing on a stale file.
		Files.deleteIfExists(rendered);
		System.setProperty("db.url", url);
		System.setProperty("db.password", "");
		Main.main(new String[0]);
		String entity = Files.readString(rendered);
		assertTrue(entity.contains("package mybatisplus.group;"));
		assertTrue(entity.contains("import java.util.Date;"));
		assertTrue(entity.contains("public class GroupInfo {"));
		assertTrue(entity.contains("private String groupName;"));
		assertTrue(entity.contains("private Date created;"));
	}
}
