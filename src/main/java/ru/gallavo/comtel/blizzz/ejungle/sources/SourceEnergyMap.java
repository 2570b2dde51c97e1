/*
 * Shared table of discovered energy sources by location, grown by their rate once per game turn.
 */
package ru.gallavo.comtel.blizzz.ejungle.sources;

import java.util.concurrent.ConcurrentHashMap;

import universum.bi.Location;

public class SourceEnergyMap {
	private ConcurrentHashMap<Location, SourceInfo> mapSources;
	private int turn = -1;
	
	public  SourceEnergyMap() {
		mapSources = new ConcurrentHashMap<Location, SourceInfo>();
	}

	/**
	 * Repeated calls with the same turn number return false and change nothing, so growth is
	 * applied once per turn however many creatures call it.
	 */
	public synchronized boolean updateAll(int turn) {
		if(this.turn == turn)
			return false;
		
		for(SourceInfo sInfo : mapSources.values()) {
			sInfo.updateEnergyOnTurn();
		}
		
		this.turn = turn;
		return true;
	}
	
	public SourceInfo getSourceInfo(Location loc) {
		return mapSources.get(loc);
	}

	public float getEnergy(Location loc) {
		return mapSources.get(loc).getEnergy();
	}

	public void put(Location loc, SourceInfo sInfo) {
		mapSources.put(loc, sInfo);
	}

	public void setEnergy(Location loc, float energy) {
		mapSources.get(loc).setEnergy(energy);
	}
	
	
}
