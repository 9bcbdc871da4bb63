/*
 * Tests each Logic finder on hands built here in rising id order. Expected arrays are the flat
 * result: consecutive groups of 1 to 5 ids, each group one run, ordered by its highest card. The
 * class reuses GameTest.ids to read them.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

//************************************************************
//	LogicTest:
//
//	Each kind of combination on hands made here.
//************************************************************
public class LogicTest{
	
	static Vector hand(int... ids){
		Vector v=new Vector();
		for(int i=0;i<ids.length;i++)v.addElement(new Card(ids[i]));
		return v;
	}
	
	@Test
	public void cardsOfOneFace(){
		Vector h=hand(1,2,3,4,6,7,9);
		Vector one=Logic.getOne(h);
		// A new Vector: clearing it must leave the hand untouched.
		assertNotSame(h,one);
		one.removeAllElements();
		assertArrayEquals(new int[]{1,2,3,4,6,7,9},GameTest.ids(h));
		// Ids 1 to 4 share face 0 and 6,7 share face 1, giving six pairs of face 0 ordered by
		// their top card, then 6,7; 9 has no mate.
		assertArrayEquals(new int[]{1,2,1,3,2,3,1,4,2,4,3,4,6,7},GameTest.ids(Logic.getTwo(h)));
		assertArrayEquals(new int[]{1,2,3,1,2,4,1,3,4,2,3,4},GameTest.ids(Logic.getThree(h)));
		assertArrayEquals(new int[]{1,2,3,4},GameTest.ids(Logic.getFour(h)));
	}
	
	@Test
	public void fiveCardKinds(){
		// faces 0 to 4 of suit 0, and a second 0 and 4 of suit 1
		Vector h=hand(1,2,5,9,13,17,18);
		// Faces 0 (1 or 2), 1, 2, 3 and 4 (17 or 18) make four straights; those topped by 17 come
		// before those topped by 18.
		assertArrayEquals(new int[]{1,5,9,13,17,2,5,9,13,17,1,5,9,13,18,2,5,9,13,18},GameTest.ids(Logic.getStraight(h)));
		assertArrayEquals(new int[]{1,5,9,13,17},GameTest.ids(Logic.getFlushStraight(h)));
		// Id 2 is suit 1, so only one flush; 21 is face 5, a flush that is not a straight.
		assertArrayEquals(new int[]{1,5,9,13,17},GameTest.ids(Logic.getFlush(hand(1,5,9,13,17,2))));
		assertArrayEquals(new int[]{1,5,9,13,21},GameTest.ids(Logic.getFlush(hand(1,5,9,13,21))));
		// Faces 0,0,1,1,1,2,2: triple 5,6,7 with either pair, weakest first.
		assertArrayEquals(new int[]{1,2,5,6,7,5,6,7,9,10},GameTest.ids(Logic.getThree_Two(hand(1,2,5,6,7,9,10))));
		assertArrayEquals(new int[]{1,5,6,7,8,5,6,7,8,9},GameTest.ids(Logic.getFour_One(hand(1,5,6,7,8,9))));
	}
	
	@Test
	public void noneOfAKindIsEmpty(){
		// Faces 0,1,2,3,5,12 all differ, only faces 0 to 3 run in a row, and no suit has five
		// cards.
		Vector h=hand(1,6,11,16,24,52);
		assertEquals(0,Logic.getTwo(h).size());
		assertEquals(0,Logic.getThree(h).size());
		assertEquals(0,Logic.getFour(h).size());
		assertEquals(0,Logic.getStraight(h).size());
		assertEquals(0,Logic.getFlush(h).size());
		assertEquals(0,Logic.getThree_Two(h).size());
		assertEquals(0,Logic.getFour_One(h).size());
		assertEquals(0,Logic.getFlushStraight(h).size());
	}
}
