package pro.elbebex.source;

import java.util.Map;

/**
 * Supplies the data model that Generator renders templates with.
 */
public interface MapSource {

	Map<String, Object> getMap();
}
