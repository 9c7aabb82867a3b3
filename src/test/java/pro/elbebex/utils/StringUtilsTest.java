/*
 * Checks both camel-case forms, including all-upper input, where each part is lowered after its
 * first letter, so ID becomes id.
 */
package pro.elbebex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

	@Test
	void camelCaseForms() {
		assertEquals("GroupInfo", StringUtils.convertToCamelCase("group_info"));
		assertEquals("groupInfo", StringUtils.toCamelCase("group_info"));
		assertEquals("GroupInfo", StringUtils.convertToCamelCase("GROUP_INFO"));
		assertEquals("id", StringUtils.toCamelCase("ID"));
	}
}
