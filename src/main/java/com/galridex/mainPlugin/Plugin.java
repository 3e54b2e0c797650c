/*
 * A Unity activity subclass that adds nothing beyond calling the superclass onCreate.
 */
package com.galridex.mainPlugin;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class Plugin extends UnityPlayerActivity
{		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}	
}
