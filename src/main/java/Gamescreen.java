/*
 * Runs a four-seat card game on a 128-pixel-wide screen, with seat 0 for the human and seats 1 to
 * 3 played by the computer. paint() is both renderer and game loop: each call draws the screen for
 * the current gamestate and often moves gamestate on, while keyPressed() changes selections and
 * switches states. Plays of 1 to 5 cards are compared by card id through compareCardVectors and
 * the check* shape tests, and pcPlay with the Logic group lists drives the computer's choices.
 * save_array carries seat pictures, scores and the last winner to and from trialControl.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds all game state in fields that paint() and keyPressed() both read and change. Seats are
 * 0-based in playerCards, history, passNum and lastWin, but playerTurnIndex counts them from 1.
 */
public class Gamescreen extends Canvas{
/**
 * Supplies save_array through getPast() in the constructor and receives it through save();
 * closeRMS() calls its exit().
 */
trialControl tc=new trialControl();	
	private Run runner;
	private Thread gameThread;
	private Random rnd;
	/**
	 * Phase code read by paint() and keyPressed(): 100 splash, 0 image loading, 1 title, -1
	 * new-or-continue menu, 2 character pick, -2 deal, -3 computer move, 4 human move, 5 apply
	 * move and check for an empty hand, 6 pass confirmation, 10 scoring, 11 results.
	 */
	int gamestate=100;
	int level;
	private Image mBounce;
	private Image bgcard;
	private Image box;
	int pointerX=8;
	int pointerY=2;
	int selectIndex=1;
	int frameCount=0;
	private Image[] cardImage=new Image[52];
	/**
	 * Filled by newShuffledDeck with ids 1 to 52 in order, so after the first deal cards[0] is the
	 * id-1 card that the opening play of a game must contain.
	 */
	Card[] cards=new Card[52];
	Vector deckCards=new Vector();
	/**
	 * Hands per seat, seat 0 being the human; start() leaves each sorted by ascending id, and
	 * cards are removed as they are played.
	 */
	Vector[] playerCards=new Vector[4];
	
	/**
	 * Seat whose turn it is, counted 1 to 4, so seat s here is index s-1 in the arrays; -1 until
	 * start() deals, which keeps setNextPlayerTurn from advancing.
	 */
	int playerTurnIndex=-1;
	/**
	 * Number of turns finished in state 5; 0 marks the opening play, which must include cards[0].
	 * Continuing a saved game sets it to 1, and continuing after a result keeps it, so start()
	 * then gives the first turn to lastWin's seat.
	 */
	int totalPlay=0;		
	/**
	 * 0-based seat that emptied its hand last; in playerTurnIndex terms the next deal starts at
	 * lastWin+1.
	 */
	int lastWin=0;
	/**
	 * Character picture number 1 to 6 for each seat, used as head[players[s]-1] and
	 * body[players[s]-1]; seat 0 is chosen in state 2 and the other three are drawn at random.
	 */
	int[] players=new int[]{1,2,3,4};	
	/**
	 * Running scores starting at 1000; state 10 moves points from the seats still holding cards to
	 * the winner.
	 */
	int[] playerScore=new int[]{1000,1000,1000,1000};	
	/**
	 * Pointer x for the human's hand, always 4 + 9 * index, so (myptX-4)/9 gives the card under
	 * it; the last of 13 cards sits at 112.
	 */
	int myptX=4;
	/**
	 * Y position per card in the human's hand, parallel to playerCards[0]: "73" resting and "65"
	 * raised, which is how a card counts as selected.
	 */
	Vector cardY=new Vector();	
	String[] mycardY=new String[]{"73","73","73","73","73","73","73","73","73","73","73","73","73"};	
	Vector tmpV=new Vector(4);	
	private Image title;
	private Image pass;
	private Image win;
	private Image pt;
	private Image scoreImg;
	/**
	 * Indexed by character, then pose; pose 1 is drawn for the computer seat whose turn it is.
	 */
	private Image[][] body=new Image[6][2];
	private Image[] head=new Image[6];
	private Image[] boyplay=new Image[3];
	private Image[] girlplay=new Image[3];
	private Image[] nums=new Image[10];		
	private Image sign;
	private int playidx=0;
	/**
	 * Serves twice: as the human's has-passed flag read by the computer's lead test in state -3,
	 * and as the YES/NO choice in the pass dialog, where true means YES.
	 */
	private boolean ispass=true;
	/**
	 * Pass flags for seats 1, 2 and 3 (turns 2, 3 and 4). All start true, so at the opening, if
	 * the human has not played, the first computer to move leads.
	 */
	private boolean pc1pass=true;
	private boolean pc2pass=true;
	private boolean pc3pass=true;
	int[] tmpScore=new int[4];	
	int[] list=new int[4];	
	/**
	 * Scratch lists replaced by Logic's group lists during a computer lead; they are read in runs
	 * of 1 to 5 cards starting at the index pcPlay recorded.
	 */
	Vector sendOneCard=new Vector();
	Vector sendTwoCard=new Vector();
	Vector sendThreeCard=new Vector();
	Vector sendFourCard=new Vector();
	Vector sendFiveCard=new Vector();
	/**
	 * Each seat's latest play, drawn on the table; a new play by that seat replaces it.
	 */
	Vector[] history=new Vector[4];	
	/**
	 * The play currently to beat; each lead or winning answer replaces it, and compareCardVectors
	 * sorts it in place.
	 */
	Vector lastCards=new Vector();	
	/**
	 * Passes per seat this hand; the PASS image shows only once a seat has passed at least once,
	 * even though the pass flags start true.
	 */
	int[] passNum=new int[4];	
	int cont_restart=0;	//0:continue, 1:restart
	private Image[] continueImg=new Image[2];
	private Image[] restart=new Image[2];
	private Image abutton;
	private Image xcard;	
	private Image wrongcard;
	private Image scorebg;
	private Image grass1;
	private Image grass2;
	private Image wood1;
	private Image wood2;
	private Image flower;
	private Image presskey;
	/**
	 * Set when the human's selection is rejected; state 4 shows the wrongcard image instead of the
	 * turn prompt until the next key press clears it.
	 */
	boolean wrongc=false;
	private Image[] turnImg=new Image[3];
	private int instY=0;	//list score y point
	/**
	 * Copy of instY taken at the start of each results frame and subtracted from every y there.
	 */
	private int inst_dy=0;
	private int coloridx=0;
	private int cont_new=0;	//0:newgame, 1:continue
	private Image[] newgame=new Image[2];
	private Image[] cont=new Image[2];
	
	/*_______RMS______*/
	int[] save_array={0, 0, 0,0,0,0,0,0,0};
	
	public Gamescreen() {	
		setFullScreenMode(true);
		rnd=new Random();
		runner=new Run(this);
		gameThread=new Thread(runner);	
		gameThread.start();		
				
		try{
		// The splash image is loaded here so state 100 can draw it before loadImg runs; a failed
		// load is ignored.
		mBounce=Image.createImage("/mbounce.png");
		}catch(Exception e){}
		for(int i=0;i<4;i++){
		playerCards[i]=new Vector();
		history[i]=new Vector();
		passNum[i]=0;
		}
		// cardY gets 13 resting entries, one per card a seat is dealt.
		for(int j=0; j<13; j++){
		cardY.addElement(mycardY[j]);	
		}
		
		/*______rms______*/
		save_array=tc.getPast();
	}
	
	public void closeRMS(){
  	tc.exit();
  		}
	
