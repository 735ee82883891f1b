package com.melsaro.helper;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Funciona como um HashMap (sem chaves nem valores nulos, e seguro entre threads), com a
 *  diferença de remover os objetos que nao foram acessados dentro do timeout. A verificacao roda
 *  numa thread daemon, que termina quando interrompida.
 * */
public class TimeoutHashMapHelper<E,F> extends Thread {

	long timeoutInMills;
	long checkInterval;

	private ConcurrentHashMap<E,Long> timeoutMap = new ConcurrentHashMap<E,Long>();
	private ConcurrentHashMap<E,F> objectMap = new ConcurrentHashMap<E,F>();

	public TimeoutHashMapHelper(long timeoutInMills, long checkInterval) {
		super();
		this.timeoutInMills = timeoutInMills;
		this.checkInterval = checkInterval;
		setDaemon(true);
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
		while(ite.hasNext()) timeoutMap.put(ite.next(),System.currentTimeMillis());
	}

	public F remove( E key ){
		timeoutMap.remove(key);
		return objectMap.remove(key);
	}

	/**
	 * Returns a live iterator; the checker thread can remove entries while it is in use, and the
	 * iterator goes on without failing.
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
				// put; one removed meanwhile by a caller has no time left.
				Long time = timeoutMap.get(keyArray[i]);
				if( time != null && time.longValue() + timeoutInMills < System.currentTimeMillis() ){
					timeoutMap.remove(keyArray[i]);
					objectMap.remove(keyArray[i]);
				}
			}

			try { Thread.sleep(checkInterval);
			} catch (InterruptedException e) { return; }

		}

	}

}
