/*
 * Slide-in banner message: render() sets x from time, which the caller must advance, moving it
 * from 450 to a rest point at 211 and back out, and dispose() marks it done once time passes 2 s.
 */
package com.me.zombiecountry;

public class notification{
		
		float time = 0;
		int x = 0;
		boolean done = false;
		String message = "";
	
	
		public notification(String str){
			message = str;
		}
	
			public void render(){
				
				if(time>=0 && time<0.2f){
					x = 450; // initial position
				}
				if(time>=0.2f && time<0.5f){
					x -= 11; // move
				}
				if(time>=0.5f && time<1.7f){
					x = 211; // final position
				}
				if(time >= 1.7f){
					x += 11; // move back
				}
			}
			public void dispose(){
				if(time > 2){
					time = 0;					
					done = true;
				}
			}
			
}
