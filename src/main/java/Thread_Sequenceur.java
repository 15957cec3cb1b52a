/**
 * Each tick mutes or unmutes every channel from the current pattern step, marks the step in the
 * GUI, advances, and sleeps for the divider.
 */
public class Thread_Sequenceur extends Thread
{

	PlayBack pb=null;
	PATTERN sequence;
    boolean Finished = false;
	volatile int divider=4000;
	GUI_Sequenceur gui_seq=null;
	
	  Thread_Sequenceur(PlayBack pb, PATTERN pattern,GUI_Sequenceur gui_seq,int divider)
      {
          this.pb=pb;
          this.sequence=pattern;
    	  this.divider=divider;
    	  this.gui_seq=gui_seq;
 	
      }
    public void run() 
    {      
      
        int max = sequence.getLength();
        int seq = 0;
         while (!getFinished())
          {
        	 // Re-read every tick, so a max_steps edit takes effect on the next step; past the
        	 // pattern's length it wraps at the pattern's end.
        	 max = Math.min(sequence.getMax_steps(), sequence.getLength());
        	 try{
        		 for (int canal=0;canal<pb.Nbr_Cannaux;canal++)        		 {
	                    int v=sequence.getValue(seq,canal);
	                    if (v==0){
	                    	pb.mute_channel(canal);
	                    }else
	                    {
	                    	pb.unmute_channel(canal);
	                    }
        		 	 	}
        		 
        		 		gui_seq.setStepSelected(seq);
        		 		seq++;        		 
        		 
        		 
        		 // Rewinding all channels at the wrap realigns every sample with step 0.
        		 if (seq >= max)	{
	                    seq = 0;
	                    for (int canal=0;canal<pb.Nbr_Cannaux;canal++){
		                    	pb.channels[canal].setPosition(0,1); 

	                    }
	                }
        		 
        		 

        	 sleep(divider);
       		}
        	 catch (InterruptedException e){ Finished = true;}
          }//while


    }
    /**
     * Wakes the thread, whether suspended or asleep, so that the interrupt ends it.
     */
    void end() {
    	interrupt();
    	resume();
    }
    private boolean getFinished() {
        return Finished;
    }


}
