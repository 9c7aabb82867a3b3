/*
 * Renders FreeMarker templates into files. One data map serves both as the template model and as
 * the source for ${key} placeholders in output file names. A template file or directory becomes a
 * list of template/output name pairs. Those names are filled from the data, and each template is
 * then processed into its file under the output directory, which setOutputPath creates. When the
 * generator is built from a MapSource, getMap is called once in the constructor, so any database
 * query runs at that point.
 */
package pro.elbebex.generator;

import freemarker.core.Environment;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.elbebex.pojo.RenderData;
import pro.elbebex.source.MapSource;
import pro.elbebex.utils.RenderDataUtils;

public class Generator {

	/**
	 * Non-greedy, so "${a}${b}" yields two matches, a and b, rather than one match spanning both.
	 */
	Pattern pattern = Pattern.compile("\\$\\{(.+?)\\}");
	Map<String, Object> data;
	Configuration configuration = new Configuration(Configuration.getVersion());
	File output = null;


	public Generator(Map<String, Object> map) {
		this(map,"render");
	}

	public Generator(Map<String, Object> map,String outputPath) {
		this.data = map;
		setOutputPath(outputPath);
	}

	public Generator(MapSource mapSource) {
		this(mapSource,"render");
	}
	public Generator(MapSource mapSource,String outputPath) {
		// getMap is called here, once, and the generator keeps the returned map for every later
		// render.
		this.data = mapSource.getMap();
		setOutputPath(outputPath);
	}
	public void setOutputPath(String path){
		// Creates the directory and any missing parents; an existing path is used as is.
		File file = new File(path);
		if (!file.exists()){
			file.mkdirs();
		}
		this.output = file;
	}

	public void render() {
		//默认template目录
		render("template");

	}

	public void render(String path) {
		File file = new File(path);
		render(file);
	}

	public void render(File file) {
		// A directory contributes entries gathered by RenderDataUtils. A single file renders to
		// its own name with ".ftl" removed, so "Entity.java.ftl" becomes "Entity.java", and its
		// parent directory becomes the template root.
		if (file.exists()){
			List<RenderData> fileList = new ArrayList<>();
			File directory = null;
			if (file.isDirectory()){
				fileList = RenderDataUtils.getRenderDataWithPerfix(file, ".ftl", "");
				directory = file;
			}else{
				fileList.add(new RenderData(file
						.getName(),
						file.getName().replace(".ftl", "")));
				directory = file.getParentFile();
			}

			// Names must be resolved before rendering, since output paths are taken from the
			// render names.
			renderFileName(fileList);
			render(fileList,directory);
		}else{
			System.out.println("目录或文件不存在哦");
		}

	}
	/**
	 * Each entry's template is loaded relative to directory and written to its render name under
	 * the output directory.
	 */
	public void render(List<RenderData> fileList,File directory){
		try {
			configuration.setDirectoryForTemplateLoading(directory);
			configuration.setEncoding(Locale.CHINA, "utf-8");
			for (RenderData file : fileList) {
				try {
					Template template = configuration.getTemplate(file.getTemplateName());
					File outFile = new File(output,file.getRenderName());
					if (!outFile.getParentFile().exists()){
						//mkdirs创建多级父目录  mkdir只能创建当前文件夹
						outFile.getParentFile().mkdirs();
					}
					try (FileWriter writer = new FileWriter(outFile)) {
						Environment environment = template.createProcessingEnvironment(data, writer);
						environment.process();
					}
				} catch (Exception e) {
					// A failure in one template is printed and the loop moves on to the next
					// entry.
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// Reached when the template directory cannot be set, which skips every entry.
			e.printStackTrace();
		}
	}

	/**
	 * 渲染文件名称
	 * 
	 * @param list
	 */
	private void renderFileName(List<RenderData> list) {
		for (RenderData renderData : list) {
			// Matching runs on the name as it was, while replacement edits the stored name.
			// String.replace swaps every occurrence, so a repeated key is filled on its first
			// match. With TableName = GroupInfo, "${TableName}Mapper.java" becomes
			// "GroupInfoMapper.java".
			Matcher matcher = pattern.matcher(renderData.getRenderName());
			while (matcher.find()) {
				String group = matcher.group(1);
				Object value;
				// A key that is missing from the data, or maps to null, leaves its placeholder
				// text in the name.
				if ((value = data.get(group)) != null) {
					renderData.setRenderName(renderData.getRenderName().replace("${" + group + "}", value.toString()));
				}
			}
		}
	}

}
