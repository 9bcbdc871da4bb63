/*
 * Runs GameMIDlet headless in MicroEmulator and plays it by calling keyPressed and paint directly.
 * start boots the MIDlet; current waits for its screen, stops the screen's own thread and brings
 * it to the title. The helpers dealt, give, userLeads and seat3Leads then set hands, turn and
 * gamestate by hand, so a test reaches one situation in a known number of frames and checks the
 * fields. The static Graphics g is created once and shared by every test.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

//************************************************************
//	GameTest:
//
//	Starts GameMIDlet in MicroEmulator and plays it through
//	keyPressed and paint, as the phone does.
//************************************************************
public class GameTest{
	
	/**
	 * Number-pad codes; the tests below show 2, 4, 6 and 8 moving the cursor or raising and
	 * lowering cards, and 5 confirming.
	 */
	static final int UP=Canvas.KEY_NUM2, LEFT=Canvas.KEY_NUM4, FIRE=Canvas.KEY_NUM5, RIGHT=Canvas.KEY_NUM6, DOWN=Canvas.KEY_NUM8;
	static Graphics g;
	
	//=====================================start the MIDlet, stop its Run thread
	static Gamescreen start() throws Exception{
		// Loads the MIDlet through the system class loader, so the Gamescreen it builds is the
		// same class the test casts to and reads fields of.
		Headless.main(new String[]{"--usesystemclassloader","GameMIDlet"});
		return current();
	}
	
	static Gamescreen current() throws Exception{
		MIDlet m=MIDletBridge.getCurrentMIDlet();
		Object screen=null;
		// getCurrent is null until startApp sets the screen; polls every 10 ms, up to 500 times.
		for(int i=0;i<500 && screen==null;i++){
			Thread.sleep(10);
			screen=Display.getDisplay(m).getCurrent();
		}
		Gamescreen gs=(Gamescreen)screen;
		// The test paints each frame itself, so the state machine moves one step a call.
		Thread runner=(Thread)get(gs,"gameThread");
		runner.interrupt();
		// join waits until the thread has ended, so no other thread paints or changes state while
		// a test drives the screen.
		runner.join();
		if(g==null)g=Image.createImage(176,220).getGraphics();
		// startPaintsSplashLoadAndTitle shows state 100 going to 0, then 1, then drawing the
		// title, so three frames leave every test at the title with images loaded.
		gs.gamestate=100;
		paint(gs,3);
		return gs;
	}
	
	static void paint(Gamescreen gs,int frames){
		for(int i=0;i<frames;i++)gs.paint(g);
	}
	
	static void press(Gamescreen gs,int... keys){
		for(int i=0;i<keys.length;i++)gs.keyPressed(keys[i]);
	}
	
	/**
	 * Reflection reaches fields the test reads by name, such as gameThread and instY.
	 */
	static Object get(Gamescreen gs,String name) throws Exception{
		Field f=Gamescreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(gs);
	}
	
	//=====================================a new game, dealt
	static Gamescreen dealt() throws Exception{
		Gamescreen gs=start();
		// The last FIRE leaves gamestate -2, and one paint deals 13 cards to each seat.
		press(gs,FIRE,FIRE,FIRE);
		paint(gs,1);
		return gs;
	}
	
	static void give(Gamescreen gs,int seat,int... ids){
		// Pass ids in rising order: dealt hands come sorted, and Logic expects a hand sorted by
		// id.
		gs.playerCards[seat].removeAllElements();
		for(int i=0;i<ids.length;i++)gs.playerCards[seat].addElement(new Card(ids[i]));
	}
	
	/**
	 * Keeps Vector order, so assertArrayEquals checks order as well as content.
	 */
	static int[] ids(Vector v){
		int[] r=new int[v.size()];
		for(int i=0;i<r.length;i++)r[i]=((Card)v.elementAt(i)).getId();
		return r;
	}
	
	// The user leads the first raise cards of the hand; the turn then passes to seat 1.
	static Gamescreen userLeads(int[] user,int raise,int[] seat1) throws Exception{
		Gamescreen gs=dealt();
		give(gs,0,user);
		give(gs,1,seat1);
		gs.playerTurnIndex=1;
		// playerTurnIndex is the seat plus one. totalPlay 1 moves past the first play, whose lead
		// the tests below hold to card 1.
		gs.totalPlay=1;
		gs.gamestate=4;
		// UP raises the card under the cursor and RIGHT steps on, so this raises the lowest raise
		// cards of the hand.
		for(int i=0;i<raise;i++)press(gs,UP,RIGHT);
		press(gs,FIRE);
		paint(gs,1);
		assertEquals(-3,gs.gamestate);
		return gs;
	}
	
	// Seat 3 leads its lowest card; the turn then comes to the user.
	static Gamescreen seat3Leads() throws Exception{
		Gamescreen gs=dealt();
		give(gs,0,2,3,10,40);
		give(gs,3,5,9,30);
		gs.playerTurnIndex=4;
		gs.totalPlay=1;
		gs.gamestate=-3;
		// One frame has seat 3 lead id 5, its lowest card; the next passes the turn to the user
		// (gamestate 4).
		paint(gs,2);
		assertArrayEquals(new int[]{5},ids(gs.lastCards));
		assertEquals(4,gs.gamestate);
		return gs;
	}
	
	//=====================================the game, played
	@Test
	public void startPaintsSplashLoadAndTitle() throws Exception{
		Gamescreen gs=start();
		gs.gamestate=100;
		paint(gs,1);
		assertEquals(0,gs.gamestate);
		paint(gs,1);
		assertEquals(1,gs.gamestate);
		paint(gs,1);
		Field[] fields=Gamescreen.class.getDeclaredFields();
		for(int i=0;i<fields.length;i++){
			fields[i].setAccessible(true);
			Object v=fields[i].get(gs);
			String name=fields[i].getName();
			// bgcard and scorebg are declared but never loaded or drawn.
			if(fields[i].getType()==Image.class && !name.equals("bgcard") && !name.equals("scorebg"))assertNotNull(name,v);
			if(v instanceof Image[])for(int j=0;j<((Image[])v).length;j++)assertNotNull(name,((Image[])v)[j]);
			// Only the first six rows of two are checked, as [j/2][j%2] for j from 0 to 11.
			if(v instanceof Image[][])for(int j=0;j<12;j++)assertNotNull(name,((Image[][])v)[j/2][j%2]);
		}
	}
	
	@Test
	public void titleMenuMovesOnlyWithASave() throws Exception{
		Gamescreen gs=start();
		press(gs,UP);
		assertEquals(-1,gs.gamestate);
		paint(gs,3);
		// With no save, RIGHT leaves the choice as it is, and FIRE starts a new game (gamestate
		// 2).
		press(gs,RIGHT,FIRE);
		assertEquals(2,gs.gamestate);
		gs=start();
		gs.save_array=new int[]{2,1,3,4,990,1000,1005,1005,1};
		// With a save, RIGHT and then LEFT land back on the same choice, so FIRE again gives 2.
		press(gs,UP,RIGHT,LEFT,FIRE);
		assertEquals(2,gs.gamestate);
	}
	
	@Test
	public void avatarPickMovesInTheGridThenDeals() throws Exception{
		Gamescreen gs=start();
		press(gs,FIRE,FIRE);
		int[] moves={LEFT,RIGHT,DOWN,DOWN,RIGHT,RIGHT,UP,UP,LEFT};
		// Avatars form a grid of 1 to 3 over 4 to 6 with clamped edges: from 1, DOWN adds 3; a
		// second DOWN or a RIGHT at the edge changes nothing.
		int[] expect={1,2,5,5,6,6,3,3,2};
		for(int i=0;i<moves.length;i++){
			press(gs,moves[i]);
			paint(gs,1);
			assertEquals(expect[i],gs.players[0]);
		}
		press(gs,FIRE);
		assertEquals(-2,gs.gamestate);
		for(int i=0;i<4;i++)for(int j=0;j<i;j++)assertTrue(gs.players[i]!=gs.players[j]);
		paint(gs,1);
		// Indexed by id 1 to 52, so the 52 dealt ids must all differ.
		boolean[] seen=new boolean[53];
		for(int seat=0;seat<4;seat++){
			int[] hand=ids(gs.playerCards[seat]);
			assertEquals(13,hand.length);
			for(int i=0;i<13;i++){
				assertFalse(seen[hand[i]]);
				seen[hand[i]]=true;
				if(i>0)assertTrue(hand[i-1]<hand[i]);
				// The holder of id 1 gets the first turn.
				if(hand[i]==1)assertEquals(seat+1,gs.playerTurnIndex);
			}
		}
		assertEquals(gs.playerTurnIndex==1 ? 4 : -3,gs.gamestate);
	}
	
	@Test
	public void computerLeadsCardOneAtTheFirstPlay() throws Exception{
		Gamescreen gs=dealt();
		int seat=gs.playerTurnIndex-1;
		// If the user holds the first turn, hands are swapped so that a computer seat leads.
		if(seat==0){
			Vector v=gs.playerCards[0];
			gs.playerCards[0]=gs.playerCards[1];
			gs.playerCards[1]=v;
			seat=1;
		}
		gs.playerTurnIndex=seat+1;
		gs.gamestate=-3;
		paint(gs,1);
		assertEquals(5,gs.gamestate);
		assertTrue(gs.lastCards.contains(gs.cards[0]));
		assertEquals(13-gs.lastCards.size(),gs.playerCards[seat].size());
		assertFalse(gs.playerCards[seat].contains(gs.cards[0]));
	}
	
	@Test
	public void computerBeatsWithTheWeakestOrPasses() throws Exception{
		// Lead 8 (face 1): seat 1's weakest card that beats it is 10, and 3 and 12 stay below it.
		Gamescreen gs=userLeads(new int[]{8,20},1,new int[]{3,10,12,30});
		paint(gs,1);
		assertArrayEquals(new int[]{10},ids(gs.lastCards));
		assertArrayEquals(new int[]{3,12,30},ids(gs.playerCards[1]));
		// Pair 9,12 (face 2): seat 1's pairs, weakest first, are 6,7, then 13,15; only the second
		// beats it, and it is recorded in history[1].
		gs=userLeads(new int[]{9,12,20},2,new int[]{6,7,13,15,16,20});
		paint(gs,1);
		assertArrayEquals(new int[]{13,15},ids(gs.lastCards));
		assertArrayEquals(new int[]{13,15},ids(gs.history[1]));
		// Nothing beats 52, so seat 1 passes: lastCards stays, and passNum[1] counts it.
		gs=userLeads(new int[]{52,20},1,new int[]{3,10,12,30});
		paint(gs,1);
		assertArrayEquals(new int[]{52},ids(gs.lastCards));
		assertEquals(4,gs.playerCards[1].size());
		assertEquals(1,gs.passNum[1]);
		// five cards: the four or the triple decides, wherever the other cards sit
		gs=userLeads(new int[]{5,6,7,8,41,52},5,new int[]{2,9,10,11,12});
		paint(gs,1);
		assertArrayEquals(new int[]{2,9,10,11,12},ids(gs.lastCards));
		gs=userLeads(new int[]{2,9,10,11,12,52},5,new int[]{5,6,7,8,41});
		paint(gs,1);
		assertArrayEquals(new int[]{2,9,10,11,12},ids(gs.lastCards));
		// Faces 1,1,1,11,11 lose to faces 0,0,3,3,3: the triple decides, not the pair.
		gs=userLeads(new int[]{5,6,7,45,46,52},5,new int[]{2,3,13,14,15});
		paint(gs,1);
		assertArrayEquals(new int[]{2,3,13,14,15},ids(gs.lastCards));
	}
	
	@Test
	public void userPlayMustHoldCardOneOrBeatTheTable() throws Exception{
		Gamescreen gs=dealt();
		int seat=gs.playerTurnIndex-1;
		Vector v=gs.playerCards[0];
		gs.playerCards[0]=gs.playerCards[seat];
		gs.playerCards[seat]=v;
		gs.playerTurnIndex=1;
		gs.gamestate=4;
		// card id 1 with the highest card: a pair of different faces
		press(gs,UP,LEFT,UP,FIRE);
		paint(gs,1);
		assertTrue(gs.wrongc);
		assertEquals(13,gs.playerCards[0].size());
		// DOWN lowers the highest again, so only id 1 is played.
		press(gs,DOWN,FIRE);
		assertEquals(5,gs.gamestate);
		assertArrayEquals(new int[]{1},ids(gs.history[0]));
		assertEquals(12,gs.playerCards[0].size());
		paint(gs,1);
		assertEquals(2,gs.playerTurnIndex);
		gs=seat3Leads();
		// 2 is below seat 3's 5 and is refused; after lowering it, 10 is raised and beats 5.
		press(gs,UP,FIRE);
		assertTrue(gs.wrongc);
		press(gs,DOWN,RIGHT,RIGHT,UP,FIRE);
		assertEquals(5,gs.gamestate);
		assertArrayEquals(new int[]{2,3,40},ids(gs.playerCards[0]));
		assertArrayEquals(new int[]{10},ids(gs.lastCards));
	}
	
	@Test
	public void passPromptYesPassesNoReturns() throws Exception{
		Gamescreen gs=seat3Leads();
		// FIRE with no card raised opens the pass prompt (6); RIGHT,FIRE picks no and returns to
		// 4.
		press(gs,FIRE);
		assertEquals(6,gs.gamestate);
		paint(gs,1);
		press(gs,RIGHT,FIRE);
		assertEquals(4,gs.gamestate);
		press(gs,FIRE);
		// Prompt again, then yes: the pass is counted, and the hand keeps all four cards.
		press(gs,FIRE);
		assertEquals(5,gs.gamestate);
		assertEquals(1,gs.passNum[0]);
		paint(gs,1);
		assertEquals(2,gs.playerTurnIndex);
		assertEquals(4,gs.playerCards[0].size());
	}
	
	// The user plays out the last card; seats 1 to 3 keep 11, 10 and 7 cards.
	static Gamescreen userWins() throws Exception{
		Gamescreen gs=dealt();
		give(gs,0,52);
		give(gs,1,1,2,3,4,5,6,7,8,9,10,11);
		give(gs,2,12,13,14,15,16,17,18,19,20,21);
		give(gs,3,22,23,24,25,26,27,28);
		gs.playerTurnIndex=1;
		gs.totalPlay=1;
		gs.gamestate=4;
		// Playing the last card gives 10; two frames reach the results (11).
		press(gs,UP,FIRE);
		assertEquals(10,gs.gamestate);
		paint(gs,2);
		assertEquals(11,gs.gamestate);
		return gs;
	}
	
	@Test
	public void roundEndScoresByBandsAndScrolls() throws Exception{
		Gamescreen gs=userWins();
		// These numbers sit 28 above and 33, 20 and 7 below 1000. 28 is the 11+10+7 cards left,
		// and the losses are 11×3, 10×2 and 7×1. list orders the seats by score, highest first.
		assertArrayEquals(new int[]{1028,967,980,993},gs.playerScore);
		assertArrayEquals(new int[]{0,3,2,1},gs.list);
		// Twenty presses hold the scroll at 52 going down and at 0 going up.
		for(int i=0;i<20;i++)press(gs,DOWN);
		assertEquals(52,get(gs,"instY"));
		paint(gs,1);
		for(int i=0;i<20;i++)press(gs,UP);
		assertEquals(0,get(gs,"instY"));
	}
	
	@Test
	public void resultsContinueDealsAgainRestartGoesToTitle() throws Exception{
		Gamescreen gs=userWins();
		// The next turn goes to seat lastWin, so playerTurnIndex is 3; scores carry into the new
		// deal.
		gs.lastWin=2;
		press(gs,FIRE);
		paint(gs,1);
		assertEquals(3,gs.playerTurnIndex);
		assertEquals(-3,gs.gamestate);
		assertEquals(13,gs.playerCards[0].size());
		assertArrayEquals(new int[]{1028,967,980,993},gs.playerScore);
		gs=userWins();
		// RIGHT,FIRE on the results goes back to the title (1).
		press(gs,RIGHT,FIRE);
		assertEquals(1,gs.gamestate);
	}
	
	@Test
	public void savedRoundIsOfferedAndRestored() throws Exception{
		Gamescreen gs=userWins();
		int[] players={gs.players[0],gs.players[1],gs.players[2],gs.players[3]};
		// destroyApp saves and closes the record store; initMIDlet then starts a fresh MIDlet that
		// reads it back.
		MIDletBridge.getMIDletAccess().destroyApp(true);
		((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		gs=current();
		// The save makes the continue choice reachable; it restores avatars and scores before
		// dealing (-2).
		press(gs,UP,RIGHT,FIRE);
		assertEquals(-2,gs.gamestate);
		assertArrayEquals(players,gs.players);
		assertArrayEquals(new int[]{1028,967,980,993},gs.playerScore);
		paint(gs,1);
		// Seat 0, the winner of the saved round, leads, so the state is the user's turn (4).
		assertEquals(1,gs.playerTurnIndex);
		assertEquals(4,gs.gamestate);
	}
}
