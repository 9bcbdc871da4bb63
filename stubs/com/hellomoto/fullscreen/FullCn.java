package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

//************************************************************
//	FullCn:
//
//	Stand-in for the handset maker's full-screen canvas class,
//	which no registry serves. A plain MIDP 2.0 Canvas that asks
//	for the whole screen.
//************************************************************
public abstract class FullCn extends Canvas{
	
	public FullCn(){
		setFullScreenMode(true);
	}
}
