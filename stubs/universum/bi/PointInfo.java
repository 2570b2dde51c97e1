// Stand-in for the game engine: a point of the field as a being sees it.
package universum.bi;

public interface PointInfo {
	Location getLocation();
	float getCount(Being me);
	float getGrowthRate(Being me);
	float getMaxCount(Being me);
	Integer[] getEntities(Being me, Integer[] kinds);
}