	/**
	 * Writes save_array, as last filled by state 10, through tc.
	 */
	public void save(){
	tc.save(save_array);
	}
	
	
	//=====================================reset variables
	void reset(){
	// Clears every per-hand list and flag and restores scores to 1000, but leaves players as it
	// is; the continue path in keyPressed overwrites players and scores right after calling it.
	sendOneCard.removeAllElements();
	sendTwoCard.removeAllElements();
	sendThreeCard.removeAllElements();
	sendFourCard.removeAllElements();
	sendFiveCard.removeAllElements();
	history[0].removeAllElements();
	history[1].removeAllElements();
	history[2].removeAllElements();
	history[3].removeAllElements();
	lastCards.removeAllElements();
	deckCards.removeAllElements();
	playerCards[0].removeAllElements();
	playerCards[1].removeAllElements();
	playerCards[2].removeAllElements();
	playerCards[3].removeAllElements();
	tmpV.removeAllElements();
	// cardY is rebuilt to 13 "73" entries so it lines up with the 13 cards start() will deal.
	cardY.removeAllElements();
	for(int j=0; j<13; j++){
		cardY.addElement(mycardY[j]);	
		}
	pointerX=8;
	pointerY=2;
	selectIndex=1;
	frameCount=0;
	playerTurnIndex=-1;
	totalPlay=0;		
	lastWin=0;
	playerScore=new int[]{1000,1000,1000,1000};	
	myptX=4;
	inst_dy=0;
	playidx=0;
	ispass=true;
	pc1pass=true;
	pc2pass=true;
	pc3pass=true;
	passNum[0]=0;
	passNum[1]=0;
	passNum[2]=0;
	passNum[3]=0;
	cont_restart=0;
	wrongc=false;
	inst_dy=0;
	instY=0;
	cont_new=0;
	}
	//=====================================PAINT
	public void paint(Graphics g) {
	// Frame counter that drives the three-step blinking turn prompt in state 4. Example: frameCount
	// 35 gives 35%30 = 5, which shows turnImg[0].
	frameCount++;	
	   // Most cases assign gamestate before breaking, so the next phase's work happens on the
	   // following paint call.
	   switch(gamestate){	   	
	   case -3://pc
	// Lead test: the current computer may play freely when the other three seats have all passed
	// since its last play; seat 2 checks the human and seats 3 and 4, and so on.
	if( (playerTurnIndex==2 && ispass && pc2pass && pc3pass) ||
	(playerTurnIndex==3 && ispass && pc1pass && pc3pass) ||
	(playerTurnIndex==4 && ispass && pc1pass && pc2pass)){				
	int tmp[][];
	// At the opening the play is built around the id-1 card; later leads are built around the
	// seat's lowest card, element 0 of its sorted hand.
	if(totalPlay==0){
	tmp=pcPlay(playerTurnIndex,cards[0]);
	}else tmp= pcPlay(playerTurnIndex,(Card)playerCards[playerTurnIndex-1].elementAt(0));	
	// Picks a random row 0 to 7 of pcPlay's table and retries until that row holds a type code; a
	// nextInt of -13 gives abs(-13 % 8) = 5, the flush row.
	int tmpVal= Math.abs(rnd.nextInt() % 8);     
	while(tmp[tmpVal][0]==-1)tmpVal=Math.abs(rnd.nextInt() % 8);	
	// The new lead replaces the play to beat.
	if(lastCards.size()>0)lastCards.removeAllElements();			
	// The type code selects which Logic list to read; the group played is the run of cards
	// starting at the index where pcPlay found the anchor card.
	switch(tmp[tmpVal][0]){
	case 1:	   	   	  	   	  
	if(sendOneCard.size()>0){  	
	sendOneCard.removeAllElements();
	}	
	sendOneCard=Logic.getOne(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();	
	}	
	history[playerTurnIndex-1].addElement(sendOneCard.elementAt(tmp[tmpVal][1]));
	lastCards.addElement(sendOneCard.elementAt(tmp[tmpVal][1]));
	// Vector.removeElement drops the first hand element equal to the played card, so the hand
	// keeps its ascending order.
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(0));	  	        	  
	break;
	
	case 2:
	if(sendTwoCard.size()>0){
	sendTwoCard.removeAllElements();
	}
	sendTwoCard=Logic.getTwo(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}	
	for(int i=0;i<2;i++){
	// tmp[tmpVal][1] is where the anchor card sits in the list, and the group is the cards from
	// there on; for a pair found at index 4, list cards 4 and 5 are played.
	history[playerTurnIndex-1].addElement(sendTwoCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendTwoCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;
	
	case 3:
	if(sendThreeCard.size()>0){
	sendThreeCard.removeAllElements();
	}
	sendThreeCard=Logic.getThree(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}		
	for(int i=0;i<3;i++){	
	history[playerTurnIndex-1].addElement(sendThreeCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendThreeCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	    	
	}
	break;
	
	case 4:
	if(sendFourCard.size()>0){
	sendFourCard.removeAllElements();
	}
	sendFourCard=Logic.getFour(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}		
	for(int i=0;i<4;i++){	
	history[playerTurnIndex-1].addElement(sendFourCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFourCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;	
	
	case 5:	 	 
	if(sendFiveCard.size()>0){
	sendFiveCard.removeAllElements();
	}
	sendFiveCard=Logic.getStraight(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}		
	for(int i=0;i<5;i++){	
	history[playerTurnIndex-1].addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;	 
	
	case 6: 
	if(sendFiveCard.size()>0){
	sendFiveCard.removeAllElements();
	}
	sendFiveCard=Logic.getFlush(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}	
	for(int i=0;i<5;i++){	
	history[playerTurnIndex-1].addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;
	
	case 7:
	if(sendFiveCard.size()>0){
	sendFiveCard.removeAllElements();
	}
	sendFiveCard=Logic.getThree_Two(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}	
	for(int i=0;i<5;i++){	
	history[playerTurnIndex-1].addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;
	
	case 8:
	if(sendFiveCard.size()>0){
	sendFiveCard.removeAllElements();
	}
	sendFiveCard=Logic.getFour_One(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}	
	for(int i=0;i<5;i++){	
	history[playerTurnIndex-1].addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;
	
	case 9:
	if(sendFiveCard.size()>0){
	sendFiveCard.removeAllElements();
	}
	sendFiveCard=Logic.getFlushStraight(playerCards[playerTurnIndex-1]);
	if(history[playerTurnIndex-1].size()>0){
	history[playerTurnIndex-1].removeAllElements();
	}
	for(int i=0;i<5;i++){	
	history[playerTurnIndex-1].addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	lastCards.addElement(sendFiveCard.elementAt(tmp[tmpVal][1]+i));
	playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(i));	  	  	
	}
	break;
	}		
	//===========
	if(playerTurnIndex==2)pc1pass=false;	 
	else if(playerTurnIndex==3)pc2pass=false;
	else if(playerTurnIndex==4)pc3pass=false;				   
	// State 5 checks for an empty hand and hands on the turn.
	gamestate=5;
	}else{
	// first case  
	   Vector vtmp=new Vector();	   
	   // Follow: look for a group of the same size as lastCards that beats it, trying groups in
	   // Logic's list order and stopping at the first winner.
	   Vector t=null;
	   // An empty lastCards matches no case, so vtmp stays empty and the seat passes.
	   switch(lastCards.size()){	
	   
	   case 1:	
	   if(t!=null && t.size()>0){
	   t.removeAllElements();
	   }
	   t=Logic.getOne(playerCards[playerTurnIndex-1]);	   	   
	   for(int i=0;i<t.size();i++){
	   vtmp.addElement(t.elementAt(i));	   
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;	      
	   vtmp.removeAllElements();
	   }	         
	   break;	   	   	   
	   	
	   case 2:	
	   if(t!=null && t.size()>0){
	   t.removeAllElements();
	   }
	   t=Logic.getTwo(playerCards[playerTurnIndex-1]);	   	 
	   // The list is read two cards at a time; vtmp is cleared after each losing pair, so after
	   // the loop it holds either the first winning pair or nothing.
	   for(int i=0;i<t.size();i+=2){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   boolean b=compareCardVectors(vtmp,lastCards);		
	   if(b)break;
	   vtmp.removeAllElements();  
	   }         
	   break;	    	   
	   
	   case 3:	
	   if(t!=null && t.size()>0){
	   t.removeAllElements();
	   }
	   t=Logic.getThree(playerCards[playerTurnIndex-1]);	
	   for(int i=0;i<t.size();i+=3){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements(); 
	   }      
	   break;
	   
	   case 4:	
	   if(t!=null && t.size()>0){
	   t.removeAllElements();
	   }
	   t=Logic.getFour(playerCards[playerTurnIndex-1]);		
	   for(int i=0;i<t.size();i+=4){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements(); 
	   }          
	   break;
	   
	   case 5:   
	   if(t!=null && t.size()>0){
	   t.removeAllElements();
	   }
	   // Five-card answers are tried from the strongest class down: flush straight, four plus one,
	   // three plus two, flush, then straight; each later search runs only while vtmp is still
	   // empty.
	   t=Logic.getFlushStraight(playerCards[playerTurnIndex-1]);	   	   	     	   		
	   for(int i=0;i<t.size();i+=5){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   vtmp.addElement(t.elementAt(i+4));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements();
	   }							
	   // check 2nd case
	   if(vtmp.size()==0){ 	   	   	  
	   t.removeAllElements();	    	   
	   t=Logic.getFour_One(playerCards[playerTurnIndex-1]);	   	   	     		
	   for(int i=0;i<t.size();i+=5){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   vtmp.addElement(t.elementAt(i+4));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements();	    	   
	   }	   
	   }		
	   // check 3rd case
	   if(vtmp.size()==0){
	   t.removeAllElements();		    
	   t=Logic.getThree_Two(playerCards[playerTurnIndex-1]);    	   	   	   		
  	   for(int i=0;i<t.size();i+=5){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   vtmp.addElement(t.elementAt(i+4));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements();	    	   	   
	   }	   
	   }		
	   // check 4th case
	   if(vtmp.size()==0){
	   t.removeAllElements();	    	    
	   t=Logic.getFlush(playerCards[playerTurnIndex-1]);    		    		
  	   for(int i=0;i<t.size();i+=5){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   vtmp.addElement(t.elementAt(i+4));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements();	    		    		
	   }	   
	   }	
	   // check 5th case
	   if(vtmp.size()==0){
	   t.removeAllElements();	    					    
	   t=Logic.getStraight(playerCards[playerTurnIndex-1]);    			    			    	
  	   for(int i=0;i<t.size();i+=5){
	   vtmp.addElement(t.elementAt(i));
	   vtmp.addElement(t.elementAt(i+1));
	   vtmp.addElement(t.elementAt(i+2));
	   vtmp.addElement(t.elementAt(i+3));
	   vtmp.addElement(t.elementAt(i+4));
	   boolean b=compareCardVectors(vtmp,lastCards);
	   if(b)break;
	   vtmp.removeAllElements();	    			    			    	   
	   }	   
	   }			
	   break;	  	   	    			 
	   }
	   
	  // The found group is compared again; an empty vtmp fails on size. On success it replaces
	  // this seat's history and the play to beat, and its cards leave the hand.
	  if(compareCardVectors(vtmp,lastCards)){	    	   	
	  history[playerTurnIndex-1].removeAllElements();
      lastCards.removeAllElements();
      for(int j=0;j<vtmp.size();j++){
      history[playerTurnIndex-1].addElement(vtmp.elementAt(j));  	
      lastCards.addElement(vtmp.elementAt(j));
	  playerCards[playerTurnIndex-1].removeElement(lastCards.elementAt(j));
	  }
	  }
	  // No winning group means a pass: the seat's flag is set and its pass count grows, which
	  // makes the PASS image show.
	  if(vtmp.size()==0){
	  if(playerTurnIndex==2){
	  pc1pass=true;
	  passNum[1]++;  
	  }else if(playerTurnIndex==3){
	  pc2pass=true;	
	  passNum[2]++;	
	  }else if(playerTurnIndex==4){
	  pc3pass=true;
	  passNum[3]++;	
	  }
	  }else{
	  if(playerTurnIndex==2)pc1pass=false;	 
	  else if(playerTurnIndex==3)pc2pass=false;
	  else if(playerTurnIndex==4)pc3pass=false;	  	
	  }
	  gamestate=5;	
	}
	break;
	
	   case -2: //deal cards
	   // start() also sets playerTurnIndex, which decides whether the computer or the human moves
	   // first.
	   start();
	   if(playerTurnIndex!=1){
	   gamestate=-3;
	   }else gamestate=4;
	   break;
	   
	   // Splash frame drawn before the image loading of state 0, so it stays on screen while
	   // loadImg runs on the next paint.
	   case 100:
	   g.setColor(255,255,255);
	   g.fillRect(0, 0, 128, 96);	   
	   g.drawImage(mBounce,5,26, Graphics.LEFT|Graphics.TOP);
	   g.setColor(0,0,0);
	   g.drawString("Loading...", 46, 46, Graphics.LEFT|Graphics.TOP);
	   gamestate=0;
	   break;
	   
	   case 0:
	    loadImg();	    
	    gamestate=1;
	    break;
	    
	   case 1:
	   g.setColor(0, 94, 32);
	   g.fillRect(0, 0, 128, 96);  
	   g.drawImage(title, 0, 5, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(girlplay[0], 24, 35, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(boyplay[0], 68, 35, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(presskey, 11, 83, Graphics.LEFT|Graphics.TOP);	  
	   break;
	    
	   case -1:
	   g.setColor(0, 94, 32);
	   g.fillRect(0, 0, 128, 96); 	   
	   g.drawImage(title, 0, 5, Graphics.LEFT|Graphics.TOP);
	   // playidx counts frames: the first frame shows the half pictures, later frames the blank
	   // cards with the new-game and continue buttons, whose image pairs swap to mark cont_new.
	   playidx++;
	   if(playidx<2){	   
	   g.drawImage(boyplay[playidx], 24, 35, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(girlplay[playidx], 68, 35, Graphics.LEFT|Graphics.TOP);
	   }else{
	   g.drawImage(boyplay[2], 24, 35, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(girlplay[2], 68, 35, Graphics.LEFT|Graphics.TOP);	   	   
	   if(cont_new==0){
	   g.drawImage(newgame[0], 26, 60, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(cont[1], 70, 60, Graphics.LEFT|Graphics.TOP);	   
	   }else{
	   g.drawImage(newgame[1], 26, 60, Graphics.LEFT|Graphics.TOP);
	   g.drawImage(cont[0], 70, 60, Graphics.LEFT|Graphics.TOP);	   	
	   }
	   }
	   break;
	    
	   case 2:
	   g.setColor(0, 94, 32);
	   g.fillRect(0, 0, 128, 96);
	   // Six pictures in two rows of three; the box frames the choice in players[0], 1 to 3 on top
	   // and 4 to 6 below.
	   g.drawImage(head[0],10,10,Graphics.LEFT|Graphics.TOP);	   
	   g.drawImage(head[1],51,10,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[2],92,10,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[3],10,53,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[4],51,53,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[5],92,53,Graphics.LEFT|Graphics.TOP);	 	  
	   switch(players[0]){	   
	   case 1: g.drawImage(box,8,3,Graphics.LEFT|Graphics.TOP); break;	   
	   case 2: g.drawImage(box,50,3,Graphics.LEFT|Graphics.TOP); break;	   
	   case 3: g.drawImage(box,92,3,Graphics.LEFT|Graphics.TOP); break;	   
	   case 4: g.drawImage(box,8,46,Graphics.LEFT|Graphics.TOP); break;	   
	   case 5: g.drawImage(box,50,46,Graphics.LEFT|Graphics.TOP); break;	   
	   case 6: g.drawImage(box,92,46,Graphics.LEFT|Graphics.TOP); break;
	   }
	   break;
	   
	   case 4:
	   // Table for the human's turn: computer seats show their last play or PASS plus their card
	   // counts, then the prompt and the human's hand at the bottom.
	   g.setColor(130, 220, 255);
	   g.fillRect(0, 0, 128, 25); 
	   g.setColor(30, 201, 13); 
	   g.fillRect(0, 25, 128, 71); 
	   g.drawImage(grass1,57,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,0,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,116,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,119,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,10,52,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,50,33,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,91,52,Graphics.LEFT|Graphics.TOP);	
	   g.drawImage(head[players[1]-1],12,21,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[1]-1][0],14,48,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[players[2]-1],52,0,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[2]-1][0],54,27,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[players[3]-1],93,21,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[3]-1][0],95,48,Graphics.LEFT|Graphics.TOP);
	   
	   // PASS shows only when the seat's flag is set and it has passed at least once, so at the
	   // start of a hand its empty history is drawn instead.
	   if(pc1pass && passNum[1]>0){
	   g.drawImage(pass,3,47,Graphics.LEFT|Graphics.TOP);
	   paintNum(5,11,playerCards[1].size(),g);
	   g.drawImage(xcard,15,12,Graphics.LEFT|Graphics.TOP);
	   }else{	  
	   Card[] cards=new Card[history[1].size()];
	   for(int i=0;i<history[1].size();i++){
	   cards[i]=(Card)history[1].elementAt(i);
	   }
	   paintCard(3,47,cards,g);
	   paintNum(6,11,playerCards[1].size(),g);
	   g.drawImage(xcard,15,12,Graphics.LEFT|Graphics.TOP);
	   }
	   if(pc2pass && passNum[2]>0){
	   g.drawImage(pass,52,28,Graphics.LEFT|Graphics.TOP);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);
	   }else{
	   if(playerTurnIndex==3)g.drawImage(body[players[2]-1][1],54,27,Graphics.LEFT|Graphics.TOP);  	   	   
	   Card[] cards=new Card[history[2].size()];
	   for(int i=0;i<history[2].size();i++){
	   cards[i]=(Card)history[2].elementAt(i);
	   }
	   paintCard(52,28,cards,g);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);	   	   
	   }	
	   if(pc3pass && passNum[3]>0){
	   g.drawImage(pass,84,47,Graphics.LEFT|Graphics.TOP);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);
	   }else{
	   if(playerTurnIndex==4)g.drawImage(body[players[3]-1][1],95,48,Graphics.LEFT|Graphics.TOP);  	   	   
	   Card[] cards=new Card[history[3].size()];
	   for(int i=0;i<history[3].size();i++){
	   cards[i]=(Card)history[3].elementAt(i);
	   }	   
	   paintCard(84,47,cards,g);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);
	   }
	   
	    
	   if(!pc2pass || passNum[2]<=0){   
	   Card[] cards=new Card[history[2].size()];
	   for(int i=0;i<history[2].size();i++){
	   cards[i]=(Card)history[2].elementAt(i);
	   }
	   paintCard(52,28,cards,g);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);
	   }else{
	   g.drawImage(pass,52,28,Graphics.LEFT|Graphics.TOP);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);	   	   
	   }	
	   if(!pc3pass || passNum[3]<=0){
	   Card[] cards=new Card[history[3].size()];
	   for(int i=0;i<history[3].size();i++){
	   cards[i]=(Card)history[3].elementAt(i);
	   }	   
	   paintCard(84,47,cards,g);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);
	   }else{
	   g.drawImage(pass,84,47,Graphics.LEFT|Graphics.TOP);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);	   	   
	   }
	   	   
	   if(wrongc){
	   g.drawImage(wrongcard,37,63,Graphics.LEFT|Graphics.TOP);
	   }else{
	   // frameCount % 30 shows each of three prompts for ten frames; 47 gives 17, which shows
	   // turnImg[1].
	   if(frameCount%30>=10 && frameCount%30<=19){
	   g.drawImage(turnImg[1],19,63,Graphics.LEFT|Graphics.TOP);
	   }else if(frameCount%30>=20 && frameCount%30<=29){
	   g.drawImage(turnImg[2],23,63,Graphics.LEFT|Graphics.TOP);   	   	   	   	   
	   }else{
	   g.drawImage(turnImg[0],44,63,Graphics.LEFT|Graphics.TOP);
	   }	   
	   }
	   	   
	   for(int i=0;i<playerCards[0].size();i++){
	   // Cards are drawn 9 pixels apart from x 4 at the y from cardY, so raised cards sit 8 pixels
	   // higher.
	   g.drawImage(cardImage[((Card)playerCards[0].elementAt(i)).getId()-1], 4+9*i, Integer.parseInt((String)cardY.elementAt(i)),Graphics.LEFT|Graphics.TOP);
	   }	   
	   g.drawImage(pt,myptX+2,90,Graphics.LEFT|Graphics.TOP);
	   break;
	   
	   case 5: //send card & check winner
	   // Runs once after each play or pass; the pointer returns to the first card since the hand
	   // may have shrunk.
	   myptX=4;
	   // Any empty hand ends the hand with that seat as lastWin, checking seat 0 first.
	   if(playerCards[0].size()==0){
	   lastWin=0;
	   gamestate=10;
	   break;
	   }else if(playerCards[1].size()==0){
	   lastWin=1;
	   gamestate=10;
	   break;
	   }else if(playerCards[2].size()==0){
	   lastWin=2;
	   gamestate=10;
	   break;
	   }else if(playerCards[3].size()==0){
	   lastWin=3;
	   gamestate=10;
	   break;
	   }	   	   	   	   	   
	   g.setColor(130, 220, 255);
	   g.fillRect(0, 0, 128, 25); 
	   g.setColor(30, 201, 13); 
	   g.fillRect(0, 25, 128, 71); 
	   g.drawImage(grass1,57,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,0,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,116,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass1,119,9,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,10,52,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,50,33,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(grass2,91,52,Graphics.LEFT|Graphics.TOP);	
	   g.drawImage(head[players[1]-1],12,21,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[1]-1][0],14,48,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[players[2]-1],52,0,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[2]-1][0],54,27,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(head[players[3]-1],93,21,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(body[players[3]-1][0],95,48,Graphics.LEFT|Graphics.TOP);
	   
	   if(pc1pass && passNum[1]>0){
	   g.drawImage(pass,3,47,Graphics.LEFT|Graphics.TOP);
	   paintNum(6,11,playerCards[1].size(),g);
	   g.drawImage(xcard,15,12,Graphics.LEFT|Graphics.TOP);
	   }else{
	   if(playerTurnIndex==2)g.drawImage(body[players[1]-1][1],14,48,Graphics.LEFT|Graphics.TOP);  	   	   
  	   Card[] cards=new Card[history[1].size()];
	   for(int i=0;i<history[1].size();i++){
	   cards[i]=(Card)history[1].elementAt(i);
	   }	   	  	
	   paintCard(3,47,cards,g);
	   paintNum(6,11,playerCards[1].size(),g);
	   g.drawImage(xcard,15,12,Graphics.LEFT|Graphics.TOP);
	   }
	   
	   if(pc2pass && passNum[2]>0){
	   g.drawImage(pass,52,28,Graphics.LEFT|Graphics.TOP);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);
	   }else{
	   if(playerTurnIndex==3)g.drawImage(body[players[2]-1][1],54,27,Graphics.LEFT|Graphics.TOP);  	   	   	   
 	   Card[] cards=new Card[history[2].size()];
	   for(int i=0;i<history[2].size();i++){
	   cards[i]=(Card)history[2].elementAt(i);
	   }
	   paintCard(52,28,cards,g);
	   paintNum(32,1,playerCards[2].size(),g);
	   g.drawImage(xcard,41,2,Graphics.LEFT|Graphics.TOP);	    	   
	   }	 
	   if(pc3pass && passNum[3]>0){
	   g.drawImage(pass,84,47,Graphics.LEFT|Graphics.TOP);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);
	   }else{
	   if(playerTurnIndex==4)g.drawImage(body[players[3]-1][1],95,48,Graphics.LEFT|Graphics.TOP);  	   	   	   	   
	   Card[] cards=new Card[history[3].size()];
	   for(int i=0;i<history[3].size();i++){
	   cards[i]=(Card)history[3].elementAt(i);
	   }	   	  	   
	   paintCard(84,47,cards,g);
	   paintNum(100,11,playerCards[3].size(),g);   
	   g.drawImage(xcard,109,12,Graphics.LEFT|Graphics.TOP);
	   }   	   	   	   
	   // Only this state draws the human's own last play, in the centre.
	   if(ispass && passNum[0]>0){	   
	   g.drawImage(pass,49,63,Graphics.LEFT|Graphics.TOP);	   	   	   
	   }else{	  
 	   Card[] cards=new Card[history[0].size()];
	   for(int i=0;i<history[0].size();i++){
	   cards[i]=(Card)history[0].elementAt(i);
	   }		  
	   paintCard(40,56,cards,g);
	   }	   
	   for(int i=0;i<playerCards[0].size();i++){
	   g.drawImage(cardImage[((Card)playerCards[0].elementAt(i)).getId()-1], 4+9*i, Integer.parseInt((String)cardY.elementAt(i)),Graphics.LEFT|Graphics.TOP);
	   }	   
	   g.drawImage(pt,myptX+2,90,Graphics.LEFT|Graphics.TOP);
	   
	   // Turn order runs 1, 2, 3, 4, 1; counting this turn in totalPlay ends the opening-play
	   // rule.
	   setNextPlayerTurn();	   	   	   	      
	   totalPlay++;
	   if(playerTurnIndex!=1){
	   gamestate=-3;	 
	   }else gamestate=4; 
	   break;	   	   	 
	   	   
	   case 6:	//pass card?   	   	   	   
	   // Only the dialog area is filled; a rectangle frames YES when ispass is true and NO
	   // otherwise.
	   g.setColor(125, 125, 2);
	   g.fillRect(13, 28, 100, 42);	   
	   g.drawImage(wood1,11,25,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(wood1,11,62,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(wood2,11,25,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(wood2,111,25,Graphics.LEFT|Graphics.TOP); 
	   g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 	   
	   g.setColor(255,255,255);	   
	   g.drawString("Confirm to pass?", 19, 32, Graphics.LEFT|Graphics.TOP);
	   g.drawString("YES", 33, 45, Graphics.LEFT|Graphics.TOP);
	   g.drawString("NO", 74, 45, Graphics.LEFT|Graphics.TOP);	   	   
	   if(ispass){
	   g.drawRect(30,43,28,17);
	   }else g.drawRect(70,43,28,17);	   	   	   
	   break;
	   
	   case 10:
	   // Each seat loses its remaining cards times 3 for 11 to 13 cards, times 2 for 8 to 10, and
	   // times 1 otherwise, while the winner gains the plain count of every seat's cards. Seats
	   // holding 3, 9 and 12 lose 3, 18 and 36, and the winner gains 24.
	   for(int i=0;i<4;i++){
	   if(playerCards[i].size()==11 || playerCards[i].size()==12 || playerCards[i].size()==13)
	   playerScore[i]=playerScore[i]-(playerCards[i].size()*3);
	   else if(playerCards[i].size()==8 || playerCards[i].size()==9 || playerCards[i].size()==10)
	   playerScore[i]=playerScore[i]-(playerCards[i].size()*2);
	   else playerScore[i]=playerScore[i]-playerCards[i].size();
	   playerScore[lastWin]=playerScore[lastWin]+playerCards[i].size();	
	   }	   
	   // rankByScore sorts its argument in place. A copy is passed so playerScore keeps seat
	   // order.
	   tmpScore[0]=playerScore[0];
	   tmpScore[1]=playerScore[1];
	   tmpScore[2]=playerScore[2];
	   tmpScore[3]=playerScore[3];
	   // list[k] is the 0-based seat in k-th place by score.
	   list=rankByScore(tmpScore);
	   gamestate=11;
	   
	   /*-----------rms--------*/
	   save_array[0]=players[0];
	   save_array[1]=players[1];
	   save_array[2]=players[2];
	   save_array[3]=players[3];
	   save_array[4]=playerScore[0];
	   save_array[5]=playerScore[1];
	   save_array[6]=playerScore[2];
	   save_array[7]=playerScore[3];
	   save_array[8]=lastWin;
	   
	   break;
	   
	   case 11:
	   // Rows are 32 pixels apart and shifted up by the scroll offset; content runs to y 144 and
	   // instY stops at 52, so the buttons at 132 come into view as the list scrolls.
	   inst_dy=instY;
	   g.setColor(196,255,126);
	   g.fillRect(0, 0, 128, 144);	 	   	   
	   for(int i=0;i<4;i++){
	   // list holds seats, so 0 marks the human's row with the flower.
	   if(list[i]==0){
	   g.drawImage(flower,0,22+32*i-inst_dy,Graphics.LEFT|Graphics.TOP);
	   }
	   if(list[i]==lastWin){
	   g.drawImage(win,54,8+i*32-inst_dy,Graphics.LEFT|Graphics.TOP);  	   	   	   
	   }
	   g.drawImage(scoreImg, 54, 22+32*i-inst_dy,Graphics.LEFT|Graphics.TOP);
	   }	   	   	   	   	   	   	   	   	   	   
	   for(int i=0;i<4;i++){
	   g.drawImage(head[players[list[i]]-1], 17, 4+32*i-inst_dy,Graphics.LEFT|Graphics.TOP);  	   	   
	   paintNum(118,22+32*i-inst_dy,playerScore[list[i]],g);
	   }
	   //continue and restart
	   g.drawImage(abutton,13,132-inst_dy,Graphics.LEFT|Graphics.TOP);
	   g.drawImage(abutton,74,132-inst_dy,Graphics.LEFT|Graphics.TOP);  
	   if(cont_restart==0){
	   g.drawImage(continueImg[0],20,134-inst_dy,Graphics.LEFT|Graphics.TOP);	   	   
	   g.drawImage(restart[1],81,134-inst_dy,Graphics.LEFT|Graphics.TOP);
	   }else{
	   g.drawImage(continueImg[1],20,134-inst_dy,Graphics.LEFT|Graphics.TOP);	   	   
	   g.drawImage(restart[0],82,134-inst_dy,Graphics.LEFT|Graphics.TOP);	   	   	   
	   }
	   break;	   
	   }
	}
	
	private void loadImg(){
	// Loads every image in one try block; an exception stops the method there and leaves the
	// remaining images null. Card images are c1 to c52, stored at index id - 1.
	try{
	presskey=Image.createImage("/presskey.png");	
	for(int i=0;i<52;i++){
	cardImage[i]=Image.createImage("/cards/c"+(i+1)+".png");	
	}
	boyplay[0]=Image.createImage("/boy.png");
	girlplay[0]=Image.createImage("/girl.png");	
	boyplay[1]=Image.createImage("/half.png");
	girlplay[1]=Image.createImage("/half.png");	
	boyplay[2]=Image.createImage("/blankcard.png");
	girlplay[2]=Image.createImage("/blankcard.png");	
	for(int i=0;i<6;i++){
	// Head and body files are numbered by character 1 to 6, bodies also by pose 1 to 2.
	head[i]=Image.createImage("/h"+(i+1)+"1.png");
	for(int j=0;j<2;j++){	
	body[i][j]=Image.createImage("/b"+(i+1)+(j+1)+".png");	
	}	
	}
	flower=Image.createImage("/flower.png");
	title=Image.createImage("/title.png");
	box=Image.createImage("/box.png");
	pass=Image.createImage("/pass.png");
	win=Image.createImage("/win.png");
	pt=Image.createImage("/pt.png");
	turnImg[0]=Image.createImage("/turn.png");
	turnImg[1]=Image.createImage("/joystickup.png");
	turnImg[2]=Image.createImage("/pressjoystick.png");
	sign=Image.createImage("/number/_.png");
	scoreImg=Image.createImage("/score.png");
	for(int i=0;i<10;i++){
	nums[i]=Image.createImage("/number/"+i+".png");	
	}	
	// Index 0 of continueImg and restart gets the _1 image, and state 11 shows index 0 for the
	// selected button.
	continueImg[1]=Image.createImage("/continue.png");	
	continueImg[0]=Image.createImage("/continue_1.png");	
	restart[1]=Image.createImage("/restart.png");	
	restart[0]=Image.createImage("/restart_1.png");	
	abutton=Image.createImage("/button.png");	
	xcard=Image.createImage("/xcard.png");	
	wrongcard=Image.createImage("/wrongcard.png");	
	grass1=Image.createImage("/grass1.png");	
	grass2=Image.createImage("/grass2.png");	
	wood1=Image.createImage("/wood1.png");	
	wood2=Image.createImage("/wood2.png");
	for(int j=0;j<2;j++){
	newgame[j]=Image.createImage("/newgame"+(j+1)+".png");
	cont[j]=Image.createImage("/cont"+(j+1)+".png");	
	}			
	}catch(Exception e){}
	}

	
	private void paintNum(int x,int y,int num,Graphics g){
	// Draws num right-aligned, its last digit at x and each earlier digit 6 pixels further left,
	// with the sign image at x - 8 * digits for negatives. For -42 at x 118: 2 at 118, 4 at 112
	// and the sign at 102.
	int tmp=num;
	if(num<0)num=-num;	  	   
	int size=("" + num).length();
	String result=""+num;				   
	int i=-1;
	for (i = size - 1 ; i >= 0; i-- ){
	if(tmp<0)g.drawImage(sign,x-size*8,y, Graphics.LEFT|Graphics.TOP);
	g.drawImage(nums[Integer.parseInt(result.charAt(i)+"")],x-(size-1-i)*6,y, Graphics.LEFT|Graphics.TOP);
	}	   
	}
	
	private void paintCard(int x,int y,Card[] cards,Graphics g){
	// Lays the cards left to right 9 pixels apart, the same spacing as the hand.
	for(int i=0;i<cards.length;i++){
	g.drawImage(cardImage[cards[i].getId()-1],x+9*i,y,Graphics.LEFT|Graphics.TOP);
	}	
	}
	
	//=====================================
	private Vector newShuffledDeck()	{
		// Builds 52 new Card objects with ids 1 to 52, storing them in cards too, then swaps each
		// position with a random one; abs(nextInt % 52) lies in 0 to 51.
		Random r=new Random();
		Vector v = new Vector();
		for(int j = 0; j < 52; j++){ 
			cards[j] = new Card(j+1);
			v.addElement(cards[j]);
		}		
		for(int i = 0; i < 52; i++)
		{
			int ran=Math.abs(r.nextInt() % 52);
			Card c = (Card)v.elementAt(i);
			v.setElementAt(v.elementAt(ran),i);
			v.setElementAt(c,ran);
		}
		return v;
	}

	//=====================================
	public void start(){
		// Deals the first 13 cards of a new shuffled deck to seat 0, the next 13 to seat 1, and so
		// on, and picks the first turn: after any play, the seat after lastWin; otherwise whoever
		// receives id 1.
		deckCards.removeAllElements();
		for(int i=0;i<4;i++){
		playerCards[i].removeAllElements();
		}
		deckCards = newShuffledDeck();
		for (int i = 0; i < 4; i++){
			Vector v = new Vector();
			for(int j = 0; j < 13; j++){
				v.addElement(deckCards.elementAt(0));
				// Assigned on every card, but the result depends only on totalPlay and lastWin or
				// on where id 1 lands.
				if(totalPlay>0){
				playerTurnIndex=lastWin+1;
				}else{ //setup the player that have first card for first turn
				    if(((Card)deckCards.elementAt(0)).getId()==1)playerTurnIndex=i+1;
				}
				deckCards.removeElementAt(0);
			}			
			// Sorting by id puts each seat's lowest card at element 0, which the computer's lead
			// in state -3 relies on.
			sortCards(v);					
			for(int j = 0; j < 13; j++)	{
				playerCards[i].addElement (v.elementAt (j));
			}
		}		
	}
	
	//=====================================
	public void sortCards(Vector v){ //use bubble sort
	// Bubble sort by ascending id in place; each pass leaves the largest remaining card at the
	// end, so the next pass scans one fewer, and a pass with no swap ends it. An empty or one-card
	// vector ends after one pass.
	int pass=0;           // counter for number of passes
    boolean isSorted=true;
    do {
    isSorted=true;    // assume the list is sorted
    for (int i=0; i<v.size()-pass-1; i++) {	    		    
    Card c1=(Card)v.elementAt(i);
    Card c2=(Card)v.elementAt(i+1);
    if (c1.getId() > c2.getId()) {
    v.setElementAt(c2,i);
    v.setElementAt(c1,i+1);
    isSorted=false;
    }   
    }
    pass++;
    if (isSorted) break;          // when sorted!
    }while (true);
	}
	
	//=====================================  
	public boolean compareCardVectors(Vector v1, Vector v2){	
	// Returns true only when v1 beats v2. Sizes must match, and both vectors are sorted in place
	// first, which reorders the callers' lists. For 2 to 4 cards, v1 must share one face and its
	// highest id must beat v2's highest; v2's shape is not checked.
	boolean result=false;
	if(v1.size()!=v2.size()){
	return false;
	}else{
	sortCards(v1);
	sortCards(v2);
	switch(v1.size()){
	case 1:
	// Single cards: the higher id wins, so 40 beats 39.
	if( ((Card)v1.elementAt(0)).getId() > ((Card)v2.elementAt(0)).getId())result=true;	 
	break;
	
	case 2:
	if( ((Card)v1.elementAt(1)).getId() > ((Card)v2.elementAt(1)).getId() && checkTwoSame(v1))result=true;
	else result=false;	 
	break;	
	
	case 3:
	if( ((Card)v1.elementAt(2)).getId() > ((Card)v2.elementAt(2)).getId() && checkThreeSame(v1))result=true;
	else result=false;	
	break;
	
	case 4:
	if( ((Card)v1.elementAt(3)).getId() > ((Card)v2.elementAt(3)).getId() && checkFourSame(v1))result=true;
	else result=false;	
	break;
	
	case 5:
	// Five cards: v2's class is found in the order flush straight, four plus one, three plus two,
	// flush, straight; v1 wins with a higher class, or the same class and a higher deciding card.
	// A v2 that fits no class gives false.
	if(checkFlushStraight(v2)){
	if(checkFlushStraight(v1) && ((Card)v1.elementAt(4)).getId() > ((Card)v2.elementAt(4)).getId())result=true;
	}else if(check41(v2)){
	// Against four plus one, only a flush straight wins outright.
	if(checkFlushStraight(v1))result=true;
	else if(check41(v1)){	
	// Both are sorted. If v1's first card belongs to its four, its fourth card decides. Otherwise
	// its four sits at positions 1 to 4 and its last card decides. v2's fourth card is always in
	// its four.
	if(((Card)v1.elementAt(0)).getFace()==((Card)v1.elementAt(1)).getFace()){
	if(((Card)v1.elementAt(3)).getId() > ((Card)v2.elementAt(3)).getId())result=true;
	}else if(((Card)v1.elementAt(4)).getId() > ((Card)v2.elementAt(3)).getId())result=true;
	}	
	}else if(check32(v2)){
	// Against three plus two, a four plus one or a flush straight wins outright.
	if(check41(v1) || checkFlushStraight(v1))result=true;
	else if(check32(v1)){	
	// Equal faces at positions 1 and 2 mean v1's triple sits in the lower three. Otherwise its
	// triple is the top three and its last card decides. v2's middle card is always in its triple.
	if(((Card)v1.elementAt(1)).getFace()==((Card)v1.elementAt(2)).getFace()){
	if(((Card)v1.elementAt(2)).getId() > ((Card)v2.elementAt(2)).getId())result=true;
	}else if(((Card)v1.elementAt(4)).getId() > ((Card)v2.elementAt(2)).getId())result=true;
	}		
	}else if(checkFlush(v2)){
	if(check41(v1) || checkFlushStraight(v1) || check32(v1))result=true;
	else if(checkFlush(v1)){
	// Flushes and straights of the same class are compared by their highest id, element 4 after
	// sorting.
	if(((Card)v1.elementAt(4)).getId() > ((Card)v2.elementAt(4)).getId())result=true;	
	}	      	
	}else if(checkStraight(v2)){
	if(check41(v1) || checkFlushStraight(v1) || check32(v1) || checkFlush(v1))result=true;
	else if(checkStraight(v1)){
	if(((Card)v1.elementAt(4)).getId() > ((Card)v2.elementAt(4)).getId())result=true;	
	}  	        	
	}
	break;
	
	default:
	break;
	}
	if(result) return true;	
	}
	return false;
	}
	
	//=====================================
	public void setNextPlayerTurn(){	 	 
	// -1 means nothing has been dealt yet, so the turn does not advance.
	if(playerTurnIndex==-1){
	return;
	}
	playerTurnIndex++;
	if(playerTurnIndex>4)playerTurnIndex=1;		 
	}	
	
	//===================================== 
	private static boolean isCardPresent(Card c, Card[] cards){
		// Linear search with equals; it stops at the first match and gives false for an empty
		// array.
		boolean result = false;
		for(int i = 0; i < cards.length; i++){
			if(cards[i].equals(c)){
				result = true;
				break;
			}
		}				
		return result;
	}	
	
	//=====================================     
	private int[][] pcPlay(int pcidx,Card c){
	// check whether can pass this card or not for pc
	
	// 1:one 2:two 3:three 4:four 5:straigh 6:flush 7:3two 8:41 9:fl-str
	
	int[][] tmpVal=new int[][]{{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1}};	
	Vector v=Logic.getFlushStraight(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[8][0]=9;
	tmpVal[8][1]=v.indexOf(c);
	}	
	v=Logic.getFour_One(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[7][0]=8;
	tmpVal[7][1]=v.indexOf(c);
	}
	v=Logic.getThree_Two(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[6][0]=7;
	tmpVal[6][1]=v.indexOf(c);
	}
	v=Logic.getFlush(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[5][0]=6;
	tmpVal[5][1]=v.indexOf(c);
	}	
	v=Logic.getStraight(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[4][0]=5;
	tmpVal[4][1]=v.indexOf(c);
	}		
	v=Logic.getFour(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[3][0]=4;
	tmpVal[3][1]=v.indexOf(c);
	}	
	v=Logic.getThree(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[2][0]=3;
	tmpVal[2][1]=v.indexOf(c);
	}
	v=Logic.getTwo(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[1][0]=2;
	tmpVal[1][1]=v.indexOf(c);
	}
	v=Logic.getOne(playerCards[pcidx-1]);
	if(v.contains(c)){
	tmpVal[0][0]=1;
	tmpVal[0][1]=v.indexOf(c);
	}
	return tmpVal;
	}
	
	//=====================================  
	private int[] rankByScore(int[] ls){	
	// idxList is swapped alongside the scores, so it returns seats in order of descending score
	// and leaves ls sorted. {990, 1024, 970, 1016} returns {1, 3, 0, 2}.
	int len = ls.length;	
	int tmp=0;
	int idx=0;
  	int[] idxList=new int[]{0,1,2,3};   	
	// selection sort by score, highest first; returns the player indices in that order
	for ( int i = 0; i < len; i++){
	idx = i;
	for( int j = i; j < len; j++)
    	if ( ls[j] > ls [idx] )
    	idx = j;    	
    	tmp = ls[i];
    	ls[i] = ls[idx];
    	ls[idx] = tmp;
        
        tmp = idxList[i];
    	idxList[i] = idxList[idx];
    	idxList[idx] = tmp;   	       	
    }    	
	return idxList;
	}	
	
	//===================================== 
	private boolean checkTwoSame(Vector v){
		// True only for exactly two cards of one face; any other size gives false.
		boolean result = false;
		if(v.size() == 2){
			if(((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace()){
				result = true;
			} else {
				result = false;
			}
		}		
		return result;
	}
	
	//===================================== 
	private boolean checkThreeSame(Vector v){
		// True only for exactly three cards of one face.
		boolean result = false;
		if(v.size() == 3){
			if(((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace()
			&& ((Card)v.elementAt(1)).getFace() == ((Card)v.elementAt(2)).getFace()){
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	//===================================== 
	private boolean checkFourSame(Vector v){
		// True only for exactly four cards, each with the face of element 1.
		boolean result = false;
		if(v.size() == 4){
			if(((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace() && ((Card)v.elementAt(1)).getFace() == ((Card)v.elementAt(2)).getFace() && ((Card)v.elementAt(1)).getFace() == ((Card)v.elementAt(3)).getFace()){
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	//===================================== 
	private boolean check41(Vector v){
	// After sorting by id, looks for four equal faces at positions 0 to 3 or 1 to 4.
	sortCards(v);	
	boolean result = false;
		if(v.size() == 5){
			if((((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace()
			&& ((Card)v.elementAt(1)).getFace() == ((Card)v.elementAt(2)).getFace()
			&& ((Card)v.elementAt(2)).getFace() == ((Card)v.elementAt(3)).getFace())
			|| (((Card)v.elementAt(4)).getFace() == ((Card)v.elementAt(3)).getFace()
			&& ((Card)v.elementAt(3)).getFace() == ((Card)v.elementAt(2)).getFace()
			&& ((Card)v.elementAt(2)).getFace() == ((Card)v.elementAt(1)).getFace()))
			{
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	//===================================== 
	private boolean check32(Vector v){
	// After sorting by id, accepts a three at 0 to 2 with a pair at 3 to 4, or a pair at 0 to 1
	// with a three at 2 to 4.
	sortCards(v);	
	boolean result = false;
		if(v.size() == 5){
			if (
			(((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace()
			&& ((Card)v.elementAt(1)).getFace() == ((Card)v.elementAt(2)).getFace()
			&& ((Card)v.elementAt(3)).getFace() == ((Card)v.elementAt(4)).getFace())
			||
			(((Card)v.elementAt(0)).getFace() == ((Card)v.elementAt(1)).getFace()
			&& ((Card)v.elementAt(2)).getFace() == ((Card)v.elementAt(3)).getFace()
			&& ((Card)v.elementAt(3)).getFace() == ((Card)v.elementAt(4)).getFace())){
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	//===================================== 
	private boolean checkFlush(Vector v){
	// Sorts v, then requires all five suits to match.
	sortCards(v);
	boolean result = false;		
		if(v.size() == 5){
			if( ((Card)v.elementAt(0)).getSuit() == ((Card)v.elementAt(1)).getSuit()
			&& ((Card)v.elementAt(1)).getSuit() == ((Card)v.elementAt(2)).getSuit()
			&& ((Card)v.elementAt(2)).getSuit() == ((Card)v.elementAt(3)).getSuit()
			&& ((Card)v.elementAt(3)).getSuit() == ((Card)v.elementAt(4)).getSuit())result = true;	
			else result = false;			
		}
		return result;
	}
	
	//===================================== 
	private boolean checkStraight(Vector v){
	// After sorting by id, each card's face must be one more than the previous card's.
	sortCards(v);
	boolean result = false;
		if(v.size() == 5){
			if( ((Card)v.elementAt(0)).getFace()+1 == ((Card)v.elementAt(1)).getFace()
			&& ((Card)v.elementAt(1)).getFace()+1 == ((Card)v.elementAt(2)).getFace()
			&& ((Card)v.elementAt(2)).getFace()+1 == ((Card)v.elementAt(3)).getFace()
			&& ((Card)v.elementAt(3)).getFace()+1 == ((Card)v.elementAt(4)).getFace()){
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	//=====================================
	private boolean checkFlushStraight(Vector v){
	boolean result = false;
		// checkStraight sorts v before either test runs.
		if(checkStraight(v)){
			if(checkFlush(v)){
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	//=====================================
	private boolean checkpass(){
	// True when no card in the human's hand is raised to 65, meaning nothing is selected;
	// keyPressed uses this to choose between playing and offering a pass.
	int count=0;
	for(int i=0;i<playerCards[0].size();i++){
	if(Integer.parseInt((String)cardY.elementAt(i))==65)count++;
	}
	if(count==0)return true;
	return false;
	}

	public void keyReleased(int key){}
	
	public void keyPressed(int key){
	// getGameAction maps the key to a game action, so both the number keys and the direction keys
	// work.
	int k=getGameAction(key);
	switch(gamestate){
	 /*_____select continue/newgame______*/
	case -1:
	// Switching to continue is allowed only when save_array[0] is nonzero; it holds the saved
	// picture number, 1 to 6 once state 10 has filled it.
	if(save_array[0]!=0){
	if(key==KEY_NUM4 || k==LEFT){
	cont_new=0;
	}else if(key==KEY_NUM6 || k==RIGHT){
	cont_new=1;
	}
	}
	if(key==KEY_NUM5 || k==FIRE){
	// Continue rebuilds the game from the saved pictures, scores and lastWin; totalPlay 1 makes
	// start() give the first turn to lastWin's seat and skips the id-1 opening rule.
	if(cont_new==1){
	reset();
	for(int i=0;i<4;i++){
	players[i]=save_array[i];
	playerScore[i]=save_array[i+4];		
	}		
	lastWin=save_array[8];
	totalPlay=1;
	gamestate=-2;
	}else{
	gamestate=2;
	reset();//new game
	}	
	}
	 break;
	 
	case 1:
	// Any key leaves the title screen.
	gamestate=-1;
	break;
	
	case 2:
	// Up and down jump between rows (1 to 3 and 4 to 6); left and right step through 1 to 6
	// without wrapping.
	if(key==KEY_NUM2 || k==UP){
	if(players[0]==4)players[0]=1;
	if(players[0]==5)players[0]=2;
	if(players[0]==6)players[0]=3;	 
	}else if(key==KEY_NUM8 || k==DOWN){
	if(players[0]==1)players[0]=4;
	if(players[0]==2)players[0]=5;
	if(players[0]==3)players[0]=6;		
	}else if(key==KEY_NUM4 || k==LEFT){
	if(players[0]>1)players[0]--;
	}else if(key==KEY_NUM6 || k==RIGHT){
	if(players[0]<6)players[0]++;
	}else if(key==KEY_NUM5 || k==FIRE){
  	// Each computer seat draws a picture 1 to 6 until it differs from every seat already chosen,
  	// so all four differ.
  	players[1]=Math.abs(rnd.nextInt() % 6)+1;
  	while(players[1]==players[0])players[1]=Math.abs(rnd.nextInt() % 6)+1;
  	players[2]=Math.abs(rnd.nextInt() % 6)+1;
  	while(players[2]==players[0] || players[2]==players[1])players[2]=Math.abs(rnd.nextInt() % 6)+1;
  	players[3]=Math.abs(rnd.nextInt() % 6)+1;
  	while(players[3]==players[0] || players[3]==players[1] || players[3]==players[2])players[3]=Math.abs(rnd.nextInt() % 6)+1;
  	gamestate=-2;   
	}  		  		  
	break;
	
	case 4:	//user card select	
	wrongc=false;
	if(playerTurnIndex==1){
	// Left from the first card wraps to the last, and right from the last wraps to the first; with
	// 10 cards the last position is 9 * 9 + 4 = 85.
	if((key==KEY_NUM4 || k==LEFT) && myptX>=4){	 
	if(myptX==4){
	myptX=(playerCards[0].size()-1)*9+4;
	}else if(myptX-9>=4){
	myptX=myptX-9;
	}	  	  
	}else if((key==KEY_NUM6 || k==RIGHT) && myptX<=(playerCards[0].size()-1)*9+4){
	if(myptX==(playerCards[0].size()-1)*9+4){
	myptX=4;
	}else if(myptX+9<=(playerCards[0].size()-1)*9+4){
	myptX=myptX+9;
	}
	}else if(key==KEY_NUM2 || k==UP){
    // Raising or lowering the card under the pointer is what selects it for the next play.
    cardY.setElementAt("65",(myptX-4)/9);
	}else if(key==KEY_NUM8 || k==DOWN){
	cardY.setElementAt("73",(myptX-4)/9);		
	}else if(key==KEY_NUM5 || k==FIRE){
	// Fire with a selection plays it if allowed; fire with nothing selected falls to the pass
	// offer below.
	if(!checkpass()){	
	// Opening play of a game: the selection must contain cards[0], the id-1 card, and must form a
	// legal shape.
	if(totalPlay==0){
	for(int i=0;i<playerCards[0].size();i++){
	if(Integer.parseInt((String)cardY.elementAt(i))==65)lastCards.addElement(playerCards[0].elementAt(i));	
	}	 		
	//check whether send the card that have first card	
	boolean f=lastCards.contains(cards[0]);	
	if(!f){
	lastCards.removeAllElements();
	gamestate=4;
	wrongc=true;
	break;		
	}    		
    // Any single card, 2 to 4 cards of one face, or a five-card pattern is a legal lead.
    if( (lastCards.size()==1
        || (lastCards.size()==2 && checkTwoSame(lastCards))
        || (lastCards.size()==3 && checkThreeSame(lastCards))
        || (lastCards.size()==4 && checkFourSame(lastCards))
        || (lastCards.size()==5 && check41(lastCards))
        || (lastCards.size()==5 && check32(lastCards))
        || (lastCards.size()==5 && checkFlush(lastCards))
        || (lastCards.size()==5 && checkStraight(lastCards))
    	|| (lastCards.size()==5 && checkFlushStraight(lastCards))
    	) ){
    	for(int i=0;i<lastCards.size();i++){
	 	history[0].addElement(lastCards.elementAt(i));
		// The cardY entry is removed at the card's hand index before the card leaves the hand,
		// keeping cardY parallel to playerCards[0].
		cardY.removeElementAt(playerCards[0].indexOf(lastCards.elementAt(i)));	  	
	    playerCards[0].removeElement(lastCards.elementAt(i));
	    }	 
	    gamestate=5;	
	    ispass=false;
	    break;	    
	    }else{
	    lastCards.removeAllElements();
	    gamestate=4;
		wrongc=true;
		break;	    
		}	      		      			 	
	}else{	
	// All three computer seats have passed since the human's last play, so the human leads with
	// any legal shape.
	if(playerTurnIndex==1 && pc1pass && pc2pass && pc3pass){		
	lastCards.removeAllElements();
	history[0].removeAllElements();
	for(int i=0;i<playerCards[0].size();i++){
	if(Integer.parseInt((String)cardY.elementAt(i))==65)lastCards.addElement(playerCards[0].elementAt(i));	
	}  		 
		if( (lastCards.size()==1
         || (lastCards.size()==2 && checkTwoSame(lastCards))
         || (lastCards.size()==3 && checkThreeSame(lastCards))
         || (lastCards.size()==4 && checkFourSame(lastCards))
         || (lastCards.size()==5 && check41(lastCards))
         || (lastCards.size()==5 && check32(lastCards))
         || (lastCards.size()==5 && checkFlush(lastCards))
         || (lastCards.size()==5 && checkStraight(lastCards))
    	 || (lastCards.size()==5 && checkFlushStraight(lastCards))
    	) ){
    	 for(int i=0;i<lastCards.size();i++){
	 	 history[0].addElement(lastCards.elementAt(i));
		 cardY.removeElementAt(playerCards[0].indexOf(lastCards.elementAt(i)));	  	
	     playerCards[0].removeElement(lastCards.elementAt(i));
	     }	 
	     gamestate=5;
	     ispass=false;	     	             	     
	     }else{	     
	      gamestate=4;
		  wrongc=true;		  
	     }								  		 						
	 }else{
	 // Otherwise the selection must beat lastCards.
	 boolean b=false;		 
	 //========================user turn
	 Vector vtmp=new Vector();		 
	 for(int i=0;i<playerCards[0].size();i++){
	 if(Integer.parseInt((String)cardY.elementAt(i))==65)vtmp.addElement(playerCards[0].elementAt(i));	
	 }
	 b=compareCardVectors(vtmp,lastCards);
	 if(b){
	 history[0].removeAllElements();
     lastCards.removeAllElements();
     for(int i=0;i<vtmp.size();i++){
	 history[0].addElement(vtmp.elementAt(i));
	 lastCards.addElement(vtmp.elementAt(i));	 		  	
	 cardY.removeElementAt(playerCards[0].indexOf(lastCards.elementAt(i)));	  				     
	 playerCards[0].removeElement(lastCards.elementAt(i));
	 }
	 gamestate=5;
    ispass=false;	     	     	     	         	  	 	   	  
	 }else {	 	
	  wrongc=true;
	  gamestate=4;	  	  	  
	 }
	 }	 
	 // An emptied hand goes straight to scoring with the human as winner.
	 if(playerCards[0].size()==0){
	 gamestate=10;	 
     lastWin=0;
     }
     }	     	                      	    
	 }else if(totalPlay!=0 && (!pc1pass || !pc2pass || !pc3pass)){
	 // nothing selected: ask whether to pass
	 gamestate=6;
	 ispass=true;
	 }
	}
	}
	break; //end case=4=================================	
	
	case 6://pass y/n
	// Left means yes and right no; yes counts a pass and lets state 5 hand on the turn, while no
	// returns to card selection.
	if(key==KEY_NUM4 || k==LEFT){
	ispass=true;
	}else if(key==KEY_NUM6 || k==RIGHT){
	ispass=false;	
	}else if(key==KEY_NUM5 || k==FIRE){
	if(ispass){ //yes
	gamestate=5;
	passNum[0]++;	
	}else{
	gamestate=4;
	}
	}			
	break;
	
	case 11: //end game
	// The scroll offset moves in steps of 4 between 0 and 52.
	if((key==KEY_NUM2 || k==UP) && instY>=4){
	instY-=4;
	}else if((key==KEY_NUM8 || k==DOWN) && instY<=48){
	instY+=4;	
	}else if(key==KEY_NUM4 || k==LEFT){
	cont_restart=0;
	}else if(key==KEY_NUM6 || k==RIGHT){
	cont_restart=1;
	}else if(key==KEY_NUM5 || k==FIRE){
	// Continue clears the hand but keeps players, playerScore and totalPlay, so the next deal
	// starts with lastWin's seat.
	if(cont_restart==0){ //continue
	sendOneCard.removeAllElements();
	sendTwoCard.removeAllElements();
	sendThreeCard.removeAllElements();
	sendFourCard.removeAllElements();
	sendFiveCard.removeAllElements();
	history[0].removeAllElements();
	history[1].removeAllElements();
	history[2].removeAllElements();
	history[3].removeAllElements();
	lastCards.removeAllElements();	
	deckCards.removeAllElements();
	playerCards[0].removeAllElements();
	playerCards[1].removeAllElements();
	playerCards[2].removeAllElements();
	playerCards[3].removeAllElements();
	tmpV.removeAllElements();
	cardY.removeAllElements();
	for(int j=0; j<13; j++){
	cardY.addElement(mycardY[j]);		
	}	
	inst_dy=0;
	pointerX=8;
	pointerY=2;	
	frameCount=0;		
	playerTurnIndex=lastWin+1;
	myptX=4;
	playidx=0;
	ispass=true;
	pc1pass=true;
	pc2pass=true;
	pc3pass=true;
	passNum[0]=0;
	passNum[1]=0;
	passNum[2]=0;
	passNum[3]=0;	
	cont_restart=0;	
	wrongc=false;
	inst_dy=0;
	instY=0;
	gamestate=-2;
	cont_new=0;
	}else if(cont_restart==1){ //restart
	// Restart goes back to the title; reset() runs later, when the menu choice is made.
	gamestate=1;	
	}
	}
	break;
	}
	}
}
