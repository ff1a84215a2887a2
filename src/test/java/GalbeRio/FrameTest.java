/*
 * Checks Frame's timing through an Observer that records every notified object: two slots that
 * arrive inside the window are expected to be notified as one fusion, a lone slot once its window
 * lapses, and each new frame to get a full window of its own.
 */
package GalbeRio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameTest {
	/**
	 * Notifications can come from a timer thread while the test thread reads the list, so a
	 * concurrent list is used.
	 */
	private final List<Object> notified = new CopyOnWriteArrayList<Object>();
	private final Observer recorder = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			notified.add(data);
		}
	};
	private final Frame frame = new Frame(2, 100);

	public FrameTest() {
		frame.addObserver(recorder);
	}

	@Test
	public void twoSlotsInsideTheWindowNotifyTheirFusionOnce() throws InterruptedException {
		frame.addSlot(new Slot("A", System.currentTimeMillis()));
		frame.addSlot(new Slot("B", System.currentTimeMillis()));
		// Three times the 100 ms window, so any pending timer has fired before the check.
		Thread.sleep(300);
		assertEquals("[AB]", notified.toString());
	}

	@Test
	public void aLoneSlotIsNotifiedAloneWhenTheWindowEnds() throws InterruptedException {
		frame.addSlot(new Slot("A", System.currentTimeMillis()));
		assertEquals("[]", notified.toString());
		Thread.sleep(300);
		assertEquals("[A]", notified.toString());
		assertEquals("", frame.fusion());
	}

	@Test
	public void anOldTimerLeavesTheNextFrameItsWholeWindow() throws InterruptedException {
		Frame slow = new Frame(2, 1000);
		slow.addObserver(recorder);
		slow.addSlot(new Slot("A", System.currentTimeMillis()));
		slow.addSlot(new Slot("B", System.currentTimeMillis()));
		Thread.sleep(500);
		// C opens a new frame at 500 ms; if the first frame's timer, due at 1000 ms, closed it, C
		// would be notified alone before D arrives at 1250 ms.
		slow.addSlot(new Slot("C", System.currentTimeMillis()));
		Thread.sleep(750);
		slow.addSlot(new Slot("D", System.currentTimeMillis()));
		// No sleep here: the fusion is expected as soon as the second slot fills the frame.
		assertEquals("[AB, CD]", notified.toString());
	}
}
