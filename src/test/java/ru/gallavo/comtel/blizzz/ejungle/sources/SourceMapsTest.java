/*
 * Checks the source bookkeeping: SourceInfo's energy forecast, its reservations per being and its
 * kind, SourceEnergyMap's advance once per turn number, and SourceResearchMap's marked cells and
 * location reservations per being.
 */
package ru.gallavo.comtel.blizzz.ejungle.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import universum.bi.Location;

public class SourceMapsTest {

	@Test
	public void sourceInfoPredictsCappedEnergyAndReservesOnlyWhatIsFree() {
		SourceInfo s = new SourceInfo(9.5f, 1, 10);
		assertEquals(10, s.getAvailableEnergy(), 0);
		// Reserving 11 of 10 fails; 4 succeeds, so 6 remain; then being 2 asking for 7 fails.
		assertFalse(s.reserveEnergy(1, 11));
		assertTrue(s.reserveEnergy(1, 4));
		assertFalse(s.reserveEnergy(2, 7));
		// Clearing being 1's reservation gives back the whole 10.
		s.clearReservedEnergy(1);
		assertEquals(10, s.getAvailableEnergy(), 0);
	}

	@Test
	public void sourceIsGoldAboveGrowth003() {
		// A growth of exactly 0.03 is still NORMAL, so the GOLD boundary is strict.
		assertEquals(SourceInfo.Kind.NORMAL, new SourceInfo(0, 0.03f, 20).getKind());
		assertEquals(SourceInfo.Kind.GOLD, new SourceInfo(0, 0.031f, 20).getKind());
	}

	@Test
	public void energyMapAdvancesOncePerTurnNumber() {
		SourceEnergyMap map = new SourceEnergyMap();
		Location loc = new Location(1, 1);
		map.put(loc, new SourceInfo(0, 1, 100));
		assertTrue(map.updateAll(1));
		assertFalse(map.updateAll(1));
		map.updateAll(2);
		// Starting at 0 with rate 1, the energy is 2 after turns 1 and 2, so the repeated call for
		// turn 1 added nothing.
		assertEquals(2, map.getEnergy(loc), 0);
	}

	@Test
	public void researchMapKeepsCellsApartAndReservationsPerBeing() {
		SourceResearchMap map = new SourceResearchMap(140, 120);
		// a and b swap x and y, which shows the cell index keeps the two coordinates apart.
		Location a = new Location(3, 2), b = new Location(2, 3), c = new Location(5, 5);
		map.set(a);
		assertTrue(map.get(a));
		assertFalse(map.get(b));
		assertTrue(map.reserveLocation(a, 1));
		assertFalse(map.reserveLocation(a, 2));
		map.reserveLocation(b, 1);
		map.reserveLocation(c, 2);
		// Clearing being 1 frees both of its cells but leaves being 2's reservation of c.
		map.clearReservedLocation(1);
		assertFalse(map.isReservedLocation(a));
		assertFalse(map.isReservedLocation(b));
		assertTrue(map.isReservedLocation(c));
	}
}
