import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//************************************************************
//	GameMIDlet:
//
//	Shows the game screen; saves the record store on exit.
//************************************************************
public class GameMIDlet extends MIDlet{
	
	private Gamescreen screen;
	
	public void startApp(){
		// startApp also runs after a pause, so the screen and its game state are built once and
		// kept.
		if(screen==null){
			screen=new Gamescreen();
		}
		Display.getDisplay(this).setCurrent(screen);
	}
	
	public void pauseApp(){}
	
	public void destroyApp(boolean unconditional){
		// Needs startApp to have run; save comes before closeRMS so the round is stored before the
		// store closes.
		screen.save();
		screen.closeRMS();
	}
}
