/*
 * Drives a creature each turn: it records what it sees into two maps shared by all instances, then
 * breeds, eats or moves. SourceEnergyMap holds known energy points with per-being claims, and
 * SourceResearchMap marks explored cells and claimed move targets. processEvent stores the being's
 * id and the owner handle that marks kin, and on death it releases that being's claims. reinit
 * must run before makeTurn, which uses both maps without a null check.
 */
package ru.gallavo.comtel.blizzz.ejungle;

import java.util.ArrayList;
import java.util.List;

import ru.gallavo.comtel.blizzz.ejungle.sources.SourceEnergyMap;
import ru.gallavo.comtel.blizzz.ejungle.sources.SourceInfo;
import ru.gallavo.comtel.blizzz.ejungle.sources.SourceResearchMap;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Constants;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;
import universum.util.Util;

public class EvilCreature implements Being {

	/**
	 * Static, so every instance reads and claims against the same knowledge; reinit replaces both
	 * maps.
	 */
	private static SourceEnergyMap mapSources;
	private static SourceResearchMap mapResearch;
	
	public static final float MIN_SOURCE_ENERGY_PERC = 0.2f;
	public static final float MIN_FIGHT_ENERGY_PERC = 0.3f;
	
	private BeingInterface world;
	private int id;
	private Location location;
	/**
	 * Owner of the last born creature; beings with this same owner object are not attacked.
	 */
	private static Object bossHandle=null;
	
	public static float mass = 30f;
	public static float speed = 5f;
	
	@Override
	public String getName() {
		return "Evil Creature";
	}
	
	@Override
	public String getOwnerName() {
		return "Dark Hermit";
	}
	
	@Override
	public BeingParams getParams() {
		return new BeingParams(mass, speed);
	}

	@Override
	public void reinit(UserGameInfo ugi) {
		mapSources = new SourceEnergyMap();
		mapResearch = new SourceResearchMap(Constants.getWidth(), Constants.getHeight());
	}

	@Override
	public Event makeTurn(BeingInterface bi_) {
		world = bi_;
		float energy = world.getEnergy(this);
		PointInfo pInfo = world.getPointInfo(this);
		location = pInfo.getLocation();
		float avail = pInfo.getCount(this);
		
		// The turn check inside updateAll makes only the first creature each turn apply growth.
		mapSources.updateAll(world.getTurnsCount());
		
		// clear reserved locations
		mapResearch.clearReservedLocation(location);
		// clear my reserved energy
		SourceInfo sInfo = mapSources.getSourceInfo(location);
		if(sInfo!=null) 
			sInfo.clearReservedEnergy(id); 
		
		// Runs before the choices below so that sources seen this turn are already known when move
		// picks a target.
		discoveryNearest();

		// With mass 30 and speed 5: breed above 24 energy, eat when the cell holds more than about
		// 0.6, and move only with at least 0.05 energy.
		if(energy>(mass*0.8f))
			return createChild();
		
		if(avail>(mass*0.020000001f))
			return eat();
		
		if (avail>(mass*MIN_FIGHT_ENERGY_PERC)) {
			for (Integer otherID:pInfo.getEntities(this, null)) {
				if(otherID==null || otherID.intValue()==id)
					continue;
				if( world.getOwner(this, otherID)!=bossHandle)
					attack(otherID);
			}
		}
		
		if(energy<(speed*0.01f))
			return null;
			
		return move();	
	}

	@Override
	public void processEvent(BeingInterface bi, Event e) {
		world = bi;
		id = world.getId(this);
		if(e.kind().equals(EventKind.BEING_DEAD)) {
			world.log(this, " Event: [ Dead ] ");
			// clear reserved locations
			mapResearch.clearReservedLocation(id);
			// clear my reserved energy
			SourceInfo sInfo = mapSources.getSourceInfo(world.getPointInfo(this).getLocation());
			if(sInfo!=null) 
				sInfo.clearReservedEnergy(id); 
		}
		else if(e.kind().equals(EventKind.BEING_BORN)) {
			world.log(this, " Event: [ Born ] ");
			bossHandle=world.getOwner(this, id);
		}
		else if(e.kind().equals(EventKind.BEING_ENERGY_GIVEN)) {
			world.log(this, " Event: [ Energy given ] ");
		}
		else if(e.kind().equals(EventKind.BEING_ATTACKED)) {
			world.log(this, " Event: [ Attacked ] ");
		}
	}
	
