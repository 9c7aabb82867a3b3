package pro.elbebex.pojo;

/**
 * One template to render: its name under the template directory and the output file name.
 */
public class RenderData {

	private String templateName;
	private String renderName;

	public RenderData(String templateName, String renderName) {
		this.templateName = templateName;
		this.renderName = renderName;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getRenderName() {
		return renderName;
	}

	public void setRenderName(String renderName) {
		this.renderName = renderName;
	}
}
