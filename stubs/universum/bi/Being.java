// Stand-in for the game engine: what the engine asks of a being.
package universum.bi;

public interface Being {
	String getName();
	String getOwnerName();
	BeingParams getParams();
	void reinit(UserGameInfo ugi);
	Event makeTurn(BeingInterface bi);
	void processEvent(BeingInterface bi, Event e);
}
