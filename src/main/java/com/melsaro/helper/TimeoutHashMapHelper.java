package com.melsaro.helper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Funciona como um HashMap, com a diferença de remover os objetos que nao foram
 *  acessados dentro do timeout.
 * */
@SuppressWarnings("unchecked")
public class TimeoutHashMapHelper<E,F> extends Thread {

	long timeoutInMills;
	long checkInterval;

	private HashMap<E,Long> timeoutMap = new HashMap<E,Long>();
	private HashMap<E,F> objectMap = new HashMap<E,F>();

	public TimeoutHashMapHelper(long timeoutInMills, long checkInterval) {
		super();
		this.timeoutInMills = timeoutInMills;
		this.checkInterval = checkInterval;
		start();
	}

	public F get(E key){
		// Reading a key refreshes its time; this holds even when the key is absent, which leaves a
		// time entry with no object.
		timeoutMap.put(key,System.currentTimeMillis());
		return objectMap.get(key);
	}

	public F put(E key, F value ){
		timeoutMap.put(key,System.currentTimeMillis());
		return objectMap.put(key,value);
	}

	public void clear(){
		timeoutMap.clear();
		objectMap.clear();
	}

	public void putAll(Map<E,F> m){
		objectMap.putAll(m);

		Iterator<E> ite = m.keySet().iterator();
		while(ite.hasNext()) timeoutMap.put((E)ite.next(),System.currentTimeMillis());
	}

	public F remove( E key ){
		timeoutMap.remove(key);
		return objectMap.remove(key);
	}

	/**
	 * Returns a live iterator; the checker thread can remove entries while it is in use.
	 */
	public Iterator<E> getKeySetIterator(){
		return objectMap.keySet().iterator();
	}

	public Iterator<F> getValueSetIterator(){
		return objectMap.values().iterator();
	}

	public void run(){

		while(true){

			Object[] keyArray = timeoutMap.keySet().toArray();

			for( int i=0; i < keyArray.length; i++ ){
				// An entry expires once more than timeoutInMills has passed since its last get or
				// put.
				if( ((Long)timeoutMap.get(keyArray[i])).longValue() + timeoutInMills < System.currentTimeMillis() ){
					timeoutMap.remove(keyArray[i]);
					objectMap.remove(keyArray[i]);
				}
			}

			try { Thread.sleep(checkInterval);
			} catch (InterruptedException e) { e.printStackTrace(); }

		}

	}

}
