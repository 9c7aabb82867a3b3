/*
 * Tests TemplateMapSource against a local MySQL test database: one test creates sys_user_info with
 * five columns, sets author, package and an extra entry, and checks the naming keys and per-column
 * entries of getMap; the other builds the source from URL, user and password for a table that does
 * not exist and expects an empty columns list.
 */
package pro.elbebex.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mysql.cj.jdbc.MysqlDataSource;

class TemplateMapSourceTest {

	static final String URL = "jdbc:mysql://127.0.0.1:3306/test";

	private MysqlDataSource dataSource() {
		MysqlDataSource dataSource = new MysqlDataSource();
		dataSource.setUrl(URL);
		dataSource.setUser("root");
		dataSource.setPassword("");
		return dataSource;
	}

	@Test
	@SuppressWarnings("unchecked")
	void getMapTurnsTableColumnsIntoTheDataModel() throws SQLException {
		MysqlDataSource dataSource = dataSource();
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			statement.execute("DROP TABLE IF EXISTS sys_user_info");
			// The columns cover an auto-increment primary key with a comment, a NOT NULL varchar,
			// a nullable int, a datetime and a decimal, one example per javaType and flag case
			// below.
			statement.execute("CREATE TABLE sys_user_info (user_id bigint PRIMARY KEY AUTO_INCREMENT COMMENT 'key',"
					+ " user_name varchar(32) NOT NULL, age int, created_at datetime, balance decimal(10,2))");
		}
		TemplateMapSource source = new TemplateMapSource(dataSource, "sys_user_info");
		source.setAuthor("someone");
		source.setPackage("a.b");
		source.put("extra", 1);
		Map<String, Object> map = source.getMap();

		assertEquals(Arrays.asList("sys_user_info", "sysUserInfo", "SysUserInfo", "someone", "a.b", 1),
				pick(map, "table_name", "tableName", "TableName", "author", "package", "extra"));
		assertNotNull(map.get("date"));

		List<Map<String, Object>> columns = (List<Map<String, Object>>) map.get("columns");
		// Types follow column order: bigint to Long, varchar to String, int to Integer, datetime
		// to Date and decimal(10,2) to String.
		assertEquals(List.of("Long", "String", "Integer", "Date", "String"),
				columns.stream().map(column -> column.get("javaType")).toList());
		String[] keys = { "columnName", "ColumnName", "columnComment", "isPk", "isIncrement", "isRequired" };
		// Flags are the strings "1" and "0"; the key column has isRequired null while NOT NULL
		// user_name has "1", and a column without a comment gives an empty string.
		assertEquals(Arrays.asList("userId", "UserId", "key", "1", "1", null), pick(columns.get(0), keys));
		assertEquals(Arrays.asList("userName", "UserName", "", "0", "0", "1"), pick(columns.get(1), keys));
		assertNull(columns.get(2).get("isRequired"));
	}

	private List<Object> pick(Map<String, Object> map, String... keys) {
		return Arrays.stream(keys).map(map::get).toList();
	}

	@Test
	@SuppressWarnings("unchecked")
	void unknownTableGivesNoColumns() {
		Map<String, Object> map = new TemplateMapSource(URL, "root", "", "no_such_table").getMap();
		assertTrue(((List<Object>) map.get("columns")).isEmpty());
	}
}
