/*
 * Exercises three helpers. TimeoutHashMapHelper drops entries left unread too long and runs as its
 * own daemon thread. TripleIndexedMapHelper links three keys to one value and refuses a reused
 * key. JobManagerHelper caps running jobs and frees a slot even when a job throws.
 */
package com.melsaro.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void anEntryNotReadWithinTheTimeoutExpires() throws Exception {
		// The loop below runs about 800 ms: "a", read once at the start, must be gone by the end,
		// while "b", read every 100 ms, stays, which fits the 500 passed here.
		TimeoutHashMapHelper<String, String> map = new TimeoutHashMapHelper<String, String>(500, 20);
		map.put("a", "1");
		map.put("b", "2");
		assertEquals("1", map.get("a"));
		for (int i = 0; i < 8; i++) {
			Thread.sleep(100);
			map.get("b");
		}
		assertNull(map.get("a"));
		assertEquals("2", map.get("b"));
	}

	@Test
	public void keysCanBeWalkedWhileTheCheckerRemovesThemAndAnInterruptEndsIt() throws Exception {
		// 200 keys with a short limit are walked at 1 ms per key, so the checker removes keys
		// while the iterator is live; reaching the end shows the walk did not fail.
		TimeoutHashMapHelper<Integer, String> map = new TimeoutHashMapHelper<Integer, String>(50, 5);
		for (int i = 0; i < 200; i++)
			map.put(i, "v");
		for (Iterator<Integer> keys = map.getKeySetIterator(); keys.hasNext(); Thread.sleep(1))
			keys.next();
		// After 200 ms, every key has gone unread past the limit, so a fresh iterator must be
		// empty.
		Thread.sleep(200);
		assertFalse(map.getKeySetIterator().hasNext());

		// Being a daemon, the map's thread cannot keep the JVM alive; the interrupt must end it
		// within the 2 s join.
		assertTrue(map.isDaemon());
		map.interrupt();
		map.join(2000);
		assertFalse(map.isAlive());
	}

	@Test
	public void tripleIndexedMapLinksTheThreeKeysAndTheValue() {
		TripleIndexedMapHelper map = new TripleIndexedMapHelper();
		assertTrue(map.put("a1", "b1", "c1", "v1"));
		assertTrue(map.put("a2", "b2", "c2", "v2"));
		// b1 is already taken, so this put returns false and stores nothing: size stays 2 and a3
		// finds no value.
		assertFalse(map.put("a3", "b1", "c3", "v3"));
		assertEquals(2, map.getSize());
		assertEquals("a2", map.getAKeyByCKey("c2"));
		assertEquals("c1", map.getCKeyByBKey("b1"));
		assertEquals("v2", map.getValueByBKey("b2"));
		assertNull(map.getValueByAKey("a3"));
	}

	@Test
	public void jobManagerRefusesAJobPastMaxJobsAndFreesTheSlot() {
		// With a limit of one, the execute nested in the running job is refused and returns false.
		final JobManagerHelper manager = new JobManagerHelper(1);
		final List<Boolean> inner = new ArrayList<Boolean>();
		assertTrue(manager.execute(new JobHelper() {
			public void execute() {
				inner.add(manager.execute(new JobHelper() {
					public void execute() {
					}
				}));
			}
		}));
		assertEquals(Boolean.FALSE, inner.get(0));

		// A job that throws must still release its slot, as the next execute returning true shows;
		// any IllegalStateException reaching here is ignored.
		try {
			manager.execute(new JobHelper() {
				public void execute() {
					throw new IllegalStateException("falha");
				}
			});
		} catch (IllegalStateException expected) {
		}
		assertTrue(manager.execute(new JobHelper() {
			public void execute() {
			}
		}));
	}

}
