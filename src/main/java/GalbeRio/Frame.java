package GalbeRio;

import java.util.Observable;
import java.util.Vector;

/**
 * Collects slots and notifies observers when it is full or when the time window ends. The Vector's
 * capacity is the number of slots that make a full frame.
 */
public class Frame extends Observable {
	private Vector<Slot> slots;
	private long temporalWindow;

	public Frame(int capacity, long temporalWindow) {
		this.slots = new Vector<Slot>(capacity);
		this.temporalWindow = temporalWindow;
	}

	/**
	 * The first slot starts the window timer. With capacity 2, "A" then "B" inside the window
	 * notifies "AB", while "A" alone notifies "A" once the window ends.
	 */
	public void addSlot(Slot slot){
		if (slots.size() == 0){
			slots.add(slot);
			// After the temporal window, an incomplete frame sends its slots one by one
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(temporalWindow);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Only the frame that this slot started is flushed: a full frame has already been
					// sent and cleared by addSlot, and a newer frame has its own timer.
					if (slots.indexOf(slot) == 0 && slots.size()<slots.capacity()){
						for (int i=0; i<slots.size();i++){
							notifier(slots.elementAt(i).getValue());
						}
						removeAll();
					}
				}
			}).start();
		}else{
			slots.add(slot);
			if (slots.capacity()==slots.size()){
				notifier(fusion());
				removeAll();
			}
		}

	}

	public void removeAll(){
		slots.removeAllElements();
	}

	public String fusion(){
		String command="";
		for(int i=0;i<slots.size();i++){
			command = command.concat(slots.elementAt(i).getValue());
		}
		return command;
	}

	public void notifier(String notification){
		super.setChanged();
		super.notifyObservers(notification);
	}
}
