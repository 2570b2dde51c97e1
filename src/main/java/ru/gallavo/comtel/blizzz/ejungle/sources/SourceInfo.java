/*
 * Models one energy source: its last seen energy, growth per turn, cap, and the amounts claimed by
 * individual beings. Free energy is next turn's capped energy minus the sum of claims.
 */
package ru.gallavo.comtel.blizzz.ejungle.sources;

import java.util.HashMap;

public class SourceInfo {
	
	public enum Kind {
		NORMAL, GOLD
	};
	
	private Kind kind;
	private float energy;
	private float energyMax;
	private float rate;
	private HashMap<Integer, Float> reservedEnergyMap;
	private float reservedEnergy = 0;
	
	public SourceInfo(float energy, float rate, float energyMax) {
		this.energy=energy;
		this.rate=rate;
		this.energyMax=energyMax;
		// Rates above 0.03 are classed GOLD.
		kind = (rate>0.03f)?Kind.GOLD:Kind.NORMAL;
		reservedEnergyMap = new HashMap<Integer, Float>();
	}
	
	
	public synchronized void setEnergy(float energy) {
		this.energy=energy;
	}
	
	public synchronized void updateEnergyOnTurn() {
		energy = getNextTurnEnergy();
	}
	
	public float getEnergy() {
		return energy;
	}
	
	public float getRate() {
		return rate;
	}
	
	public Kind getKind() {
		return kind;
	}
	
	protected float getNextTurnEnergy() {
		// Growth is capped at energyMax: energy 9.9, rate 0.5 and max 10 give 10, not 10.4.
		return (energy+rate > energyMax) ? energyMax : energy+rate;
	}
	
	public synchronized boolean reserveEnergy(int beingID, float amount) {
		// A reservation is refused when the amount exceeds what is free.
		if(isNotEnoughEnergy(amount))
			return false;
		
		reservedEnergyMap.put(beingID, amount);
		reservedEnergy += amount;
		
		return true;
	}
	
	public synchronized void clearReservedEnergy(int beingID) {
		// Removing an id with no claim changes nothing, and the total is clamped at zero.
		Float e = reservedEnergyMap.remove(beingID);
		if(e!=null) {
			reservedEnergy -= e;
			if(reservedEnergy<0) reservedEnergy=0; 
		}
	}
	
	public boolean isNotEnoughEnergy(float amount) {
		// With energy 5, rate 1 and 3 reserved, 3 is free, so a request for 3 is accepted and 3.5
		// is refused.
		if(amount>(getNextTurnEnergy()-reservedEnergy))
			return true;
		return false;
	}
	
	public float getAvailableEnergy() {
		return getNextTurnEnergy()-reservedEnergy;
	}
}
