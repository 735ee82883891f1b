/*
 * Stores entries under three keys in parallel lists, so any one key finds the other two keys or
 * the value at the same position. put refuses an entry if any of its keys already exists in its
 * list, which keeps each key unique within that list. Each lookup is a linear scan.
 */
package com.melsaro.helper;

import java.util.ArrayList;

public class TripleIndexedMapHelper {

	private ArrayList<Object> aKeyList = new ArrayList<Object>();
	private ArrayList<Object> bKeyList = new ArrayList<Object>();
	private ArrayList<Object> cKeyList = new ArrayList<Object>();

	private ArrayList<Object> valueList = new ArrayList<Object>();

	private int size = 0;

	public boolean put(Object aKey, Object bKey, Object cKey, Object value){

		if( !
				(
					aKeyList.contains(aKey) ||
					bKeyList.contains(bKey) ||
					cKeyList.contains(cKey)
				)
			){
			// size is raised in the first add, so size-1 is the new index, and all four lists grow
			// together at the end.
			aKeyList.add(size++, aKey);
			bKeyList.add(size-1, bKey);
			cKeyList.add(size-1, cKey);
			valueList.add(size-1,value);

			return true;
		}

		return false;
	}

	private Object get(Object o,ArrayList<Object> searchList,ArrayList<Object> resultList){

		int i = searchList.indexOf(o);

		// indexOf gives -1 for an absent key, which returns null.
		if( i >= 0 && resultList.size() >= i ) return resultList.get(i);

		return null;
	}

	public Object getAKeyByBKey(Object bKey){
		return get(bKey,bKeyList,aKeyList);
	}
	public Object getAKeyByCKey(Object cKey){
		return get(cKey,cKeyList,aKeyList);
	}

	public Object getBKeyByAKey(Object aKey){
		return get(aKey,aKeyList,bKeyList);
	}
	public Object getBKeyByCKey(Object cKey){
		return get(cKey,cKeyList,bKeyList);
	}

	public Object getValueByAKey(Object aKey){
		return get(aKey,aKeyList,valueList);
	}
	public Object getValueByBKey(Object bKey){
		return get(bKey,bKeyList,valueList);
	}
	public Object getValueByCKey(Object cKey){
		return get(cKey,cKeyList,valueList);
	}

	public Object getCKeyByBKey(Object bKey){
		return get(bKey,bKeyList,cKeyList);
	}
	public Object getCKeyByAKey(Object aKey){
		return get(aKey,aKeyList,cKeyList);
	}

	public int getSize(){
		return size;
	}

	/**
	 * Returns the internal list itself, so changing it changes what lookups find.
	 */
	public ArrayList<Object> getAKeyList(){
		return aKeyList;
	}

	public ArrayList<Object> getBKeyList(){
		return bKeyList;
	}

	public ArrayList<Object> getCKeyList(){
		return cKeyList;
	}

}
