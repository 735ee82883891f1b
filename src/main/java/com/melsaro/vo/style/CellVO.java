package com.melsaro.vo.style;

import java.util.HashMap;

public class CellVO {

	/**Name of cell **/
	private String name;
	/**
	 * Zero until set, since nothing here assigns a default.
	 */
	private int maxRepeat;
	private int volumeRepeat;
	
	/**list of parameters **/
	private HashMap<String, ParameterVO> parameterList;


	public CellVO(){
		parameterList = new HashMap<String, ParameterVO>();
	}
	
	/**add a parameter to cell**/
	public void addParameterVO(ParameterVO parameterVO){
		// Keyed by the parameter's name at insertion time, so a second parameter with the same
		// name replaces the first, and renaming it later leaves it under the old key.
		parameterList.put(parameterVO.getName(), parameterVO);
	}
	/**get a parameterVO from cell list**/
	public ParameterVO getParameterVO(String name){
		return parameterList.get(name);
	}
	/**remove a parameterVO from cell list**/
	public void removeParameterVO(String name){
		parameterList.remove(name);
	}

	/**get the maxRepeat (number of repetition for the artefact associated to cell) **/
	public int getMaxRepeat() {
		return maxRepeat;
	}

	/**set maxRepeat**/
	public void setMaxRepeat(int maxRepeat) {
		this.maxRepeat = maxRepeat;
	}

	/**get name**/
	public String getName() {
		return name;
	}

	/**set name**/
	public void setName(String name) {
		this.name = name;
	}

	/**get parameterList**/
	public HashMap<String, ParameterVO> getParameterList() {
		// Returns the live map, so changes made through it affect this cell directly.
		return parameterList;
	}

	/**get a parameterVO by name, null if not found**/
	public ParameterVO getParameter(String name) {
		return parameterList.get(name);
	}

	/**return the volume repeat (number of times each element is repeat for the artefact associated to cell) **/
	public int getVolumeRepeat() {
		return volumeRepeat;
	}

	/**set the volume repeat (number of times each element is repeat for the artefact associated to cell)**/
	public void setVolumeRepeat(int volumeRepeat) {
		this.volumeRepeat = volumeRepeat;
	}

}