	private Event eat() {
		return new Event (EventKind.ACTION_EAT, mass);
	}
	
	private Event createChild() {
		return new Event(EventKind.ACTION_BORN, new BeingParams(mass, speed));
	}
	
	/**
	 * Target order is the richest reachable known source, else a random unexplored and unclaimed
	 * cell (then claimed for this being), else a random cell at least floor(speed) away; loc stays
	 * null if none qualifies.
	 */
	private Event move() {
		List<Location> locs = world.getReachableLocations(this);
		
		Location loc = findBestSource(locs);
		if(loc == null) {
			loc = findUnvisited(locs);
			if(loc != null)
				mapResearch.reserveLocation(loc, id);
		}
		if(loc == null) {
			loc = findFarAsPossible();
		}
		return new Event(EventKind.ACTION_MOVE_TO, loc);
	}
	
	private Location findFarAsPossible() {
		List<Location> reachLocs = world.getReachableLocations(this);
		ArrayList<Location> farList = new ArrayList<>();
		for(Location loc:reachLocs) {
			if(world.distance( world.getLocation(this), loc) >= Math.floor(speed))
				farList.add(loc);
		}
		
		if(farList.size()>0)
			return farList.get(Util.rnd(farList.size()));
		
		return null;
	}
	
	/**
	 * Only free energy above about 0.6 (for mass 30) counts, and the strict comparison keeps the
	 * first of equal cells. The winner gets a claim of mass*0.1, which is 3 here, and
	 * reserveEnergy refuses it if less is free.
	 */
	private Location findBestSource(List<Location> list) {
		float maxEnergy = 0.020000001f*mass;
		Location result=null;
		
		for(Location loc:list) {
			SourceInfo sInfo = mapSources.getSourceInfo(loc);
			if(sInfo==null)
				continue;
			float e = sInfo.getAvailableEnergy(); 
			if(e>maxEnergy) {
				maxEnergy = e;
				result = loc;
			}
		}
		
		if(result!=null) {
			// reserve energy in discovered point
			mapSources.getSourceInfo(result).reserveEnergy(id, mass*0.1f);
		}
		
		return result;
	}
	
	/**
	 * Returns null when every reachable cell is explored or claimed.
	 */
	private Location findUnvisited(List<Location> list) {
		ArrayList<Location> unvisitedList = new ArrayList<>();
		
		for(Location loc:list) {
			if(mapResearch.get(loc)==false && mapResearch.isReservedLocation(loc)==false) {
				unvisitedList.add(loc);
			}
		}
		
		if(unvisitedList.size()>0)
			return unvisitedList.get(Util.rnd(unvisitedList.size()));
		
		return null;
	}
	
	
	private void discoveryNearest() {
		List<PointInfo> pInfos = world.getNeighbourInfo(this);
		for(PointInfo pInfo:pInfos)
			discoveryPoint(pInfo);
		discoveryPoint(world.getPointInfo(this));
	}
	
	
	/**
	 * Each cell is examined once: if it has growth it becomes a tracked source, and either way it
	 * is marked explored. Cells already tracked only get their energy replaced by the observed
	 * count.
	 */
	private void discoveryPoint(PointInfo pInfo) {
		Location loc = pInfo.getLocation();
		float rate = pInfo.getGrowthRate(this);
		float energy = pInfo.getCount(this);
		float energyMax = pInfo.getMaxCount(this);
		
		SourceInfo sInfo = mapSources.getSourceInfo(loc);
		if(sInfo==null && mapResearch.get(loc) == false) {
			if(rate>0)
				mapSources.put(loc, new SourceInfo(energy, rate, energyMax));
			mapResearch.set(loc);
		}
		else if (sInfo!=null) {
			sInfo.setEnergy(energy);
		}
	}
	
	
	private Event attack(Integer other) {
		world.log(this, "Fight with enemy!!!");
		return new Event(EventKind.ACTION_ATTACK, other);
	}

}
