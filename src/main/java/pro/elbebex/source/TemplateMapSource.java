/*
 * Supplies a template model describing one MySQL table. It holds the table's columns from
 * information_schema, the table name in several casings, the current date, and any values added
 * through put, setPackage or setAuthor. All of these share a single HashMap, which getMap fills
 * and returns as the same instance, so values set before or after the call stay alongside the
 * query results. The data source is either passed in or built from a JDBC URL and credentials.
 */
package pro.elbebex.source;

import cn.hutool.core.date.format.FastDateFormat;
import cn.hutool.db.ds.simple.SimpleDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import pro.elbebex.utils.StringUtils;

public class TemplateMapSource implements MapSource {

	String url;
	String username;
	String password;
	String tableName;
	DataSource dataSource;


	/**
	 * Lives across calls: a second getMap replaces the columns, table names and date but keeps
	 * every other key.
	 */
	Map<String, Object> map = new HashMap<>();

    public TemplateMapSource(DataSource dataSource, String tableName) {
		this.dataSource = dataSource;
		this.tableName = tableName;
	}

    /**
     * Wraps the credentials in a hutool SimpleDataSource bound to the MySQL JDBC driver class; no
     * connection is opened until getMap runs.
     */
    public TemplateMapSource(String url,String username,String password,String tableName) {
		this.url = url;
		this.username = username;
		this.password = password;
		this.tableName = tableName;
		SimpleDataSource simpleDataSource = new SimpleDataSource(url, username, password);
		simpleDataSource.setDriver("com.mysql.jdbc.Driver");
		this.dataSource = simpleDataSource;
	}



	@Override
	public Map<String, Object> getMap()	{
	    try (Connection connection = dataSource.getConnection()) {
            // Reads the table's columns in the connection's current schema, in ordinal order.
            // is_required is '1' only for non-nullable columns that are not primary keys and NULL
            // otherwise, while is_pk and is_increment are '1' or '0'.
            String sql = "SELECT\n\tcolumn_name,\n\t( CASE WHEN ( is_nullable = 'no' && column_key != 'PRI' ) THEN '1' ELSE NULL END ) AS is_required,\n\t( CASE WHEN column_key = 'PRI' THEN '1' ELSE '0' END ) AS is_pk,\n\tordinal_position AS sort,\n\tcolumn_comment,\n\t( CASE WHEN extra = 'auto_increment' THEN '1' ELSE '0' END ) AS is_increment,\n\tcolumn_type, \n\tdata_type \nFROM\n\tinformation_schema.COLUMNS \nWHERE\n\ttable_schema = ( SELECT DATABASE ( ) ) \n\tAND table_name = (?)\n\t\t\nORDER BY\n\tordinal_position";
            PreparedStatement statement = connection.prepareStatement(sql);
            // The table name is bound as a parameter rather than concatenated into the SQL.
            statement.setString(1, tableName);
            ResultSet resultSet = statement.executeQuery();
            ArrayList<HashMap<String, Object>> columns = new ArrayList<>();
            while (resultSet.next()) {
                HashMap<String, Object> column = new HashMap<>();
                column.put("column_name", resultSet.getString("column_name"));
                // Two camel-case forms from StringUtils are stored under keys that differ only in
                // the case of their first letter, so templates can pick either.
                column.put("ColumnName", StringUtils.convertToCamelCase(resultSet.getString("column_name")));
                column.put("columnName", StringUtils.toCamelCase(resultSet.getString("column_name")));
                column.put("isRequired", resultSet.getString("is_required"));
                column.put("isPk", resultSet.getString("is_pk"));
                column.put("sort", resultSet.getString("sort"));
                column.put("columnComment", resultSet.getString("column_comment"));
                column.put("isIncrement", resultSet.getString("is_increment"));
                column.put("columnType", resultSet.getString("column_type"));
                column.put("dataType", resultSet.getString("data_type"));
                // Only four MySQL types are mapped. Anything else falls back to String, so bigint
                // gives Long but decimal gives String.
                switch ((String) column.get("dataType")){
                    case "varchar" -> column.put("javaType", "String");
                    case "int" -> column.put("javaType", "Integer");
                    case "datetime" -> column.put("javaType", "Date");
                    case "bigint" -> column.put("javaType", "Long");
                    default -> column.put("javaType", "String");

                }
                columns.add(column);
            }
            // A table with no matching columns, including a wrong name, still yields an empty
            // columns list rather than an error.
            this.map.put("columns", columns);
			this.map.put("table_name",tableName);
			this.map.put("tableName",StringUtils.toCamelCase(tableName));
			this.map.put("TableName",StringUtils.convertToCamelCase(tableName));
			// The date is taken when getMap runs, not when the source is built.
			this.map.put("date",FastDateFormat.getInstance().format(new Date()));
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, so callers of getMap see IllegalStateException.
            throw new IllegalStateException(e);
        }
        return map;
			}

	public void put(String key, Object value) {
		// The notice prints only when a non-null value is replaced; an absent or null value is
		// replaced silently.
		if (map.get(key) != null) {
			System.out.println("覆盖了key:" + key);
		}
		map.put(key, value);
	}
	public void setPackage(String packagePath) {
		map.put("package",packagePath);
	}
	public void setAuthor(String author) {
		map.put("author",author);
	}



			
}
