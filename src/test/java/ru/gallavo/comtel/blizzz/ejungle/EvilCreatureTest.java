/*
 * Checks which action EvilCreature returns on its first turn in a fixed 3 x 3 world, whose only
 * inputs are the being's energy and the count at each of the nine points. Each case gets a new
 * creature from turn(), so no state carries from one case to the next. The cases cover splitting
 * against eating, eating against moving, returning no action at all, and which neighbour a move
 * picks.
 */
package ru.gallavo.comtel.blizzz.ejungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;

public class EvilCreatureTest {

	/** A 3 x 3 field with the being at (1,1), index y*3+x; every other point is a neighbour and reachable. */
	private static class World implements BeingInterface {
		float energy;
		/**
		 * Indexed y*3+x, so index 4 is the centre under the being and the other eight are its
		 * neighbours.
		 */
		float[] counts;

		World(float energy, float[] counts) {
			this.energy = energy;
			this.counts = counts;
		}

		public Integer getId(Being me) { return 1; }
		public Location getLocation(Being me) { return new Location(1, 1); }
		/**
		 * Chebyshev distance without wrapping, so each of the eight neighbours is at distance 1.
		 */
		public float distance(Location a, Location b) { return Math.max(Math.abs(a.getX()-b.getX()), Math.abs(a.getY()-b.getY())); }
		public int getTurnsCount() { return 1; }
		public float getEnergy(Being me) { return energy; }
		public Object getOwner(Being me, Integer id) { return null; }
		/**
		 * The being's own point is always index 4, so counts[4] is the energy it could eat.
		 */
		public PointInfo getPointInfo(Being me) { return new Point(4); }
		public void log(Being me, String s) { }

		public List<PointInfo> getNeighbourInfo(Being me) {
			List<PointInfo> list = new ArrayList<>();
			for(int i=0;i<9;i++)
				if(i!=4)
					list.add(new Point(i));
			return list;
		}

		/**
		 * The reachable locations are the same eight neighbours in index order, so speed never
		 * limits a move here.
		 */
		public List<Location> getReachableLocations(Being me) {
			List<Location> list = new ArrayList<>();
			for(PointInfo p:getNeighbourInfo(me))
				list.add(p.getLocation());
			return list;
		}

		private class Point implements PointInfo {
			int i;

			Point(int i) { this.i = i; }

			public Location getLocation() { return new Location(i%3, i/3); }
			public float getCount(Being me) { return counts[i]; }
			public float getGrowthRate(Being me) { return counts[i]>0 ? 0.03f : 0; }
			public float getMaxCount(Being me) { return 20; }
			public Integer[] getEntities(Being me, Integer[] kinds) { return new Integer[0]; }
		}
	}

	/**
	 * counts needs nine entries, since Point reads counts[i] for i up to 8 and fewer would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Event turn(float energy, float... counts) {
		EvilCreature being = new EvilCreature();
		being.reinit(null);
		return being.makeTurn(new World(energy, counts));
	}

	@Test
	public void splitsAbove80PercentOfMassBeforeEating() {
		// With 5 under the being, energy 25 gives a split and 23 gives eating, so the split
		// threshold lies between these two values.
		assertEquals(EventKind.ACTION_BORN, turn(25, 0, 0, 0, 0, 5, 0, 0, 0, 0).kind());
		assertEquals(EventKind.ACTION_EAT, turn(23, 0, 0, 0, 0, 5, 0, 0, 0, 0).kind());
	}

	@Test
	public void eatsOnlyAbove2PercentOfMass() {
		// At energy 10, a centre count of 0.7 is eaten but 0.5 is not, and the being moves
		// instead.
		assertEquals(EventKind.ACTION_EAT, turn(10, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0).kind());
		assertEquals(EventKind.ACTION_MOVE_TO, turn(10, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0).kind());
	}

	@Test
	public void staysWithoutEnergyToMoveAndNothingToEat() {
		// Every count is zero and the energy is tiny, so the expected result is null rather than
		// an action.
		assertNull(turn(0.04f, 0, 0, 0, 0, 0, 0, 0, 0, 0));
	}

	@Test
	public void movesToTheReachableSourceWithTheMostEnergy() {
		// Index 0 (0,0) holds 3, index 5 (2,1) holds 8 and index 8 (2,2) holds 2, so the move
		// should target (2,1).
		Event e = turn(10, 3, 0, 0, 0, 0, 8, 0, 0, 2);
		assertEquals(EventKind.ACTION_MOVE_TO, e.kind());
		assertEquals(new Location(2, 1), e.param());
	}
}
