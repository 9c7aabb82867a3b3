package pro.elbebex.utils;

public class StringUtils {

	/**
	 * "group_info" becomes "GroupInfo": each part between underscores starts upper case and goes
	 * on lower case.
	 */
	public static String convertToCamelCase(String name) {
		StringBuilder result = new StringBuilder();
		for (String part : name.split("_")) {
			if (!part.isEmpty()) {
				result.append(part.substring(0, 1).toUpperCase()).append(part.substring(1).toLowerCase());
			}
		}
		return result.toString();
	}

	/**
	 * "group_info" becomes "groupInfo".
	 */
	public static String toCamelCase(String name) {
		String camel = convertToCamelCase(name);
		return camel.isEmpty() ? camel : camel.substring(0, 1).toLowerCase() + camel.substring(1);
	}
}
