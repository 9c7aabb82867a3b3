package pro.elbebex.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.elbebex.pojo.RenderData;

public class RenderDataUtils {

	/**
	 * Lists every file under the directory, sub-directories included, whose name ends with the
	 * suffix. The template name is the prefix plus the path relative to the directory, joined with
	 * "/"; the render name is that name without the suffix.
	 */
	public static List<RenderData> getRenderDataWithPerfix(File directory, String suffix, String prefix) {
		List<RenderData> list = new ArrayList<>();
		File[] files = directory.listFiles();
		if (files == null) {
			return list;
		}
		for (File file : files) {
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				list.addAll(getRenderDataWithPerfix(file, suffix, name + "/"));
			} else if (name.endsWith(suffix)) {
				list.add(new RenderData(name, name.substring(0, name.length() - suffix.length())));
			}
		}
		return list;
	}
}
