package com.melsaro.vo.style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleVO {
	/**name of style**/
	private String name;
	/**description of style**/
	private String description;
	/**list of parameters **/
	private HashMap<String, ParameterVO> parameterList;
	/**list of template**/
	private HashMap<String, TemplateVO> templateList;
	/**list of cell **/
	private HashMap<String, CellVO> cellList;
	/**default template **/
	private TemplateVO defaultTemplate;

	protected String imageUrl;

	/**
	 * Holds a name string rather than a CssGroupVO, so it must be resolved through
	 * StyleBaseVO.getCssGroupVO to get the group.
	 */
	protected String cssgroup;

	public StyleVO(){
		cellList = new HashMap<String, CellVO>();
		parameterList = new HashMap<String, ParameterVO>();
		templateList = new HashMap<String, TemplateVO>();
	}
	/**description of style**/
	public String getDescription() {
		return description;
	}
	/**set description of style**/
	public void setDescription(String description) {
		this.description = description;
	}
	/**get name**/
	public String getName() {
		return name;
	}
	/**set name**/
	public void setName(String name) {
		this.name = name;
	}

	/**get the default template **/
	public TemplateVO getDefaultTemplate() {
		// Not set by the constructor, so this stays null until setDefaultTemplate is called.
		return defaultTemplate;
	}

	/**set default template **/
	public void setDefaultTemplate(TemplateVO defaultTemplate) {
		this.defaultTemplate = defaultTemplate;
	}
	/**add a parameter to style**/
	public void addParameterVO(ParameterVO parameterVO){
		parameterList.put(parameterVO.getName(), parameterVO);
	}
	/**get a parameterVO from style list**/
	public ParameterVO getParameterVO(String name){
		return parameterList.get(name);
	}
	/**remove a parameterVO from style list**/
	public void removeParameterVO(String name){
		parameterList.remove(name);
	}

	/**add a templateVO to style**/
	public void addTemplateVO(TemplateVO templateVO){
		templateList.put(templateVO.getName(), templateVO);
	}
	/**get a templateVO from style list**/
	public TemplateVO getTemplateVO(String name){
		return templateList.get(name);
	}
	/**remove a templateVO from style list**/
	public void removeTemplateVO(String name){
		templateList.remove(name);
	}

	/**add a cellVO to style**/
	public void addCellVO(CellVO cellVO){
		// Keyed by cell name at insertion time; renaming a cell afterwards leaves it under its old
		// key.
		cellList.put(cellVO.getName(), cellVO);
	}
	/**get a cellVO from style list**/
	public CellVO getCellVO(String name){
		return cellList.get(name);
	}
	/**remove a CellVO from style list**/
	public void removeCellVO(String name){
		cellList.remove(name);
	}




	/**
	 * get the templates whose mother is the given template
	 */
	public List<TemplateVO> getChildTemplateList(TemplateVO template){
		// A null template throws here, and a template with a null name matches no child because
		// equals(null) is false.
		String templateName = template.getName();

		List<TemplateVO> listTemplateChild = new ArrayList<TemplateVO>() ;


		// Only templates in this style's templateList are searched, and only direct children are
		// returned, in HashMap order; no match gives an empty list.
		for(TemplateVO child : templateList.values()){
			TemplateVO mother = child.getMother();
			// Comparison is by name, so a child whose mother is a different object with the same
			// name still matches; a mother with a null name throws.
			if((mother!=null)&&(mother.getName().equals(templateName))){
				listTemplateChild.add(child);
			}
		}

		return listTemplateChild;
	}

	public  String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCssgroup() {
		return cssgroup;
	}
	public void setCssgroup(String cssgroup) {
		this.cssgroup = cssgroup;
	}



}
