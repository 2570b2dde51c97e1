/*
 * Tracks which grid cells have been explored, one bit per cell, and which cells creatures have
 * claimed as move targets, keyed by cell with the claiming being's id.
 */
package ru.gallavo.comtel.blizzz.ejungle.sources;

import java.util.BitSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import universum.bi.Location;

public class SourceResearchMap {
	private BitSet bitSet;
	private ConcurrentHashMap<Location, Integer> reservedLocations;
	private int width;
	
	public SourceResearchMap(int w, int h) {
		bitSet = new BitSet(w*h);
		width = w;
		reservedLocations = new ConcurrentHashMap<Location, Integer>();
	}
	
	public boolean get(Location loc) {
		// Cells are stored row by row: with width 100, cell x 3, y 2 uses bit 203.
		return bitSet.get(loc.getY()*width+loc.getX());
	}
	
	public int getNumberDiscovered() {
		return bitSet.cardinality();
	}
	
	public int getNumberAll() {
		// BitSet.size counts allocated bits, a multiple of 64 that can exceed w*h.
		return bitSet.size();
	}
	
	public synchronized void set(Location loc) {
		bitSet.set(loc.getY()*width+loc.getX());
	}
	public synchronized void unset(Location loc) {
		bitSet.set(loc.getY()*width+loc.getX(), false);
	}
	public void clearReservedLocation(Location loc) {
		reservedLocations.remove(loc);
	}
	
	public synchronized void clearReservedLocation(int beingID) {
		if(reservedLocations.containsValue(beingID)==false)
			return;
		
		// Removes every claim held by the being; ConcurrentHashMap iterators allow removal during
		// the loop.
		for(Map.Entry<Location, Integer> entry:reservedLocations.entrySet())
			if(entry.getValue()==beingID)
				reservedLocations.remove(entry.getKey());
	}
	
	public boolean reserveLocation(Location loc, int beingID) {
		if(isReservedLocation(loc)) return false;
		reservedLocations.put(loc, beingID);
		return true;
	}
	
	public boolean isReservedLocation(Location loc) {
		return reservedLocations.containsKey(loc);
	}
		
}
