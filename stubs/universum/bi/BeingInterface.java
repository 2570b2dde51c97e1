// Stand-in for the game engine: the world as a being sees it.
package universum.bi;

import java.util.List;

public interface BeingInterface {
	Integer getId(Being me);
	Location getLocation(Being me);
	float distance(Location a, Location b);
	int getTurnsCount();
	float getEnergy(Being me);
	Object getOwner(Being me, Integer id);
	PointInfo getPointInfo(Being me);
	List<PointInfo> getNeighbourInfo(Being me);
	List<Location> getReachableLocations(Being me);
	void log(Being me, String s);
}
