/*
 * Plays one single-player game with EvilCreature and captures its score. The constructor starts
 * the engine and blocks on a monitor until notifyAboutCompletion marks the game done, then shuts
 * the universe down. getResult holds the score only after construction returns.
 */
package ru.gallavo.comtel.blizzz.ejungle.test;

import java.util.List;

import ru.gallavo.comtel.blizzz.ejungle.EvilCreature;

import universum.bi.GameKind;
import universum.engine.GameInfo;
import universum.engine.ScoreData;
import universum.engine.Universe;
import universum.ui.GameOwner;
import universum.ui.GameResult;

public class TestGame implements GameOwner {

	private float result = 0;
	private Universe universe;
	private int port = 0;
	private Object waiter = new Object();
	private volatile boolean done = false;
	
	public TestGame (int maxTurn) {
		done = false;
		GameInfo gi = new GameInfo();
		gi.turnDelay = 0;
		gi.maxTurns = maxTurn;
		gi.gameKind = GameKind.SINGLE;
		gi.out = null;
		universe = new Universe(this, gi);
		universe.addBeing(EvilCreature.class.getName(), null);
		universe.bigbang();
	
		try {
			synchronized (waiter) {
				// The loop rechecks done after each wakeup, and because done is set under the same
				// lock, a notify that comes before this wait begins is not lost.
				while(!done)
						waiter.wait();
			}
		}	catch (InterruptedException ie) { /* do nothing */		}
		
		universe.apocalypse();
	}
	
	@Override
	public void notifyAboutCompletion(GameResult gr_) {
		universe.setPaused(true);
		System.out.println("Player\t\tScore\t\tEnergy");
        System.out.println("---------------------------------------");
        System.out.print(gr_.toString());
        System.out.println("---------------------------------------");

        List<ScoreData> listResult = gr_.results();
        // Takes the score of the first results entry.
        result = listResult.iterator().next().score;
        
        synchronized (waiter) {
			done = true;
			waiter.notify();
		}
	}

	@Override
	public void notifyOnTurnEnd() {
			
	}
	@Override
	public void redraw() {
	
	}
	@Override
	public void setListenPort(int p_) {
		port = p_;
	}
	
	@Override
	public int getListenPort() {
		return port;
	}
	
	public float getResult() {
		return result;
	}
	
	public static void main(String[] args) {
		new TestGame(200);
	}

}
