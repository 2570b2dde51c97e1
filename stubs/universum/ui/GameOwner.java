// Stand-in for the game engine: the program that runs a game.
package universum.ui;

public interface GameOwner {
	void notifyAboutCompletion(GameResult gr);
	void notifyOnTurnEnd();
	void redraw();
	void setListenPort(int p);
	int getListenPort();
}
