// Stand-in for the game engine: the kinds of events and actions.
package universum.bi;

public enum EventKind {
	BEING_BORN, BEING_DEAD, BEING_ATTACKED, BEING_ENERGY_GIVEN, ACTION_EAT, ACTION_MOVE_TO, ACTION_BORN, ACTION_ATTACK
}
