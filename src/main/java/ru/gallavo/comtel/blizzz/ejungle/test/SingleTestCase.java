/*
 * Runs 100 single-player games of 200 turns one after another, then prints the average, lowest and
 * highest score. Each TestGame constructor returns only after its game has ended.
 */
package ru.gallavo.comtel.blizzz.ejungle.test;

public class SingleTestCase {
	
	private static final int GAME_NUMBER = 100;
	private static final int MAX_TURN = 200;
	private static float scoreSum = 0.0f;
	/**
	 * Starts at Float.MAX_VALUE so the first game's result always replaces it.
	 */
	private static float minScore = Float.MAX_VALUE;
	private static float maxScore = 0;
	
	public static void main(String []args) {
		float result;
		for(int i=0;i<GAME_NUMBER;i++) {
			TestGame testGame = new TestGame(MAX_TURN);
			result = testGame.getResult();
			scoreSum += result;
			if(result>maxScore)
				maxScore = result;
			if(result<minScore)
				minScore = result;
		}
		
		System.out.println(" =================================== ");
		System.out.println(" Average result = " + (scoreSum/GAME_NUMBER));
		System.out.println(" Min score      = " + minScore);
		System.out.println(" Max score      = " + maxScore);
		System.out.println(" =================================== ");
		
		System.exit(0);
	}
	
}
